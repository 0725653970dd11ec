package unnamed;

import android.media.MediaPlayer;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.zallavio.flappynyancat.Main;
import com.zallavio.flappynyancat.Pref;
import com.zallavio.flappynyancat.R;

/**
 * Starts or stops the shared Main.mp player when the music checkbox changes. Returning true
 * lets the new checked state be stored.
 */
public final class MusicToggleListener implements Preference.OnPreferenceChangeListener {
    private final CheckBoxPreference checkBox;
    private Pref pref;

    public MusicToggleListener(Pref pref, CheckBoxPreference checkBoxPreference) {
        this.pref = pref;
        this.checkBox = checkBoxPreference;
    }

    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // The checkbox still holds its old state while this listener runs
        if (!this.checkBox.isChecked()) {
            // A new player is created on every switch-on, because switching off releases the old
            // one.
            Main.mp = MediaPlayer.create(this.pref, R.raw.music);
            // Volume comes from the stored music_volume, 1.0 when unset.
            Main.setMusicVolume(Pref.getPrefs(this.pref).getFloat("music_volume", 1.0f));
            Main.mp.start();
            Main.mp.setLooping(true);
        } else if (Main.mp != null) {
            // A player in the wrong state throws here; that is ignored, so turning music off never
            // fails.
            try {
                Main.mp.stop();
                Main.mp.release();
            } catch (IllegalStateException e) {
            }
        }
        return true;
    }
}
