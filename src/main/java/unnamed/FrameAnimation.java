/*
 * Holds either one bitmap or twelve frames cut from a sprite sheet, all scaled to a given width
 * with the aspect ratio kept, and draws the current frame while advancing it on a timer.
 * sourceFrames keeps the scaled originals. frames is what draw shows, and Sprite.rotate replaces
 * its entries with rotated copies built from sourceFrames. Timing is checked inside draw, so
 * frames advance only while draw is being called. After recycleFrames the bitmaps of both arrays
 * are freed and must not be drawn.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

public final class FrameAnimation {
    /**
     * Index into frames; it stays 0 when there is only one frame.
     */
    private int frameIndex = 0;
    private long lastFrameTime = SystemClock.uptimeMillis();
    public Paint paint = new Paint();
    public Bitmap[] frames;
    public Bitmap[] sourceFrames;
    /**
     * Frames switch every 500 - frameSpeed ms. This stays 0 for the single-bitmap constructor,
     * which never animates.
     */
    private int frameSpeed;

    public FrameAnimation(Bitmap bitmap, float width) {
        this.frames = new Bitmap[1];
        this.sourceFrames = new Bitmap[1];
        // Height follows the aspect ratio: a 200x100 bitmap drawn at width 50 gives 50x25.
        this.frames[0] = this.sourceFrames[0] = Bitmap.createScaledBitmap(bitmap, (int) width, (int) (width / bitmap.getWidth() * bitmap.getHeight()), false);
    }

    /**
     * Always cuts a 12-column, 12-frame sheet and uses frameSpeed 425.
     */
    public FrameAnimation(Bitmap bitmap, float width, int columns, int frameCount, int frameSpeed) {
        this.frameSpeed = 425;
        this.sourceFrames = splitFrames(bitmap, 12, 12);
        this.frames = new Bitmap[12];
        for (int i = 0; i < 12; i++) {
            // Both arrays point at the same scaled bitmap until rotate replaces entries of frames.
            this.frames[i] = this.sourceFrames[i] = Bitmap.createScaledBitmap(this.sourceFrames[i], (int) width, (int) (width / this.sourceFrames[i].getWidth() * this.sourceFrames[i].getHeight()), false);
        }
        // Random start offset so several animations do not switch frames in step
        this.lastFrameTime = (long) (SystemClock.uptimeMillis() + 400.0d * Math.random());
    }

    // Cuts a sprite sheet into frames, row by row
    private static Bitmap[] splitFrames(Bitmap src, int columns, int frameCount) {
        // With 12 frames in 12 columns this gives one row, so rowHeight is the whole sheet height.
        int rows = (int) Math.ceil(frameCount / columns);

        int rowHeight = src.getHeight() / rows;
        int colWidth = src.getWidth() / columns;

        Bitmap[] frames = new Bitmap[frameCount];
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                // Skips cells past frameCount in a partly filled last row.
                if ((i * columns) + j < frameCount) {
                    Bitmap frame = Bitmap.createBitmap(src, j * colWidth, i * rowHeight, colWidth, rowHeight);
                    frames[(i * columns) + j] = frame;
                }
            }
        }
        return frames;
    }

    public final int getWidth() {
        return this.frames[0].getWidth();
    }

    public final void draw(Canvas canvas, float x, float y) {
        canvas.drawBitmap(this.frames[this.frameIndex], x, y, this.paint);
        // A frame switches once more than 500 - 425 = 75 ms have passed. The random start offset
        // delays the first switch by up to 400 ms more.
        if (this.frames.length > 1 && SystemClock.uptimeMillis() > this.lastFrameTime + (500 - this.frameSpeed)) {
            this.lastFrameTime = SystemClock.uptimeMillis();
            this.frameIndex++;
            // After the last index (11 for twelve frames) the index wraps to 0.
            if (this.frameIndex + 1 > this.frames.length) {
                this.frameIndex = 0;
            }
        }
    }

    public final int getHeight() {
        return this.frames[0].getHeight();
    }

    public final void recycleFrames() {
        if (this.sourceFrames != null) {
            for (Bitmap bitmap : sourceFrames) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
        if (this.frames != null) {
            for (Bitmap bitmap : frames) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
    }
}
