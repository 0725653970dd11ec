package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.widget.ImageView;

import com.zallavio.flappynyancat.R;

public final class CatAnimationHolder {
    public Handler handler;
    public Runnable runnable;
    public ImageView catView;

    /**
     * Only catView is looked up here. handler and runnable stay null until assigned.
     */
    public CatAnimationHolder(Activity activity) {
        catView = (ImageView) activity.findViewById(R.id.img_cat);
    }
}
