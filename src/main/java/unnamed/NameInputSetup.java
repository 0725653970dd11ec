/*
 * Runnable that builds the single-line name field for HighScores, prefilled with the last saved
 * player name. It adds the field, centred horizontally, to the owner's layout at the given width
 * and top margin. It stores the field in the owner's nameInput, which submitScore later reads, so
 * it has to run before a score is submitted. It creates views, so it has to run on the UI thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.RelativeLayout;

public final class NameInputSetup implements Runnable {
    private final String hint;
    private final int width;
    private final int topMargin;
    private HighScores owner;

    public NameInputSetup(HighScores highScores, String hint, int width, int topMargin) {
        this.owner = highScores;
        this.hint = hint;
        this.width = width;
        this.topMargin = topMargin;
    }

    public final void run() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.owner.activity.getApplicationContext());
        this.owner.nameInput = new EditText(this.owner.activity);
        this.owner.nameInput.setHint(this.hint);
        this.owner.nameInput.setLines(1);
        this.owner.nameInput.setSingleLine();
        // Names are capped at 20 characters.
        this.owner.nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        this.owner.nameInput.setTextColor(Color.argb(255, 51, 51, 51));
        // The "player" key is written by HighScores.submitScore.
        this.owner.nameInput.setText(defaultSharedPreferences.getString("player", ""));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = this.topMargin;
        // setBackground exists only from API 16 (Jelly Bean), so older devices use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.owner.nameInput.setBackgroundDrawable(this.owner.activity.getResources().getDrawable(android.R.drawable.edit_text));
        } else {
            this.owner.nameInput.setBackground(this.owner.activity.getResources().getDrawable(android.R.drawable.edit_text));
        }
        // Running this twice would add a second field and leave the first one out of reach through
        // nameInput.
        this.owner.layout.addView(this.owner.nameInput, layoutParams);
    }
}
