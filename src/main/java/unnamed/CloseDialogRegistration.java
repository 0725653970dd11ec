/*
 * Holds a context and an IntentFilter for the CLOSE_SYSTEM_DIALOGS broadcast. The stopper and
 * receiver fields start null and are public so callers can fill them.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;

public final class CloseDialogRegistration {
    public Stoppable stopper;
    public ConnectionReceiver receiver;
    public Context context;
    public IntentFilter filter;

    public CloseDialogRegistration(Context context) {
        this.context = context;
        this.filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    }
}
