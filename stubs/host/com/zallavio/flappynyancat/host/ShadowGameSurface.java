package com.zallavio.flappynyancat.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Host stand-in for the drawable game surface that Robolectric's SurfaceView lacks. As on a
 * device, the surface is valid only once the view is attached and laid out with a size; each
 * locked canvas draws into a bitmap of the view's size, and the last posted frame is kept.
 */
@Implements(SurfaceView.class)
public class ShadowGameSurface extends ShadowSurfaceView {
    @RealObject
    private SurfaceView view;
    private final Holder holder = new Holder();
    public volatile Bitmap lastFrame;

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    private final class Holder extends FakeSurfaceHolder {
        private final Surface surface = new Surface() {
            @Override
            public boolean isValid() {
                return view.isAttachedToWindow() && view.getWidth() > 0 && view.getHeight() > 0;
            }
        };
        private Bitmap drawing;

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Canvas lockCanvas() {
            drawing = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            return new Canvas(drawing);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            lastFrame = drawing;
        }
    }
}
