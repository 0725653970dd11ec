/*
 * Resets the HUD for play: hides the game-over layout, shows the pause button, and shows the HP
 * layout except in mode 2.
 */
package unnamed;

import android.view.View;

import com.zallavio.flappynyancat.MainGame;

public final class HudVisibilityUpdater implements Runnable {
    private MainGame game;

    public HudVisibilityUpdater(MainGame game) {
        this.game = game;
    }

    @Override
    public final void run() {
        game.gameOverLayout.setVisibility(View.GONE);
        if (game.mode != 2) {
            game.hpLayout.setVisibility(View.VISIBLE);
        } else {
            game.hpLayout.setVisibility(View.GONE);
        }
        // In mode 4 with one life or fewer, HP is hidden again even though the first branch showed
        // it.
        if (game.mode == 4 && game.lives <= 1) {
            game.hpLayout.setVisibility(View.GONE);
        }
        game.pauseImage.setVisibility(View.VISIBLE);
    }
}
