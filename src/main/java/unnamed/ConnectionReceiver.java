package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the close-system-dialogs broadcast (home key, recent apps) and stops the registration's
 * stopper.
 */
public final class ConnectionReceiver extends BroadcastReceiver {
    private final CloseDialogRegistration registration;

    public ConnectionReceiver(CloseDialogRegistration registration) {
        this.registration = registration;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        registration.stopper.stop();
    }
}
