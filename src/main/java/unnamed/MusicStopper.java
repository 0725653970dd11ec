package unnamed;

import com.zallavio.flappynyancat.Main;

/**
 * Stops and releases Main.music. The Main argument is not kept.
 */
public final class MusicStopper implements Stoppable {
    public MusicStopper(Main main) {
    }

    @Override
    public final void stop() {
        if (Main.music != null) {
            try {
                Main.music.stop();
                Main.music.release();
            } catch (IllegalStateException e) {
            }
        }
    }
}
