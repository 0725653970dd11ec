/*
 * Animates one snow ImageView by cycling ten drawables, neige1 through neige10, one every 100 ms.
 * Its handler is taken from SnowHolder.handlers at this runnable's index. Each run reposts itself
 * on that handler before drawing, so the loop continues until the runnable is removed from it.
 */
package unnamed;

import android.os.Handler;
import android.widget.ImageView;

import com.zallavio.flappynyancat.Main;
import com.zallavio.flappynyancat.R;

public final class SnowFlakeRunnable implements Runnable {
    private final ImageView flakeView;
    /**
     * Position in SnowHolder.handlers; a handler must exist at this index before run is called.
     */
    private final int index;
    private SnowHolder holder;
    private int frame;

    public SnowFlakeRunnable(SnowHolder holder, int index, ImageView flakeView) {
        this.holder = holder;
        this.index = index;
        this.flakeView = flakeView;

        // The starting frame comes from Main.randomInt(0, 9), so separate flakes need not be in
        // step.
        frame = Main.randomInt(0, 9);
    }

    @Override
    public final void run() {
        ((Handler) holder.handlers.get(index)).postDelayed(this, 100L);

        switch (frame) {
            case 0:
                flakeView.setImageResource(R.drawable.neige1);
                break;
            case 1:
                flakeView.setImageResource(R.drawable.neige2);
                break;
            case 2:
                flakeView.setImageResource(R.drawable.neige3);
                break;
            case 3:
                flakeView.setImageResource(R.drawable.neige4);
                break;
            case 4:
                flakeView.setImageResource(R.drawable.neige5);
                break;
            case 5:
                flakeView.setImageResource(R.drawable.neige6);
                break;
            case 6:
                flakeView.setImageResource(R.drawable.neige7);
                break;
            case 7:
                flakeView.setImageResource(R.drawable.neige8);
                break;
            case 8:
                flakeView.setImageResource(R.drawable.neige9);
                break;
            case 9:
                flakeView.setImageResource(R.drawable.neige10);
                break;
            default:
                break;
        }
        frame++;
        // Example: after neige10 is shown frame is 9, becomes 10, and wraps to 0.
        if (frame >= 10) frame = 0;
    }
}
