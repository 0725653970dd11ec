/*
 * Touch handler for the options button: pressing shows the hover image, and releasing restores it
 * and starts the Pref activity with startActivityForResult and request code 0, so its result comes
 * back to the game activity with that code. Other actions return false.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.zallavio.flappynyancat.MainGame;
import com.zallavio.flappynyancat.Pref;
import com.zallavio.flappynyancat.R;

public final class OptionsTouchListener implements View.OnTouchListener {
    private MainGame game;

    public OptionsTouchListener(MainGame game) {
        this.game = game;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            game.optionsImage.setImageResource(R.drawable.btn_options_hover);

            return true;
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            game.optionsImage.setImageResource(R.drawable.btn_options);

            Intent intent = new Intent(game, Pref.class);
            game.startActivityForResult(intent, 0);

            return true;
        }

        return false;
    }
}
