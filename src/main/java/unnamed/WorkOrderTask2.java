/*
 * Runnable whose kind picks one of two actions for a work order details screen. Kind 0 refreshes
 * the fragment's state sections, and any other kind cancels a running timer alarm.
 */
package unnamed;

import com.valvazo.android.App;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.PanicAlarmManager;
import com.valvazo.android.ui.features.workorder.WorkOrderDetailsFragment;

public final class WorkOrderTask2 implements Runnable {
    public final int kind;
    public final WorkOrderDetailsFragment fragment;

    public WorkOrderTask2(WorkOrderDetailsFragment fragment, int variant) {
        this.kind = variant;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.fragment.updateStateSections();
                return;
            default:
                // The cancel request is sent only while the stored preference marks the timer
                // alarm as active, and it carries no extras bundle.
                if (PreferencesHelper.getInstance().isTimerAlarmActive(App.instance)) {
                    new PanicAlarmManager(App.instance).sendRequest(null, "pa_cancel_timer_alarm");
                    return;
                }
                return;
        }
    }
}
