/*
 * Seek-bar listener that shows the column spacing value in a label.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.zallavio.flappynyancat.Main;
import com.zallavio.flappynyancat.R;

public final class SpacingSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final TextView label;
    private Main main;

    public SpacingSeekListener(Main main, TextView textView) {
        this.main = main;
        this.label = textView;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The shown value is the position times 100 plus 200, so position 3 gives 500.
        // CustomGameStarter stores the raw position.
        this.label.setText(this.main.getString(R.string.column_spacing) + ": " + ((progress * 100) + 200));
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
