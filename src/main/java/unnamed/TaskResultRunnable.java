package unnamed;

import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.task.Task;

/**
 * Hands a finished task's result to the action that dispatched it, on that action's handler.
 */
public final class TaskResultRunnable implements Runnable {

    private final int requestCode;
    private final ComponentAction action;
    private final Task task;
    private final boolean success;

    public TaskResultRunnable(int requestCode, ComponentAction action, Task task, boolean success) {
        this.requestCode = requestCode;
        this.action = action;
        this.task = task;
        this.success = success;
    }

    @Override
    public void run() {
        action.onTaskResult(success, requestCode, task);
    }
}
