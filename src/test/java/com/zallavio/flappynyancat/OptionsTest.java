/*
 * Opens the preference activity and clicks its music switch, volume entry, and decor and cat lists
 * as a user would. It checks what each click saves, how summaries and icons change, and what
 * happens to the shared music player Main.mp.
 */
package com.zallavio.flappynyancat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.preference.Preference;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    private Pref pref;

    @Before
    public void start() {
        Host.prepare();
        pref = Robolectric.buildActivity(Pref.class).setup().get();
    }

    private Preference click(String key) {
        Preference preference = pref.findPreference(key);
        // Idling 20 ms lets work posted by the click, such as showing a dialog, run before the
        // test looks for it.
        preference.performClick(pref.getPreferenceScreen());
        Host.idle(20);
        return preference;
    }

    @Test
    public void musicSwitchStopsAndStartsThePlayer() {
        MediaPlayer first = Main.mp;
        assertTrue(first.isPlaying());
        click("music");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertFalse(Host.prefs().getBoolean("music", true));
        click("music");
        // Switching music back on makes a new player rather than restarting the ended one.
        assertNotSame(first, Main.mp);
        assertTrue(Main.mp.isPlaying());
        assertTrue(Host.prefs().getBoolean("music", false));
    }

    @Test
    public void volumeDialogSavesTheFractionAndSetsTheSummary() {
        Preference volume = click("music_volume");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        TextView label = dialog.findViewById(R.id.txt_volume);
        SeekBar bar = dialog.findViewById(R.id.seekBar_volume);
        assertEquals("100%", label.getText().toString());
        bar.setProgress(40);
        // setProgress does not call onStopTrackingTouch, so the test calls it as a lifting finger
        // would; after that call, progress 40 is saved as the fraction 0.4.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals("40%", label.getText().toString());
        assertEquals(0.4f, Host.prefs().getFloat("music_volume", 1), 0.001f);
        assertEquals("40%", volume.getSummary().toString());
        assertEquals(0.4f, shadowOf(Main.mp).getLeftVolume(), 0.001f);
    }

    @Test
    public void decorAndCatListsUpdateSummaryAndIcon() {
        Preference decor = click("decor");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        Host.idle(20);
        // The extra 600 ms lets work delayed after the choice finish before the summary is read.
        Host.idle(600);
        assertEquals("mountain_dusk", Host.prefs().getString("decor", null));
        assertEquals("Mountain Dusk", decor.getSummary().toString());

        Preference cat = click("cat");
        // Item 2 of the cat list stores donut_cat and sets the preference icon to that drawable.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Host.idle(20);
        Host.idle(600);
        assertEquals("donut_cat", Host.prefs().getString("cat", null));
        assertEquals(R.drawable.donut_cat, shadowOf(cat.getIcon()).getCreatedFromResId());
    }
}
