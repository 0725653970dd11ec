/*
 * Runnable that reads the stored "decor" choice and writes a readable name into the target
 * preference's summary.
 */
package unnamed;

import android.preference.Preference;

import com.zallavio.flappynyancat.Pref;
import com.zallavio.flappynyancat.R;

final class DecorSummaryUpdater implements Runnable {
    private final Preference target;
    private DecorChangeListener owner;

    DecorSummaryUpdater(DecorChangeListener listener, Preference preference) {
        this.owner = listener;
        this.target = preference;
    }

    public final void run() {
        // An unset key counts as "random".
        String decor = Pref.getPrefs(this.owner.pref).getString("decor", "random");
        if (decor.equals("random")) {
            // Only "random" uses a localized string resource. The other names are fixed English
            // text, and an unknown value leaves the summary unchanged.
            this.target.setSummary(this.owner.pref.getString(R.string.random));
        } else if (decor.equals("night")) {
            this.target.setSummary("Night");
        } else if (decor.equals("country")) {
            this.target.setSummary("Country");
        } else if (decor.equals("mountain_dusk")) {
            this.target.setSummary("Mountain Dusk");
        } else if (decor.equals("sunny_land")) {
            this.target.setSummary("Sunny Land");
        }
    }
}
