/*
 * Drives the game activity in mode 0 frame by frame through direct onFrame calls, and checks what
 * taps, collisions, buttons and the end of a run do to its fields, views and saved preferences.
 * Each test gets a fresh activity with a player name saved beforehand. Placing the cat by hand
 * lets a single frame reach a column, its gap or the end of the level.
 */
package com.zallavio.flappynyancat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Easy mode (3 lives, first column at 600 level units, its gap centred) driven frame by frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
    private ActivityController<MainGame> controller;
    private MainGame game;
    private View surface;

    @Before
    public void start() throws Exception {
        // Host.prepare pauses the choreographer, so the game advances only when a test calls
        // onFrame or moves the clock.
        Host.prepare();
        // Saved before the activity starts, so the name field at game over comes up filled with
        // it.
        Host.prefs().edit().putString("player", "Ann").commit();
        controller = Host.startGame(0);
        game = controller.get();
        surface = game.findViewById(R.id.surfaceView);
    }

    @After
    public void end() {
        controller.pause();
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            game.onFrame(0);
        }
    }

    private float columnX(int column) {
        // Turns level units into pixels: columns start at 600 and follow every 400 units, at
        // 0.0015 of the surface width per unit; on a 1000-pixel surface, column 0 is at 900 px and
        // column 1 at 1500 px.
        return (600 + column * 400) * surface.getWidth() * 0.0015f;
    }

    private void gameOver() {
        // The tap starts the run; with no later taps the cat falls until state becomes 3, and the
        // 300-frame cap turns a run that never ends into a failed assertion instead of a hang.
        Host.tap(surface);
        for (int i = 0; i < 300 && game.state != 3; i++) {
            game.onFrame(0);
        }
        assertEquals(3, game.state);
    }

    private EditText nameField() {
        RelativeLayout root = game.rootLayout;
        // Only direct children of the root are searched; null means no name field is shown, which
        // the replay test relies on.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof EditText) {
                return (EditText) root.getChildAt(i);
            }
        }
        return null;
    }

    private boolean shows(ImageView view, int drawable) {
        return shadowOf(view.getDrawable()).getCreatedFromResId() == drawable;
    }

    @Test
    public void tapStartsFlapRaisesAndFallingEndsTheRun() {
        float y = game.cat.y;
        // Without a tap the cat keeps its place frame after frame; one frame after a tap its y has
        // grown.
        frames(3);
        assertEquals(y, game.cat.y, 0);
        Host.tap(surface);
        frames(1);
        assertTrue(game.cat.y > y);
        gameOver();
        assertTrue(game.crashed);
        assertEquals(View.VISIBLE, game.gameOverLayout.getVisibility());
        assertEquals(View.GONE, game.hpLayout.getVisibility());
        assertEquals("Ann", nameField().getText().toString());
    }

    @Test
    public void hitCostsLifeAndPassingColumnScores() {
        Host.tap(surface);
        // One unit past column 0's left edge and at the full surface height, the cat is inside the
        // column rather than its gap, so this frame costs one of three lives and scores nothing.
        game.cat.x = columnX(0) + 1;
        game.cat.y = surface.getHeight();
        frames(1);
        assertEquals(2, game.lives);
        assertEquals(2, game.hpBar.getProgress());
        assertEquals(0, game.score);

        game.resetGame();
        Host.tap(surface);
        game.cat.x = columnX(0) + 1;
        // After the reset, the cat sits at mid-height offset by half its own height and has no
        // vertical speed, so it passes through the centred gap and the same frame scores 1 with no
        // life lost.
        game.cat.y = surface.getHeight() / 2f + game.cat.getHeight() / 2f;
        game.cat.velocityY = 0;
        frames(1);
        assertEquals(1, game.score);
        assertEquals(3, game.lives);
    }

    @Test
    public void pauseButtonBackKeyAndSoundButtons() {
        Host.touch(game.pauseImage, MotionEvent.ACTION_DOWN);
        assertTrue(shows(game.pauseImage, R.drawable.btn_pause_hover));
        Host.touch(game.pauseImage, MotionEvent.ACTION_UP);
        assertTrue(game.paused);
        assertEquals(View.VISIBLE, game.pauseDialog.getVisibility());
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(game.paused);
        assertEquals(View.GONE, game.pauseDialog.getVisibility());

        ShadowMediaPlayer music = shadowOf(Main.mp);
        assertTrue(Main.mp.isPlaying());
        Host.tap(game.musicImage);
        assertTrue(game.musicMuted);
        assertFalse(Host.prefs().getBoolean("music", true));
        // Muting music stores false and brings the player to its END state; unmuting starts
        // playback again and stores true.
        assertEquals(ShadowMediaPlayer.State.END, music.getState());
        Host.tap(game.musicImage);
        assertTrue(Main.mp.isPlaying());
        assertTrue(Host.prefs().getBoolean("music", false));

        Host.tap(game.soundImage);
        assertTrue(game.soundMuted);
        assertFalse(Host.prefs().getBoolean("sound", true));
    }

    @Test
    public void replayStoresTypedNameAndHomeTheDefault() {
        game.score = 7;
        gameOver();
        nameField().setText("Bob");
        Host.tap(game.replayImage);
        assertEquals(1, game.state);
        assertEquals("Bob", Host.prefs().getString("easy_name0", null));
        assertEquals(7, Host.prefs().getInt("easy_score0", 0));
        assertNull(nameField());

        game.score = 3;
        gameOver();
        // An empty name is saved as Player, and with 3 below 7 it lands in the second slot.
        nameField().setText("");
        Host.tap(game.homeImage);
        assertEquals("Player", Host.prefs().getString("easy_name1", null));
        assertEquals(3, Host.prefs().getInt("easy_score1", 0));
        assertTrue(game.isFinishing());
        Host.tap(surface);
        assertEquals(0, game.state);
    }

    @Test
    public void pastTheLastColumnCongratulatesThenEndsTheRun() {
        Host.tap(surface);
        // One surface width past column 98 shows the congratulations and hides the pause button.
        game.cat.x = columnX(98) + surface.getWidth();
        game.cat.y = surface.getHeight() / 2f;
        frames(1);
        assertEquals(View.VISIBLE, game.congratsText.getVisibility());
        assertEquals(View.GONE, game.pauseImage.getVisibility());
        // Zero gravity and speed keep the cat from falling, so only a timer can end the run.
        game.cat.gravity = 0;
        game.cat.velocityY = 0;
        // Moving the main looper's clock shows the run ending between 4.9 and 5.1 seconds after
        // the congratulations; 30 frames then reach state 3.
        Host.idle(4900);
        assertFalse(game.crashed);
        Host.idle(200);
        assertTrue(game.crashed);
        frames(30);
        assertEquals(3, game.state);
    }

    @Test
    public void rateDialogOnTenthGameOver() {
        // A stored count of 10 makes this game over show the rate dialog; rating opens the store
        // page and the count becomes 11.
        Host.prefs().edit().putInt("rate_count", 10).commit();
        gameOver();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.rate_now), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle(20);
        Intent market = shadowOf(game).getNextStartedActivity();
        assertEquals("market://details?id=com.zallavio.flappynyancat", market.getDataString());
        assertEquals(11, Host.prefs().getInt("rate_count", 0));

        Host.prefs().edit().putInt("rate_count", 10).commit();
        // Replay before the second run, with the count set back to 10: declining starts nothing
        // yet still moves the count to 11.
        Host.tap(game.replayImage);
        gameOver();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.idle(20);
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals(11, Host.prefs().getInt("rate_count", 0));
    }

    @Test
    public void shareHandsTheLinkToTheChooser() {
        gameOver();
        Host.tap(game.shareImage);
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(game.getString(R.string.facebook_share_link), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
