package unnamed;

import com.valvazo.android.model.entities.WorkOrderTask;

/**
 * Host callbacks to show a message or a task and to judge whether a task is selectable.
 */
public interface WorkOrderTaskHost {

    void showMessage(String str);

    void showTask(WorkOrderTask workOrderTask);

    boolean isTaskSelectable(WorkOrderTask workOrderTask);
}
