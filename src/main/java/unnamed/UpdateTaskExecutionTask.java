package unnamed;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.valvazo.android.model.entities.WorkOrderTask;

import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Stores the execution of one work order task: status, who executed it and when, its data value,
 * client location and comment. result holds the updated task, or null when no task has that id.
 */
public final class UpdateTaskExecutionTask implements Callable<WorkOrderTask> {

    public final OrmLiteSqliteOpenHelper helper;
    public final String taskId;
    public final String status;
    public final String executedBy;
    public final Date executedAt;
    public final String dataValue;
    public final String clientLocationId;
    public final String comment;

    public WorkOrderTask result;

    public UpdateTaskExecutionTask(OrmLiteSqliteOpenHelper helper, String taskId, String status, String executedBy,
                                   Date executedAt, String dataValue, String clientLocationId, String comment) {
        this.helper = helper;
        this.taskId = taskId;
        this.status = status;
        this.executedBy = executedBy;
        this.executedAt = executedAt;
        this.dataValue = dataValue;
        this.clientLocationId = clientLocationId;
        this.comment = comment;
    }

    @Override
    public WorkOrderTask call() throws Exception {
        Dao<WorkOrderTask, Object> taskDao = this.helper.getDao(WorkOrderTask.class);
        WorkOrderTask task = taskDao.queryBuilder().where().eq("_id", this.taskId).queryForFirst();
        if (task != null) {
            task.setStatus(this.status);
            task.setExecutedBy(this.executedBy);
            task.setExecutedTime(this.executedAt);
            task.setDataValue(this.dataValue);
            task.setClientLocationId(this.clientLocationId);
            task.setComment(this.comment);
            taskDao.update(task);
        }
        this.result = task;
        return task;
    }
}
