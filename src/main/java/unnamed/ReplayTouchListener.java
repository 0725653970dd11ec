/*
 * Touch handler for the replay button: pressing shows the hover image, and releasing restores it,
 * submits the score with the default top-score name and current mode, then restarts through
 * resetGame. Other actions return false.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zallavio.flappynyancat.MainGame;
import com.zallavio.flappynyancat.R;

public final class ReplayTouchListener implements View.OnTouchListener {
    private MainGame game;

    public ReplayTouchListener(MainGame game) {
        this.game = game;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            game.replayImage.setImageResource(R.drawable.btn_replay_hover);

            return true;
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            game.replayImage.setImageResource(R.drawable.btn_replay);
            // The score is submitted first, so the value sent is game.score as it stands before
            // resetGame runs.
            game.highScores.submitScore(game.score, game.getResources()
                    .getString(R.string.Default_topscore_name),
                    game.mode);
            game.resetGame();

            return true;
        }

        return false;
    }
}
