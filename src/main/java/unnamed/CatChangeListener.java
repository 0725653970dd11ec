/*
 * When the cat list preference changes, posts a CatIconUpdater to a new Handler to run 500 ms
 * later. That updater reads the stored choice through the pref field and sets the list's icon.
 */
package unnamed;

import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;

import com.zallavio.flappynyancat.Pref;

public final class CatChangeListener implements Preference.OnPreferenceChangeListener {
    private final ListPreference listPreference;
    Pref pref;

    public CatChangeListener(Pref pref, ListPreference listPreference) {
        this.pref = pref;
        this.listPreference = listPreference;
    }

    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // Delayed so the new value is already stored when the icon is chosen
        new Handler().postDelayed(new CatIconUpdater(this, this.listPreference), 500);
        // Returning true accepts the new value so it gets stored.
        return true;
    }
}
