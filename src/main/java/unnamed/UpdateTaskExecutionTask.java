/*
 * Works in two steps on one database helper. First, the task DAO writes each unresolved task of
 * the order back one by one. Then the helper's updateWorkOrderState changes the order, and
 * getWorkOrder reads it back. The value returned by call is also kept in result, so it can be read
 * from the field after the task has run.
 */
package unnamed;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;

import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Cancels one work order, as the update actions ask for the "Cancelled" and "ResponderCancelled"
 * states: its unresolved tasks are cancelled with the remaining-tasks comment, then the order
 * takes the new state with the order comment, which queues the change for the server. result
 * holds the stored order, or null when no order has that id.
 */
public final class UpdateTaskExecutionTask implements Callable<WorkOrder> {

    /**
     * Must be an OrmLiteDatabaseHelper: call casts it only after the task updates, so another
     * helper type fails with ClassCastException once the tasks have already been changed.
     */
    public final OrmLiteSqliteOpenHelper helper;
    public final String workOrderId;
    public final String workFlowStateId;
    public final String comment;
    public final Date executedAt;
    public final String cancelTaskComment;
    public final String responderId;
    public final String stateKey;

    public WorkOrder result;

    public UpdateTaskExecutionTask(OrmLiteSqliteOpenHelper helper, String workOrderId, String workFlowStateId, String comment,
                                   Date executedAt, String cancelTaskComment, String responderId, String stateKey) {
        this.helper = helper;
        this.workOrderId = workOrderId;
        this.workFlowStateId = workFlowStateId;
        this.comment = comment;
        this.executedAt = executedAt;
        this.cancelTaskComment = cancelTaskComment;
        this.responderId = responderId;
        this.stateKey = stateKey;
    }

    @Override
    public WorkOrder call() throws Exception {
        Dao<WorkOrderTask, Object> taskDao = this.helper.getDao(WorkOrderTask.class);
        // queryForEq matches the workOrderId column exactly; an order with no tasks, or an unknown
        // id, gives an empty list, and the loop does nothing.
        for (WorkOrderTask task : taskDao.queryForEq("workOrderId", this.workOrderId)) {
            // Resolved tasks keep their status and comment; only unresolved ones get the
            // "Cancelled" status and cancelTaskComment.
            if (task.isUnresolved()) {
                task.setStatus("Cancelled");
                task.setComment(this.cancelTaskComment);
                taskDao.update(task);
            }
        }
        OrmLiteDatabaseHelper db = (OrmLiteDatabaseHelper) this.helper;
        // The state change gets the order comment, the new state key, the workflow state id, the
        // execution time and the responder, in that order of arguments.
        db.updateWorkOrderState(this.workOrderId, this.comment, this.stateKey, this.workFlowStateId, this.executedAt, this.responderId);
        this.result = db.getWorkOrder(this.workOrderId, false, false);
        return this.result;
    }
}
