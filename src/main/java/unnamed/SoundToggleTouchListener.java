/*
 * Touch handler that toggles sound effects. Pressing shows a hover image for the current muted
 * state. Releasing flips game.soundMuted and saves the new setting as "sound" in the default
 * shared preferences, where true means sound on. Unlike the music toggle, it starts or stops no
 * playback.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.zallavio.flappynyancat.MainGame;
import com.zallavio.flappynyancat.R;

public final class SoundToggleTouchListener implements View.OnTouchListener {
    private MainGame game;

    public SoundToggleTouchListener(MainGame game) {
        this.game = game;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            if (game.soundMuted)
                game.soundImage.setImageResource(R.drawable.btn_sound_off_hover);
            else
                game.soundImage.setImageResource(R.drawable.btn_sound_hover);

            return true;
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            // soundMuted is read before it is flipped, so the image set here shows the state after
            // the toggle.
            if (game.soundMuted)
                game.soundImage.setImageResource(R.drawable.btn_sound);
            else
                game.soundImage.setImageResource(R.drawable.btn_sound_off);

            final SharedPreferences sharedprefs = PreferenceManager.getDefaultSharedPreferences(game.getApplicationContext());

            if (game.soundMuted) {
                game.soundMuted = false;
                sharedprefs.edit().putBoolean("sound", true).commit();
            } else {
                game.soundMuted = true;
                sharedprefs.edit().putBoolean("sound", false).commit();
            }

            return true;
        }

        return false;
    }
}
