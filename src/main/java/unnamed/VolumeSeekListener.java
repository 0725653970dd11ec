/*
 * Seek-bar listener for a volume dialog. It shows the percentage while the bar is dragged. On
 * release it stores the value as a 0-to-1 float under key and updates the preference summary. When
 * applyToMusic is set, it also applies the value to the running music.
 */
package unnamed;

import android.preference.Preference;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zallavio.flappynyancat.Main;
import com.zallavio.flappynyancat.Pref;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final boolean applyToMusic;
    private final String key;
    private final Preference summaryPreference;
    private final TextView valueView;
    private Pref pref;

    public VolumeSeekListener(Pref pref, String key, boolean applyToMusic, Preference preference, TextView textView) {
        this.pref = pref;
        this.key = key;
        this.applyToMusic = applyToMusic;
        this.summaryPreference = preference;
        this.valueView = textView;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the label changes while dragging; nothing is stored until the touch ends.
        this.valueView.setText(progress + "%");
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Position 75 becomes 0.75.
        float progress = seekBar.getProgress() / 100.0f;
        Pref.getPrefs(this.pref).edit().putFloat(this.key, progress).commit();
        // Only the music dialog applies the volume to the running music at once.
        if (this.applyToMusic) {
            Main.setMusicVolume(progress);
        }
        // The summary shows the integer percentage, for example 75%.
        this.summaryPreference.setSummary(seekBar.getProgress() + "%");
    }
}
