/*
 * Runnable that builds a Dto.ReportClosingAlarmTask, with the argument as work-order id and the
 * time field as alarm number. It stores the task through a ChangesManager under "leave_alarm",
 * then sets the owning component's alarm state to 5 for that work order.
 */
package unnamed;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmAction;
import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmComponent;

/**
 * Reports a leave alarm. (The Crashlytics log-write kinds that shared this class are the Firebase
 * Crashlytics library's own, which the app uses as shipped.)
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Passed to setAlarmNumber; run never uses it as a time.
     */
    public final long time;
    public final String argument;

    // LeaveAlarmAction type constructor
    public TaskRunnable(LeaveAlarmAction action, String argument, long time) {
        // The only constructor fixes kind at 2, and run has only a default branch, so every
        // instance takes the same path.
        this.kind = 2;
        this.target = action;
        this.argument = argument;
        this.time = time;
    }

    @Override
    public final void run() {
        int currentKind = this.kind;
        long currentTime = this.time;
        String currentArgument = this.argument;
        Object capturedTarget = this.target;

        switch (currentKind) {
            default:
                LeaveAlarmAction action = (LeaveAlarmAction) capturedTarget;
                Dto.ReportClosingAlarmTask reportTask = new Dto.ReportClosingAlarmTask();
                reportTask.setWorkOrderId(currentArgument);
                reportTask.setAlarmNumber(currentTime);

                LeaveAlarmComponent alarmComponent = action.component;
                new ChangesManager(alarmComponent.context).storeChangeData(reportTask, "leave_alarm", true);
                alarmComponent.updateAlarmState(5, currentArgument);
                break;
        }
    }
}
