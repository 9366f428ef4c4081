/*
 * Turns work order tasks into CREATE_TASK change records marked unresolved and public, then
 * requests a status update to Unresolved for each task. The tasks come either from the intent,
 * with one work spec id for all of them, or, when the intent has no task extra, from a database
 * query for Created tasks of the listed task types in index order. On the database path, each
 * task's work spec id is looked up through its work order. A task whose order yields no work spec
 * id is sent for removal instead. createTask builds the change payload and stores it through a new
 * ChangesManager.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import unnamed.DatabaseProvider;
import unnamed.Logger;
import org.parceler.Parcels;
import unnamed.WorkOrderTaskUtils;

public final class CreateWorkSpecTasksAction extends ComponentAction
{
    public final WorkDataComponent component;
    // Constructors ------------------------------------------------------------------------------------

    public CreateWorkSpecTasksAction(WorkDataComponent component)
    {
        super(component.handler, WorkDataManager.Request.CREATE_WORKSPEC_TASKS);

        this.component = component;
    }

    // Methods ------------------------------------------------------------------------------------

    @Override
    public final void handleIntent(Intent intent)
    {
        // The presence of the extra, not its content, picks the path: an extra holding an empty
        // list does nothing and does not fall back to the database query.
        if (intent.hasExtra(WorkDataManager.Extra.WORKORDER_TASK))
        {
            // the intent contains the tasks together with their workSpecId

            List<WorkOrderTask> workOrderTasks = Parcels.unwrap(intent.getParcelableExtra(WorkDataManager.Extra.WORKORDER_TASK));
            // This single work spec id is applied to every task in the list.
            String workSpecId = intent.getStringExtra(WorkDataManager.Extra.EXTRA_WORKSPEC_ID);

            if (workOrderTasks != null && !workOrderTasks.isEmpty())
            {
                for (WorkOrderTask workOrderTask : workOrderTasks) {
                    createTask(workOrderTask, workSpecId);
                    // createChangeEntry is false here, because createTask has just stored a change
                    // record for this task.
                    component.workDataManager.updateWorkOrderTask(workOrderTask.getId(), workOrderTask.getWorkOrderId(), null, "Unresolved", null, null, false);
                }
            }
        }
        else
        {
            // created tasks are looked up in the database

            OrmLiteDatabaseHelper helper = DatabaseProvider.getHelper();

            List<WorkOrderTask> workOrderTasks;
            try
            {
                QueryBuilder builder = helper.daoProvider.getWorkOrderTaskDao().queryBuilder();
                // Only tasks still in status Created whose type is listed by WorkOrderTaskUtils
                // are picked up; ordering by index keeps the change records in task order.
                builder.where().eq("status", "Created").and().in("taskType", WorkOrderTaskUtils.getTaskTypes());
                builder.orderBy("index", true);
                workOrderTasks = builder.query();
            }
            catch (SQLException e)
            {
                Logger.error("OrmLiteDatabaseHelper", e);
                workOrderTasks = null;
                // If the query fails, no task is processed at all.
                return;
            }

            // The query succeeded, so workOrderTasks is set at this point.
            for (WorkOrderTask workOrderTask : workOrderTasks)
            {
                String workSpecId;
                try
                {
                    QueryBuilder builder = DatabaseProvider.getHelper().daoProvider.getWorkOrderDao().queryBuilder();
                    // Only the workSpecId column is fetched; the order is matched on its _id
                    // against the task's work order id.
                    builder.selectColumns("workSpecId").where().eq("_id", workOrderTask.getWorkOrderId());
                    List<WorkOrder> workOrders = builder.query();
                    // When no order row matches, workSpecId becomes null and the task takes the
                    // removal branch below, the same as after a query error.
                    if (!workOrders.isEmpty())
                    {
                        workSpecId = workOrders.get(0).getWorkSpecId();
                    }
                    else
                    {
                        workSpecId = null;
                    }
                }
                catch (SQLException e)
                {
                    Logger.error("OrmLiteDatabaseHelper", e);
                    workSpecId = null;
                }

                if(workSpecId != null)
                {
                    createTask(workOrderTask, workSpecId);
                    component.workDataManager.updateWorkOrderTask(workOrderTask.getId(), workOrderTask.getWorkOrderId(), null, "Unresolved",null,null, false);
                }
                else{
                    // A task without a resolvable work spec gets no change record; a
                    // REMOVE_WORK_ORDER_TASK request keyed by its task id is sent instead.
                    component.logMessage("Can't find workSpecId for created WorkOrderTask: " + workOrderTask.get_id());
                    WorkDataManager manager = component.workDataManager;
                    Bundle command = new Bundle();
                    command.putString(WorkDataManager.Extra.EXTRA_WORKORDERTASK_ID, workOrderTask.getId());
                    manager.sendRequest(command, WorkDataManager.Request.REMOVE_WORK_ORDER_TASK);
                }
            }
        }
    }

    /**
     * Copies the task's fields into a Dto.CreateTask, forces it public and unresolved, attaches
     * the given work spec id and stores it as CREATE_TASK change data. The payload keeps the
     * task's own id, while taskId gets a new random UUID on every call, so calling this twice for
     * the same task gives two different taskIds.
     */
    public final void createTask(WorkOrderTask workOrderTask, String workSpecId)
    {
        Dto.CreateTask unresolvedWorkOrderTask = new Dto.CreateTask();
        unresolvedWorkOrderTask.setId(workOrderTask.getId());
        unresolvedWorkOrderTask.setClientLocationId(workOrderTask.getClientLocationId());
        unresolvedWorkOrderTask.setComment(workOrderTask.getComment());
        unresolvedWorkOrderTask.setDataValue(workOrderTask.getDataValue());
        unresolvedWorkOrderTask.setExecutedBy(workOrderTask.getExecutedBy());
        unresolvedWorkOrderTask.setExecutedTime(workOrderTask.getExecutedTime());
        unresolvedWorkOrderTask.setFromTime(workOrderTask.getFromTime());
        unresolvedWorkOrderTask.setIndex(workOrderTask.getIndex());
        unresolvedWorkOrderTask.setPublic();
        unresolvedWorkOrderTask.setMinExecutions(workOrderTask.getMinExecutions());
        unresolvedWorkOrderTask.setName(workOrderTask.getName());
        unresolvedWorkOrderTask.markUnresolved();
        unresolvedWorkOrderTask.setTaskType(workOrderTask.getTaskType());
        unresolvedWorkOrderTask.setToTime(workOrderTask.getToTime());
        unresolvedWorkOrderTask.setWorkOrderId(workOrderTask.getWorkOrderId());
        unresolvedWorkOrderTask.setWorkSpecId(workSpecId);
        unresolvedWorkOrderTask.setTaskId(UUID.randomUUID().toString());
        unresolvedWorkOrderTask.setInstruction(workOrderTask.getInstruction());

        // Uses a new ChangesManager on the component's context rather than
        // component.changesManager, and passes false as the third argument.
        new ChangesManager(component.context).storeChangeData(unresolvedWorkOrderTask, WorkDataManager.Request.CREATE_TASK, false);
    }
}
