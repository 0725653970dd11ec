/*
 * Switches the game screen to its game-over layout, then handles a rating prompt and a one-time
 * interstitial ad. The "rate_count" value in the default shared preferences counts game overs up
 * to 10 and shows the prompt when it equals 10; above 10 it is left alone, and both dialog
 * listeners store 11. Any exception is printed and skips the remaining steps.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.zallavio.flappynyancat.MainGame;
import com.zallavio.flappynyancat.R;

public final class GameOverRunnable implements Runnable {
    private MainGame game;

    public GameOverRunnable(MainGame game) {
        this.game = game;
    }

    @Override
    public final void run() {
        try {
            game.congratsText.clearAnimation();
            game.congratsText.setVisibility(View.GONE);
            game.hpLayout.setVisibility(View.GONE);
            game.pauseImage.setVisibility(View.GONE);
            game.gameOverLayout.setVisibility(View.VISIBLE);

            // A pause dialog still open at game over is closed, and paused is cleared with it.
            if (game.paused) {
                game.paused = false;
                game.pauseDialog.setVisibility(View.GONE);
            }

            SharedPreferences sharedprefs = PreferenceManager.getDefaultSharedPreferences(game.getApplicationContext());
            int rateCount = sharedprefs.getInt("rate_count", 0);

            // Example: the counter goes from 0 to 10 over ten game overs, and the eleventh shows
            // the dialog. Leaving the dialog without pressing a button keeps 10, so it shows again
            // next time.
            if (rateCount == 10) {
                AlertDialog.Builder builder = new AlertDialog.Builder(game);
                builder.setTitle("NYAN!");
                builder.setIcon(R.drawable.nyan_cat);
                builder.setMessage(game.getString(R.string.rate_now));
                builder.setPositiveButton(game.getString(R.string.ok),
                        new RatePositiveListener(game, sharedprefs));
                builder.setNegativeButton(game.getString(R.string.later),
                        new RateLaterListener(game, sharedprefs));
                builder.create().show();
            } else if (rateCount < 10) {
                rateCount++;
                sharedprefs.edit().putInt("rate_count", rateCount).commit();
            }

            // The static shown flag is set only after the ad is shown, so later game overs skip
            // it.
            if (!MainGame.isInterstitialShown() && MainGame.getInterstitialAd(game) != null)
                if (MainGame.getInterstitialAd(game).isLoaded()) {
                    MainGame.getInterstitialAd(game).show();
                    MainGame.setInterstitialShown(true);
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
