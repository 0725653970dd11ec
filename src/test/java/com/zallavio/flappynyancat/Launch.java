/*
 * Starts the launcher activity under Robolectric with native graphics, draws its window into a
 * bitmap and writes that bitmap as a PNG, so the menu's look can be checked by eye. Host.prepare
 * first gives the media info and package signature a device would.
 */
package com.zallavio.flappynyancat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the launcher activity as the host does, lets the menu animate and saves a screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        Host.prepare();
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // One second on the main looper's clock lets the menu animation move before the capture.
        Host.idle(1000);
        View decor = main.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + main.getClass().getName() + ", music playing: " + Main.mp.isPlaying()
                + "; menu screenshot written to target/main.png");
    }
}
