package unnamed;

import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.task.Task;

/**
 * Hands a finished task's result to the action that dispatched it, on that action's handler. The
 * first constructor argument is the runnable's kind (only 0, task results, is used); the action is
 * told the task's own id, which it dispatched the task under.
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
