/*
 * Seek-bar listener that shows the HP value in a label as the bar moves.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.zallavio.flappynyancat.Main;
import com.zallavio.flappynyancat.R;

public final class HpSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final TextView label;
    private Main main;

    public HpSeekListener(Main main, TextView textView) {
        this.main = main;
        this.label = textView;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The displayed value is one more than the bar position, so position 0 reads as 1 followed
        // by the hp string.
        this.label.setText((progress + 1) + " " + this.main.getString(R.string.hp));
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
