/*
 * Click listener that opens Pref's volume dialog for the target preference, with the flag set to
 * true.
 */
package unnamed;

import android.preference.Preference;

import com.zallavio.flappynyancat.Pref;

public final class EnableClickListener implements Preference.OnPreferenceClickListener {
    private final Preference target;
    private Pref pref;

    public EnableClickListener(Pref pref, Preference preference) {
        this.pref = pref;
        this.target = preference;
    }

    public final boolean onPreferenceClick(Preference preference) {
        // This is the same call DisableClickListener makes, except for the true argument.
        // Returning true marks the click as handled.
        Pref.showVolumeDialog(this.pref, this.target, true);
        return true;
    }
}
