/*
 * Shows the congrats text and restarts its animation, hides the pause button, and after 5 seconds
 * runs ResumeGameRunnable, which sets the cat falling and marks it crashed.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.zallavio.flappynyancat.MainGame;

public final class StartAnimationRunnable implements Runnable {
    /**
     * Package-private so that ResumeGameRunnable can reach the game through this runnable.
     */
    final MainGame game;

    public StartAnimationRunnable(MainGame game) {
        this.game = game;
    }

    @Override
    public final void run() {
        try {
            game.congratsText.setVisibility(View.VISIBLE);

            game.congratsAnimation.reset();
            game.congratsText.clearAnimation();
            game.congratsText.startAnimation(game.congratsAnimation);

            game.pauseImage.setVisibility(View.GONE);

            // new Handler() binds to the calling thread's looper, so this must run on a thread
            // that has one.
            new Handler().postDelayed(new ResumeGameRunnable(this), 5000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
