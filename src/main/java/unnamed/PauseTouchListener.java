/*
 * Touch handler for the pause button: pressing shows a hover image, and releasing toggles the
 * game's pause state.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zallavio.flappynyancat.MainGame;
import com.zallavio.flappynyancat.R;

public final class PauseTouchListener implements View.OnTouchListener {
    private MainGame game;

    public PauseTouchListener(MainGame mainGame) {
        this.game = mainGame;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The hover icon depends on whether the game is already paused.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (!this.game.paused) {
                this.game.pauseImage.setImageResource(R.drawable.btn_pause_hover);
            } else {
                this.game.pauseImage.setImageResource(R.drawable.btn_resume_hover);
            }
        } else if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            // Moves and other actions are not consumed.
            return false;
        } else {
            // The toggle happens on release only, after the hover image has been shown on press.
            this.game.togglePause();
        }
        return true;
    }
}
