/*
 * Runnable that reads the stored "cat" choice from Pref's preferences and shows the matching
 * drawable as the list preference's icon.
 */
package unnamed;

import android.preference.ListPreference;

import com.zallavio.flappynyancat.Pref;
import com.zallavio.flappynyancat.R;

final class CatIconUpdater implements Runnable {
    private final ListPreference listPreference;
    private CatChangeListener owner;

    CatIconUpdater(CatChangeListener listener, ListPreference listPreference) {
        this.owner = listener;
        this.listPreference = listPreference;
    }

    public final void run() {
        // An unset key counts as "nyan_cat". A value that matches none of the three names leaves
        // the icon as it was.
        String cat = Pref.getPrefs(this.owner.pref).getString("cat", "nyan_cat");
        if (cat.equals("nyan_cat")) {
            this.listPreference.setIcon(R.drawable.nyan_cat);
        } else if (cat.equals("donut_cat")) {
            this.listPreference.setIcon(R.drawable.donut_cat);
        } else if (cat.equals("kitty_cat")) {
            this.listPreference.setIcon(R.drawable.kitty_cat);
        }
    }
}
