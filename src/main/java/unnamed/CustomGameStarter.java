/*
 * Dialog OK handler that saves the three seek-bar positions as custom_hp, custom_speed and
 * custom_spacing, then launches MainGame in mode 4 with the same values as extras.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.SeekBar;

import com.zallavio.flappynyancat.Main;
import com.zallavio.flappynyancat.MainGame;

public final class CustomGameStarter implements DialogInterface.OnClickListener {
    private final SeekBar hpBar;
    private final SeekBar speedBar;
    private final SeekBar spacingBar;
    private Main main;

    public CustomGameStarter(Main main, SeekBar hpBar, SeekBar speedBar, SeekBar spacingBar) {
        this.main = main;
        this.hpBar = hpBar;
        this.speedBar = speedBar;
        this.spacingBar = spacingBar;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // commit writes synchronously, so the saved values are in place before the game activity
        // is started.
        Main.getPrefs(this.main).edit().putInt("custom_hp", this.hpBar.getProgress()).putInt("custom_speed", this.speedBar.getProgress()).putInt("custom_spacing", this.spacingBar.getProgress()).commit();
        // The extras carry raw bar positions, not the label values the seek listeners show; the HP
        // label, for example, shows progress + 1. Mode 4 is the one HighScores names "custom".
        this.main.startActivity(new Intent(this.main, MainGame.class).putExtra("mode", 4).putExtra("hp", this.hpBar.getProgress()).putExtra("speed", this.speedBar.getProgress()).putExtra("spacing", this.spacingBar.getProgress()));
    }
}
