/*
 * Seek-bar listener that shows the speed multiplier in a label.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.zallavio.flappynyancat.Main;
import com.zallavio.flappynyancat.R;

public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final TextView label;
    private Main main;

    public SpeedSeekListener(Main main, TextView textView) {
        this.main = main;
        this.label = textView;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Position 0 reads as 0.5x. Any other position n reads as xn, so position 2 gives x2, with
        // the x placed before the number.
        if (progress == 0) {
            this.label.setText(this.main.getString(R.string.speed) + " 0.5x");
        } else {
            this.label.setText(this.main.getString(R.string.speed) + " x" + progress);
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
