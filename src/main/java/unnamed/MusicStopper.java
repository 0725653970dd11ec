package unnamed;

import com.zallavio.flappynyancat.Main;

/**
 * Stops and releases Main.mp. The Main argument is not kept.
 */
public final class MusicStopper implements Stoppable {
    public MusicStopper(Main main) {
    }

    @Override
    public final void stop() {
        if (Main.mp != null) {
            try {
                Main.mp.stop();
                Main.mp.release();
            } catch (IllegalStateException e) {
            }
        }
    }
}
