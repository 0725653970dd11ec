package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.zallavio.flappynyancat.MainGame;

/**
 * Handles the rating prompt's later button: it stores rate_count 11, which fails both
 * GameOverRunnable checks (equal to 10, below 10), so the prompt is not shown again.
 */
public final class RateLaterListener implements DialogInterface.OnClickListener {
    private final SharedPreferences preferences;

    RateLaterListener(MainGame game, SharedPreferences sharedprefs) {
        this.preferences = sharedprefs;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.preferences.edit().putInt("rate_count", 11).commit();
    }
}
