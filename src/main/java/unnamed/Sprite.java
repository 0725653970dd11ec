/*
 * Game object with a position, a velocity and gravity, drawn through a FrameAnimation. It is drawn
 * either in world coordinates shifted by the screen's scroll offset or directly in screen
 * coordinates. move advances the position by the velocity and then the velocity by gravity.
 * isTouched tests a touch against the same box draw uses, and rotate rebuilds the animation's
 * frames from sourceFrames at an angle.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.zallavio.flappynyancat.nudge.Screen;

public class Sprite {
    Screen screen;
    Collider hitBox = new Collider();
    /**
     * When true, x and y are world coordinates that are converted through screen for drawing and
     * hit testing.
     */
    boolean scrolling = true;
    public FrameAnimation animation;
    public float x;
    public float y;
    public float velocityX = 0.0f;
    public float velocityY = 0.0f;
    public float gravity = 0.0f;
    private float spare = 0.0f;

    public Sprite(FrameAnimation animation, float x, float y, Screen screen, boolean scrolling) {
        this.animation = animation;
        this.screen = screen;
        this.x = x;
        this.y = y;
        this.scrolling = scrolling;
    }

    public int getWidth() {
        return this.animation.getWidth();
    }

    // Redraws every frame rotated by the given degrees onto a canvas large enough for the rotated frame
    public final void rotate(float deg) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap blank = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        // Rotating the first source frame's bounds gives the box size every rotated frame gets; 90
        // degrees turns 40x20 into 20x40.
        RectF rectF = new RectF(0.0f, 0.0f, animation.sourceFrames[0].getWidth(), animation.sourceFrames[0].getHeight());
        Matrix matrix = new Matrix();
        matrix.setRotate(deg, animation.sourceFrames[0].getWidth() / 2, animation.sourceFrames[0].getHeight() / 2);
        matrix.mapRect(rectF);
        for (int i = 0; i < animation.frames.length; i++) {
            // Scaling a blank 5x5 ARGB bitmap gives a new transparent bitmap of the rotated size.
            animation.frames[i] = Bitmap.createScaledBitmap(blank, (int) rectF.width(), (int) rectF.height(), false);
            Canvas canvas = new Canvas(animation.frames[i]);
            canvas.rotate(deg, animation.frames[i].getWidth() / 2, animation.frames[i].getHeight() / 2);
            // Each source frame is centred, so it turns around its own centre. Drawing from
            // sourceFrames keeps angles from adding up across calls.
            canvas.drawBitmap(animation.sourceFrames[i], (animation.frames[i].getWidth() / 2) - (animation.sourceFrames[i].getWidth() / 2), (animation.frames[i].getHeight() / 2) - (animation.sourceFrames[i].getHeight() / 2), paint);
            canvas.rotate(-deg, animation.frames[i].getWidth() / 2, animation.frames[i].getHeight() / 2);
        }
    }

    public void draw(Canvas canvas) {
        if (this.scrolling) {
            // Scrolling sprites subtract screen.offsetX from x and pass y through
            // screen.toScreenCoord.
            this.animation.draw(canvas, (int) ((int) this.x - this.screen.offsetX), this.screen.toScreenCoord((int) this.y));
        } else {
            this.animation.draw(canvas, this.x, this.y);
        }
    }

    public boolean isTouched(MotionEvent event) {
        if (this.scrolling) {
            // Uses the same conversion as draw, so the touch box matches what is shown.
            return this.hitBox.containsPoint((int) ((int) this.x - this.screen.offsetX), this.screen.toScreenCoord((int) this.y), this.animation.getWidth(), this.animation.getHeight(), (int) event.getX(), (int) event.getY());
        }
        return this.hitBox.containsPoint((int) this.x, (int) this.y, this.animation.getWidth(), this.animation.getHeight(), (int) event.getX(), (int) event.getY());
    }

    public int getHeight() {
        return this.animation.getHeight();
    }

    public final void move() {
        this.x += this.velocityX;
        this.y += this.velocityY;
        this.velocityX += 0.0f;
        // The position moves by the old velocity, then gravity is added: y 100, velocityY -10 and
        // gravity 1 give y 90 and velocityY -9.
        this.velocityY += this.gravity;
    }
}
