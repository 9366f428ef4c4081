/*
 * Implemented by the host: it opens a task's detail, records a checkpoint result with data value,
 * status, comment, execution time and a sync flag, and cancels a task.
 */
package unnamed;

import com.valvazo.android.model.entities.WorkOrderTask;

import java.util.Date;

/**
 * The host activity of the task dialogs: opens a task and stores its results.
 */
public interface TaskListener {

    void openTaskDetail(WorkOrderTask task);

    void setCheckpointResult(String taskId, String workOrderId, String dataValue, String status, String comment,
            Date executedTime, boolean sync);

    void onCancelTaskClicked(WorkOrderTask task);
}
