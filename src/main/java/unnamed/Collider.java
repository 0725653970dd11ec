/*
 * Axis-aligned hit tests on integer boxes given as a position plus a size, built as RectF objects
 * kept in fields.
 */
package unnamed;

import android.graphics.RectF;

public final class Collider {
    private RectF box = null;
    private RectF otherBox = null;

    public final boolean containsPoint(int x, int y, int width, int height, int pointX, int pointY) {
        this.box = new RectF(x, y, x + width, y + height);
        // The comparisons are strict, so a point on an edge is outside: a box with x=10 and width
        // 20 contains pointX 11 to 29 only.
        return pointX > x && pointY > y && pointX < x + width && pointY < y + height;
    }

    public final boolean intersects(int x1, int y1, int width1, int height1, int x2, int y2, int width2, int height2) {
        this.box = new RectF(x1, y1, x1 + width1, y1 + height1);
        this.otherBox = new RectF(x2, y2, x2 + width2, y2 + height2);
        // When RectF.intersect returns true it also replaces box with the overlap region.
        return this.box.intersect(this.otherBox);
    }
}
