/*
 * Implements the manager's leave-alarm listener by clearing the manager's listener on the first
 * call, so later state updates do not reach this object.
 */
package unnamed;

import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmManager;
import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmState;

import java.util.List;

/**
 * One-shot listener a shown chief request registers with the leave-alarm manager: the first
 * states that arrive end the registration.
 */
public final class LeaveAlarmCallback implements LeaveAlarmManager.ILeaveAlarm {
    public final MessageDetailView view;
    public final LeaveAlarmManager manager;

    public LeaveAlarmCallback(MessageDetailView view, LeaveAlarmManager manager) {
        this.view = view;
        this.manager = manager;
    }

    @Override
    public void onLeaveAlarmStates(List<LeaveAlarmState> leaveAlarmStates) {
        // Called whatever the list holds, including an empty or null list, since the list is not
        // read.
        manager.clearListener();
    }
}
