/*
 * Touch handler that toggles background music. Pressing shows a hover image matching the current
 * muted state. Releasing flips game.musicMuted, starts or stops playback, and saves the new
 * setting as "music" in the default shared preferences, where true means music on.
 */
package unnamed;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.zallavio.flappynyancat.Main;
import com.zallavio.flappynyancat.MainGame;
import com.zallavio.flappynyancat.R;

public final class MusicToggleTouchListener implements View.OnTouchListener {
    private MainGame game;

    public MusicToggleTouchListener(MainGame game) {
        this.game = game;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            if (game.musicMuted)
                game.musicImage.setImageResource(R.drawable.btn_music_off_hover);
            else
                game.musicImage.setImageResource(R.drawable.btn_music_hover);

            return true;
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            // musicMuted is read before it is flipped, so the image set here shows the state after
            // the toggle.
            if (game.musicMuted)
                game.musicImage.setImageResource(R.drawable.btn_music);
            else
                game.musicImage.setImageResource(R.drawable.btn_music_off);

            final SharedPreferences sharedprefs = PreferenceManager.getDefaultSharedPreferences(game.getApplicationContext());

            if (game.musicMuted) {
                game.musicMuted = false;

                if (!game.musicMuted) {
                    // A new player is created into the shared Main.mp on every unmute; its volume
                    // is applied before it starts, and it loops.
                    Main.mp = MediaPlayer.create(game.activity,
                            R.raw.music);
                    Main.applyMusicVolume(game);
                    Main.mp.start();
                    Main.mp.setLooping(true);
                }

                sharedprefs.edit().putBoolean("music", true).commit();
            } else {
                game.musicMuted = true;
                MainGame.stopBackgroundMusic();
                sharedprefs.edit().putBoolean("music", false).commit();
            }

            return true;
        }

        return false;
    }
}
