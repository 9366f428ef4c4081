package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valvazo.android.services.gta.components.ChangesComponent.ChangesComponent;

/**
 * Receives the change-set sync alarm (kind 3): the queued changes are sent now and the next
 * alarm is set.
 */
public final class SyncAlarmReceiver extends BroadcastReceiver {
    public final ChangesComponent component;
    public final int kind;

    public SyncAlarmReceiver(ChangesComponent component, int kind) {
        this.component = component;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        component.startSync(true);
        component.startSync(false);
    }
}
