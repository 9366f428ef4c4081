package unnamed;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmAction;
import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmComponent;

/**
 * kind 0 reposts itself as kind 1 on the disk-write executor. kind 1 writes the argument and time
 * to the log. Any other kind reports a leave alarm.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final long time;
    public final String argument;

    // LeaveAlarmAction type constructor
    public TaskRunnable(LeaveAlarmAction action, String argument, long time) {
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
            case 0:
                PreferenceStore store = (PreferenceStore) capturedTarget;
                store.workers.diskWrite.submit(new TaskRunnable(store, this.time, this.argument, 1));
                break;
            case 1:
                PreferenceStore prefStore = (PreferenceStore) capturedTarget;
                com.google.firebase.crashlytics.internal.common.a crashHandler = prefStore.controller;
                UncaughtHandler appData = crashHandler.n;
                // The log write is skipped while the uncaught handler is handling an exception.
                // With no handler it always writes.
                if (appData == null || !appData.handlingException.get()) {
                    ((LogStore) crashHandler.i.n).writeToLog(currentArgument, currentTime);
                }
                break;
            default:
                LeaveAlarmAction action = (LeaveAlarmAction) capturedTarget;
                Dto.ReportClosingAlarmTask reportTask = new Dto.ReportClosingAlarmTask();
                reportTask.setWorkOrderId(currentArgument);
                // For leave alarms the time field carries the alarm number.
                reportTask.setAlarmNumber(currentTime);

                LeaveAlarmComponent alarmComponent = action.component;
                // The change is stored under "leave_alarm" before the component's state is moved
                // to 5.
                new ChangesManager(alarmComponent.context).storeChangeData(reportTask, "leave_alarm", true);
                alarmComponent.updateAlarmState(5, currentArgument);
                break;
        }
    }

    // PreferenceStore type constructor
    public TaskRunnable(PreferenceStore store, long alarmNumber, String argument, int kind) {
        this.kind = kind;
        this.target = store;
        this.time = alarmNumber;
        this.argument = argument;
    }
}
