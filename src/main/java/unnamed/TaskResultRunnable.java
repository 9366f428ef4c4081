package unnamed;

import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.task.Task;

/**
 * Hands a finished task's result to the action that dispatched it, on that action's handler. The
 * action tells its tasks apart by the task's id; the first argument is the callers' kind tag.
 */
public final class TaskResultRunnable implements Runnable {

    private final int kind;
    private final ComponentAction action;
    private final Task task;
    private final boolean success;

    public TaskResultRunnable(int kind, ComponentAction action, Task task, boolean success) {
        this.kind = kind;
        this.action = action;
        this.task = task;
        this.success = success;
    }

    @Override
    public void run() {
        action.onTaskResult(success, task.taskId, task);
    }
}
