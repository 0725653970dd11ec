/*
 * Touch handler for the home button: pressing shows the hover image, and releasing restores it,
 * submits the current score under the default top-score name for the current mode, sets state to 0
 * and finishes the game activity. Other touch actions return false.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zallavio.flappynyancat.MainGame;
import com.zallavio.flappynyancat.R;

public final class HomeTouchListener implements View.OnTouchListener {
    private MainGame game;

    public HomeTouchListener(MainGame game) {
        this.game = game;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            game.homeImage.setImageResource(R.drawable.btn_home_hover);

            return true;
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            game.homeImage.setImageResource(R.drawable.btn_home);
            game.highScores.submitScore(game.score, game.getResources()
                    .getString(R.string.Default_topscore_name),
                    game.mode);
            game.state = 0;
            game.finish();

            return true;
        }

        return false;
    }
}
