package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.zallavio.flappynyancat.Main;
import com.zallavio.flappynyancat.MainGame;

/**
 * Handles the rating prompt's confirm button: it opens the store page through Main.openMarket for
 * the app's package name, then stores rate_count 11 so GameOverRunnable neither shows the prompt
 * nor counts any further.
 */
public final class RatePositiveListener implements DialogInterface.OnClickListener {
    private final SharedPreferences preferences;
    private MainGame game;

    RatePositiveListener(MainGame game, SharedPreferences sharedprefs) {
        this.game = game;
        this.preferences = sharedprefs;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Main.openMarket(this.game, "com.zallavio.flappynyancat");
        this.preferences.edit().putInt("rate_count", 11).commit();
    }
}
