/*
 * Animates the cat ImageView by cycling twelve drawables, cat10 through cat21, one every 75 ms.
 * Each run posts itself again on the holder's handler before drawing, so once started the loop
 * keeps going until this runnable is removed from that handler. The holder supplies only the
 * handler; the view is passed in directly.
 */
package unnamed;

import android.widget.ImageView;

import com.zallavio.flappynyancat.Main;
import com.zallavio.flappynyancat.R;

public final class CatFrameRunnable implements Runnable {
    private final ImageView catView;
    private CatAnimationHolder holder;
    /**
     * Index of the next drawable to show; the switch handles 0 to 11, and the value wraps after
     * 11.
     */
    private int frame;

    public CatFrameRunnable(CatAnimationHolder holder, ImageView catView) {
        this.holder = holder;
        this.catView = catView;

        // The starting frame comes from Main.randomInt(0, 9), so the cycle need not begin at
        // cat10.
        frame = Main.randomInt(0, 9);
    }

    @Override
    public final void run() {
        // holder.handler is dereferenced here, so it must be assigned before the first run.
        holder.handler.postDelayed(this, 75L);

        switch (frame) {
            case 0:
                catView.setImageResource(R.drawable.cat10);
                break;
            case 1:
                catView.setImageResource(R.drawable.cat11);
                break;
            case 2:
                catView.setImageResource(R.drawable.cat12);
                break;
            case 3:
                catView.setImageResource(R.drawable.cat13);
                break;
            case 4:
                catView.setImageResource(R.drawable.cat14);
                break;
            case 5:
                catView.setImageResource(R.drawable.cat15);
                break;
            case 6:
                catView.setImageResource(R.drawable.cat16);
                break;
            case 7:
                catView.setImageResource(R.drawable.cat17);
                break;
            case 8:
                catView.setImageResource(R.drawable.cat18);
                break;
            case 9:
                catView.setImageResource(R.drawable.cat19);
                break;
            case 10:
                catView.setImageResource(R.drawable.cat20);
                break;
            case 11:
                catView.setImageResource(R.drawable.cat21);
                break;
            default:
                break;
        }
        frame++;
        // Example: after cat21 is shown frame is 11, becomes 12, and resets to 0 so cat10 comes
        // next.
        if (frame >= 12) frame = 0;
    }
}
