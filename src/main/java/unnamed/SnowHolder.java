/*
 * Holds the views and scheduling lists for fifty animated ImageViews in the activity layout. The
 * constructor fills stars with img_star1 to img_star50 in order, so index i holds img_star(i+1).
 * handlers and runnables start empty and are not filled here. SnowFlakeRunnable looks up its
 * handler with handlers.get(index), so handlers must hold an entry at every index in use before
 * any runnable runs. The lists are raw ArrayLists, so each get needs a cast, as SnowFlakeRunnable
 * does for Handler.
 */
package unnamed;

import android.app.Activity;
import android.widget.ImageView;

import com.zallavio.flappynyancat.R;

import java.util.ArrayList;

public final class SnowHolder {
    /**
     * A raw list of Handler objects, read by position; a missing index makes SnowFlakeRunnable's
     * get throw IndexOutOfBoundsException.
     */
    public ArrayList handlers = new ArrayList();
    /**
     * Starts empty, and this class never adds to it.
     */
    public ArrayList runnables = new ArrayList();
    /**
     * Fifty views in layout order; an id that is absent from the activity's content adds null,
     * since findViewById returns null for it.
     */
    public ArrayList stars = new ArrayList();

    /**
     * Must be called after the activity's content view is set, or every lookup returns null.
     */
    public SnowHolder(Activity activity) {
        // Index 0 of stars is img_star1, and the same offset of one holds for all fifty entries.
        stars.add((ImageView) activity.findViewById(R.id.img_star1));
        stars.add((ImageView) activity.findViewById(R.id.img_star2));
        stars.add((ImageView) activity.findViewById(R.id.img_star3));
        stars.add((ImageView) activity.findViewById(R.id.img_star4));
        stars.add((ImageView) activity.findViewById(R.id.img_star5));
        stars.add((ImageView) activity.findViewById(R.id.img_star6));
        stars.add((ImageView) activity.findViewById(R.id.img_star7));
        stars.add((ImageView) activity.findViewById(R.id.img_star8));
        stars.add((ImageView) activity.findViewById(R.id.img_star9));
        stars.add((ImageView) activity.findViewById(R.id.img_star10));
        stars.add((ImageView) activity.findViewById(R.id.img_star11));
        stars.add((ImageView) activity.findViewById(R.id.img_star12));
        stars.add((ImageView) activity.findViewById(R.id.img_star13));
        stars.add((ImageView) activity.findViewById(R.id.img_star14));
        stars.add((ImageView) activity.findViewById(R.id.img_star15));
        stars.add((ImageView) activity.findViewById(R.id.img_star16));
        stars.add((ImageView) activity.findViewById(R.id.img_star17));
        stars.add((ImageView) activity.findViewById(R.id.img_star18));
        stars.add((ImageView) activity.findViewById(R.id.img_star19));
        stars.add((ImageView) activity.findViewById(R.id.img_star20));
        stars.add((ImageView) activity.findViewById(R.id.img_star21));
        stars.add((ImageView) activity.findViewById(R.id.img_star22));
        stars.add((ImageView) activity.findViewById(R.id.img_star23));
        stars.add((ImageView) activity.findViewById(R.id.img_star24));
        stars.add((ImageView) activity.findViewById(R.id.img_star25));
        stars.add((ImageView) activity.findViewById(R.id.img_star26));
        stars.add((ImageView) activity.findViewById(R.id.img_star27));
        stars.add((ImageView) activity.findViewById(R.id.img_star28));
        stars.add((ImageView) activity.findViewById(R.id.img_star29));
        stars.add((ImageView) activity.findViewById(R.id.img_star30));
        stars.add((ImageView) activity.findViewById(R.id.img_star31));
        stars.add((ImageView) activity.findViewById(R.id.img_star32));
        stars.add((ImageView) activity.findViewById(R.id.img_star33));
        stars.add((ImageView) activity.findViewById(R.id.img_star34));
        stars.add((ImageView) activity.findViewById(R.id.img_star35));
        stars.add((ImageView) activity.findViewById(R.id.img_star36));
        stars.add((ImageView) activity.findViewById(R.id.img_star37));
        stars.add((ImageView) activity.findViewById(R.id.img_star38));
        stars.add((ImageView) activity.findViewById(R.id.img_star39));
        stars.add((ImageView) activity.findViewById(R.id.img_star40));
        stars.add((ImageView) activity.findViewById(R.id.img_star41));
        stars.add((ImageView) activity.findViewById(R.id.img_star42));
        stars.add((ImageView) activity.findViewById(R.id.img_star43));
        stars.add((ImageView) activity.findViewById(R.id.img_star44));
        stars.add((ImageView) activity.findViewById(R.id.img_star45));
        stars.add((ImageView) activity.findViewById(R.id.img_star46));
        stars.add((ImageView) activity.findViewById(R.id.img_star47));
        stars.add((ImageView) activity.findViewById(R.id.img_star48));
        stars.add((ImageView) activity.findViewById(R.id.img_star49));
        stars.add((ImageView) activity.findViewById(R.id.img_star50));
    }
}
