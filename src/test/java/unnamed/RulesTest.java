/*
 * Unit checks for three rule-holding classes under Robolectric with native graphics. They cover
 * the high-score table's order and size, the collider's treatment of shared edges, and how a
 * sprite sheet is cut into frames.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {
    @Test
    public void highScoresInsertInOrderNewerAboveEqualKeepFiveAndDefaultAnEmptyName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HighScores scores = new HighScores(activity);
        scores.nameInput = new EditText(activity);
        String[] names = {"a", "b", "c", "d", "e", "f", ""};
        int[] points = {5, 3, 5, 1, 4, 2, 6};
        for (int i = 0; i < names.length; i++) {
            scores.nameInput.setText(names[i]);
            // All seven go to mode 1: a5; b3 below it; c5 above the equal a5; d1 last; e4 between
            // a and b; f2 pushes d1 out of the five; the empty name becomes Player with 6 at the
            // top, pushing f2 out.
            scores.submitScore(points[i], "Player", 1);
        }
        ScoreEntry[] table = scores.loadScores(1);
        String[] tableNames = new String[table.length];
        int[] tablePoints = new int[table.length];
        for (int i = 0; i < table.length; i++) {
            tableNames[i] = table[i].name;
            tablePoints[i] = table[i].score;
        }
        assertArrayEquals(new String[]{"Player", "c", "a", "e", "b"}, tableNames);
        assertArrayEquals(new int[]{6, 5, 5, 4, 3}, tablePoints);
    }

    @Test
    public void colliderLeavesSharedEdgesOut() {
        Collider collider = new Collider();
        // Boxes that only touch along an edge do not overlap, and a point on an edge is not
        // inside; an overlap of one unit at (9, 9) counts.
        assertFalse(collider.intersects(0, 0, 10, 10, 10, 0, 10, 10));
        assertFalse(collider.intersects(0, 0, 10, 10, 0, 10, 10, 10));
        assertTrue(collider.intersects(0, 0, 10, 10, 9, 9, 10, 10));
        assertFalse(collider.containsPoint(0, 0, 10, 10, 0, 5));
        assertFalse(collider.containsPoint(0, 0, 10, 10, 5, 10));
        assertTrue(collider.containsPoint(0, 0, 10, 10, 1, 9));
    }

    @Test
    public void sheetIsCutIntoTwelveFramesLeftToRight() {
        Bitmap sheet = Bitmap.createBitmap(120, 10, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 10; y++) {
                // Each 10-pixel slice gets its own red, slice i having red i times 20, so the
                // sampled colour names the slice.
                sheet.setPixel(x, y, Color.rgb(x / 10 * 20, 0, 0));
            }
        }
        FrameAnimation animation = new FrameAnimation(sheet, 20f, 12, 12, 425);
        assertEquals(12, animation.frames.length);
        for (int i = 0; i < 12; i++) {
            // Each 10 by 10 slice comes back scaled to 20 by 20, and its centre pixel keeps the
            // slice's colour, in left-to-right order.
            assertEquals(20, animation.frames[i].getWidth());
            assertEquals(20, animation.frames[i].getHeight());
            assertEquals(Color.rgb(i * 20, 0, 0), animation.frames[i].getPixel(10, 10));
        }
    }
}
