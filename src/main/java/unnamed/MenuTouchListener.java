/*
 * Touch handler for the menu button: pressing shows the hover image, and releasing restores it,
 * sets state to 0 and finishes the game activity without submitting the score, unlike the home and
 * replay buttons. Other actions return false.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zallavio.flappynyancat.MainGame;
import com.zallavio.flappynyancat.R;

public final class MenuTouchListener implements View.OnTouchListener {
    private MainGame game;

    public MenuTouchListener(MainGame game) {
        this.game = game;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            game.menuImage.setImageResource(R.drawable.btn_menu_hover);

            return true;
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            game.menuImage.setImageResource(R.drawable.btn_menu);
            game.state = 0;
            game.finish();

            return true;
        }

        return false;
    }
}
