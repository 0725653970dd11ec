/*
 * Sprite variant that is sized and drawn from text bounds. getWidth and getHeight measure a Rect
 * filled by getTextBounds, and draw places the baseline at y plus the measured height. isTouched
 * repeats Sprite's hit test using those measured sizes. The protected constructor passes no
 * animation and no screen, and sets scrolling to false.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

public final class TextSprite extends Sprite {
    public final int getWidth() {
        Rect rect = new Rect();
        ((Paint) null).getTextBounds((String) null, 0, ((String) null).length(), rect);
        return rect.width();
    }

    public final void draw(Canvas canvas) {
        // drawText takes a baseline y, so adding the height puts the top of the text near y.
        canvas.drawText((String) null, this.x, getHeight() + this.y, (Paint) null);
    }

    public final boolean isTouched(MotionEvent motionEvent) {
        if (this.scrolling) {
            // Same screen conversion as Sprite.isTouched, with a box taken from the text size
            // instead of an animation.
            return this.hitBox.containsPoint((int) ((int) this.x - this.screen.offsetX), this.screen.toScreenCoord((int) this.y), getWidth(), getHeight(), (int) motionEvent.getX(), (int) motionEvent.getY());
        }
        return this.hitBox.containsPoint((int) this.x, (int) this.y, getWidth(), getHeight(), (int) motionEvent.getX(), (int) motionEvent.getY());
    }

    public final int getHeight() {
        Rect rect = new Rect();
        ((Paint) null).getTextBounds((String) null, 0, ((String) null).length(), rect);
        return rect.height();
    }

    protected TextSprite() {
        super(null, 0.0f, 0.0f, null, false);
    }
}
