/*
 * Builds the launcher menu activity fresh in each test and checks its animation and music, the
 * home-key broadcast, the play, mode and score panels, back navigation, and the custom-mode unlock
 * and settings dialog. Scores are written to the default preferences before the menu opens, under
 * keys made of the mode name, _score or _name, and the slot index.
 */
package com.zallavio.flappynyancat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private ActivityController<Main> controller;
    private Main main;

    @Before
    public void start() {
        // Host.prepare clears Main.mp, so each test's menu starts its own player.
        Host.prepare();
    }

    private void open() {
        // Called inside each test rather than in start, so preferences can be written before the
        // menu reads them.
        controller = Robolectric.buildActivity(Main.class).setup();
        main = controller.get();
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int image(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private void scores(String mode, int... values) {
        for (int i = 0; i < values.length; i++) {
            // For scores("medium", 3, 10) this stores medium_score0 = 3 with name medium0 and
            // medium_score1 = 10 with name medium1.
            Host.prefs().edit().putInt(mode + "_score" + i, values[i]).putString(mode + "_name" + i, mode + i).commit();
        }
    }

    @Test
    public void menuAnimatesAndPlaysMusicUntilPaused() {
        open();
        assertTrue(Main.mp.isPlaying());
        Host.idle(100);
        int cat = image(R.id.img_cat), star = image(R.id.img_star1);
        // 350 ms later both the cat and a star show different frames; after pause, another 500 ms
        // leaves them unchanged.
        Host.idle(350);
        assertNotEquals(cat, image(R.id.img_cat));
        assertNotEquals(star, image(R.id.img_star1));
        controller.pause();
        cat = image(R.id.img_cat);
        star = image(R.id.img_star50);
        Host.idle(500);
        assertEquals(cat, image(R.id.img_cat));
        assertEquals(star, image(R.id.img_star50));
    }

    @Test
    public void homeKeyStopsTheMusic() {
        open();
        ShadowMediaPlayer music = shadowOf(Main.mp);
        // The close-system-dialogs broadcast, sent when the home key is pressed, must leave the
        // player in its END state.
        main.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        Host.idle(20);
        assertEquals(ShadowMediaPlayer.State.END, music.getState());
    }

    @Test
    public void playOpensModesStartsTheGameAndBackClosesStepByStep() {
        open();
        View modes = view(R.id.layout_gamemode);
        Host.tap(view(R.id.img_play));
        assertEquals(View.VISIBLE, modes.getVisibility());
        // A second tap on play with no mode chosen closes the panel and starts nothing.
        Host.tap(view(R.id.img_play));
        assertEquals(View.GONE, modes.getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());

        Host.tap(view(R.id.img_play));
        // Pressing hard alone, without a release, selects it and shows its hover image; play then
        // starts the game with mode 2.
        Host.touch(view(R.id.img_hard), MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.btn_hard_hover, image(R.id.img_hard));
        Host.tap(view(R.id.img_play));
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(MainGame.class.getName(), game.getComponent().getClassName());
        assertEquals(2, game.getIntExtra("mode", -1));

        // Back closes the open panel first, then the score board, and only a third back finishes
        // the activity.
        main.onBackPressed();
        assertEquals(View.GONE, modes.getVisibility());
        Host.tap(view(R.id.img_score));
        assertEquals(View.VISIBLE, view(R.id.layout_score).getVisibility());
        main.onBackPressed();
        assertEquals(View.GONE, view(R.id.layout_score).getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void customModeUnlocksAtTenInEveryModeAndStartsWithItsSettings() {
        // Every mode but speed has a 10; medium has it only in its second slot, which still
        // counts.
        scores("easy", 10);
        scores("medium", 3, 10);
        scores("hard", 10);
        scores("speed", 9);
        open();
        assertEquals(R.drawable.btn_custom_off, image(R.id.img_custom));
        Host.tap(view(R.id.img_play));
        Host.touch(view(R.id.img_custom), MotionEvent.ACTION_DOWN);
        // Cleared so the toast checked next comes from this tap; a locked custom mode shows the
        // unlock message and no dialog.
        ShadowToast.reset();
        Host.tap(view(R.id.img_play));
        assertEquals(main.getString(R.string.unlock_custom), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        scores("speed", 10);
        Host.touch(view(R.id.img_custom), MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.btn_custom_hover, image(R.id.img_custom));
        Host.tap(view(R.id.img_play));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The HP label starts at 5 HP; progress values 2, 0 and 3 show as 3 HP, 0.5x speed and
        // spacing 500.
        assertEquals("5 HP", ((TextView) dialog.findViewById(R.id.txt_hp)).getText().toString());
        ((SeekBar) dialog.findViewById(R.id.seekBar_hp)).setProgress(2);
        ((SeekBar) dialog.findViewById(R.id.seekBar_speed)).setProgress(0);
        ((SeekBar) dialog.findViewById(R.id.seekBar_spacing)).setProgress(3);
        assertEquals("3 HP", ((TextView) dialog.findViewById(R.id.txt_hp)).getText().toString());
        assertEquals("Speed 0.5x", ((TextView) dialog.findViewById(R.id.txt_speed)).getText().toString());
        assertEquals("Column spacing: 500", ((TextView) dialog.findViewById(R.id.txt_spacing)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle(20);
        // The raw progress values, not the shown labels, are saved and passed as extras along with
        // mode 4.
        assertEquals(2, Host.prefs().getInt("custom_hp", -1));
        assertEquals(0, Host.prefs().getInt("custom_speed", -1));
        assertEquals(3, Host.prefs().getInt("custom_spacing", -1));
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(4, game.getIntExtra("mode", -1));
        assertEquals(2, game.getIntExtra("hp", -1));
        assertEquals(0, game.getIntExtra("speed", -1));
        assertEquals(3, game.getIntExtra("spacing", -1));
    }

    @Test
    public void scoreBoardShowsTheChosenModeInOrder() {
        scores("medium", 30, 20);
        open();
        Host.tap(view(R.id.img_score));
        // An empty slot shows --- with 0; pressing the medium tab lists its entries highest first
        // and leaves the rest empty.
        assertEquals("---", text(R.id.txt_nickname1));
        assertEquals("0", text(R.id.txt_score1));
        Host.touch(view(R.id.img_score_medium), MotionEvent.ACTION_DOWN);
        assertEquals("medium0", text(R.id.txt_nickname1));
        assertEquals("30", text(R.id.txt_score1));
        assertEquals("medium1", text(R.id.txt_nickname2));
        assertEquals("20", text(R.id.txt_score2));
        assertEquals("---", text(R.id.txt_nickname3));
        assertEquals("0", text(R.id.txt_score5));
    }
}
