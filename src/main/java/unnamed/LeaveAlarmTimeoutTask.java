/*
 * A Runnable that, when run, looks up the work order's leave-alarm state in the component. It
 * moves that state from REQUESTED_NO_ACK to REQUESTED_NO_ACK_TIMEOUT. The delay is applied by
 * whoever schedules it; run does not wait.
 */
package unnamed;

import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmComponent;
import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmState;

/**
 * Runs when a leave-alarm request has waited its timeout: a request still unanswered becomes
 * "no answer, timed out", which lets the guard leave.
 */
public final class LeaveAlarmTimeoutTask implements Runnable {
    public final LeaveAlarmComponent component;
    public final String workOrderId;
    public final long delayMillis;

    public LeaveAlarmTimeoutTask(LeaveAlarmComponent component, String workOrderId, long delayMillis) {
        this.component = component;
        this.workOrderId = workOrderId;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        LeaveAlarmState state = LeaveAlarmState.findLeaveAlarmState(component.alarmStates, workOrderId);
        // No state for the work order, or any other state such as an answered request, leaves
        // things unchanged. A task that fires after an answer therefore has no effect.
        if (state != null && state.getAlarmState() == LeaveAlarmState.REQUESTED_NO_ACK) {
            component.updateAlarmState(LeaveAlarmState.REQUESTED_NO_ACK_TIMEOUT, workOrderId);
        }
    }
}
