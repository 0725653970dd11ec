package unnamed;

import android.os.Handler;
import android.preference.Preference;

import com.zallavio.flappynyancat.Pref;

/**
 * Refreshes the decor preference summary half a second after its value changes.
 */
public final class DecorChangeListener implements Preference.OnPreferenceChangeListener {
    private final Preference target;
    Pref pref;

    public DecorChangeListener(Pref pref, Preference preference) {
        this.pref = pref;
        this.target = preference;
    }

    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // Delayed so the new value is already stored when the summary is read
        new Handler().postDelayed(new DecorSummaryUpdater(this, this.target), 500);
        // Returning true lets the preference store the value the delayed update reads.
        return true;
    }
}
