/*
 * On every broadcast it receives, this class calls startSync on the changes component twice, first
 * with true and then with false.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valvazo.android.services.gta.components.ChangesComponent.ChangesComponent;

/**
 * Receives the change-set sync alarm ("FILTER_WORKDATA_SYNC_ALARM"): sends the stored changes now
 * and sets the alarm for the next interval.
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
        // The intent is not inspected, so any broadcast this receiver is registered for triggers
        // both calls in this order.
        component.startSync(true);
        component.startSync(false);
    }
}
