package com.zallavio.flappynyancat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.zallavio.flappynyancat.host.ShadowGameSurface;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part that a device gives and Robolectric does not (media info, a package signature,
 * frames only when the clock moves), and the user's taps.
 */
final class Host {
    private Host() {
    }

    static void prepare() {
        ShadowChoreographer.setPaused(true);
        Main.mp = null;
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Context ctx = RuntimeEnvironment.getApplication();
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).signatures =
                new Signature[]{new Signature("0a0b")};
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A press and release on the view, as a finger gives them. */
    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
    }

    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    /** Moves the clock a frame at a time, so the game thread runs, until the condition holds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle(30);
            Thread.sleep(10);
        }
    }

    /** Starts a game in the mode and waits until the frame loop has made it ready. */
    static ActivityController<MainGame> startGame(int mode) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainGame.class).putExtra("mode", mode);
        ActivityController<MainGame> controller = Robolectric.buildActivity(MainGame.class, intent).setup();
        ShadowGameSurface surface = Shadow.extract(controller.get().findViewById(R.id.surfaceView));
        until(() -> surface.lastFrame != null);
        return controller;
    }
}
