/*
 * Once confirmed is set, running does nothing. Otherwise it logs the timer alarm id with the
 * kind's label and asks a freshly built ChangesManager to sync.
 */
package unnamed;

import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;

/**
 * Waits for the server to confirm a cancelled (kind 0) or updated (kind 1) timer alarm. The timer
 * transaction is already in the change queue; when this runs unconfirmed, the queue is pushed
 * again.
 */
public final class AlarmTimerTask implements Runnable {
    public final BaseServiceComponent component;
    public final int kind;
    public boolean confirmed;
    public String alarmTimerId;

    public AlarmTimerTask(BaseServiceComponent component, int kind) {
        this.component = component;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (confirmed) {
            return;
        }
        // Any kind other than 0 is logged as an update, and an unset id is logged as "null".
        component.logMessage((kind == 0 ? "Timer alarm cancel" : "Timer alarm update")
                + " not confirmed: " + alarmTimerId);
        new ChangesManager(component.context).requestSync();
    }
}
