/*
 * Updates one work order task from intent extras and then follows up on its work order. The
 * non-null fields are collected into an update builder. Before the row is written, the task's
 * stored work order may be auto-started and location values are refreshed from the stored task.
 * The row is then updated, optionally stored as change data and announced as a content change.
 * Finally, the work order named in the intent is checked. A further content change is sent only
 * when none of its tasks is unresolved and its scheme does not report it resolved.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.util.Log;

import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.model.entities.Responder;
import com.valvazo.android.model.entities.WorkFlowScheme;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.DeviceComponent.support.LocationValueManager;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.util.Date;

import unnamed.AppSettings;
import unnamed.Clock;
import unnamed.DatabaseProvider;
import unnamed.Logger;
import unnamed.WorkFlowManager;

public final class UpdateWorkOrderTaskAction extends ComponentAction
{

    public final WorkDataComponent component;

    public UpdateWorkOrderTaskAction(WorkDataComponent component)
    {
        super(component.handler, "update_workorder_task");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        String workOrderTaskId = intent.getStringExtra("extra_workorder_task_id");
        String workOrderId = intent.getStringExtra("extra_workorder_id");
        String dataValue = intent.getStringExtra("extra_data_value");
        String status = intent.getStringExtra("extra_status");
        String comment = intent.getStringExtra("extra_comment");
        Date executedTime = (Date) intent.getSerializableExtra("extra_executed_time");
        // Defaults to true; a sender passes false to update the row locally without storing change
        // data.
        boolean createChangeEntry = intent.getBooleanExtra("create_change_entry", true);

        final Dto.UpdateWorkOrderTask updateDto = new Dto.UpdateWorkOrderTask();
        updateDto.setDataValue(dataValue);
        updateDto.setStatus(status);
        updateDto.setComment(comment);
        updateDto.setWorkOrderTaskId(workOrderTaskId);
        updateDto.setExecutedTime(executedTime);

        OrmLiteDatabaseHelper dbhelper = DatabaseProvider.getDatabaseHelper();
        final Context context = component.context;
        // The label lets a missing task leave the whole try block. That skips the row update, the
        // change entry and the content change, but the completion check below still runs.
        updateTask:
        try
        {
            UpdateBuilder builder = dbhelper.daoProvider.getWorkOrderTaskDao().updateBuilder();
            // Only non-null fields are written. If none are given, the update below has no columns
            // to set and throws an exception, which is caught.
            if (updateDto.getDataValue() != null)
            {
                builder.updateColumnValue("dataValue", updateDto.getDataValue());
            }
            if (updateDto.getExecutedTime() != null)
            {
                builder.updateColumnValue("executedTime", updateDto.getExecutedTime());
            }
            if (updateDto.getStatus() != null)
            {
                builder.updateColumnValue("status", updateDto.getStatus());
            }
            if (updateDto.getComment() != null)
            {
                // The comment is wrapped in a SelectArg, so ORMLite sends it as a bound argument
                // instead of placing it in the statement text.
                builder.updateColumnValue("comment", new SelectArg(updateDto.getComment()));
            }
            if (updateDto.getExecutedTime() != null)
            {
                builder.updateColumnValue("executedTime", updateDto.getExecutedTime());
            }

            // This inner block catches any exception, so a failure while auto-starting or
            // refreshing location values is logged and the task row is still updated.
            try
            {
                // The task is read before the update, so the auto-start and LocationValueManager
                // see its stored values, not the new ones.
                WorkOrderTask workOrderTask = dbhelper.getWorkOrderTask(updateDto.getWorkOrderTaskId());
                if (workOrderTask == null)
                {
                    Log.w("OrmLiteDatabaseHelper",
                            "Trying to update a WorkOrderTask that doesn't exist in the database.");
                    break updateTask;
                }
                String taskWorkOrderId = workOrderTask.getWorkOrderId();
                // The work order used for auto-start comes from the stored task, not from the work
                // order id in the intent.
                WorkOrder order = dbhelper.getWorkOrder(taskWorkOrderId, false, false);
                String workFlowSchemeId = order.getWorkFlowSchemeId();
                Date now = Clock.now();
                String pausedStateId = WorkFlowManager.getInstance().getStateId(workFlowSchemeId, "Paused");
                // Start the work order if it has no state yet or is paused
                if (WorkFlowManager.getInstance().isAutoStartEnabled(workFlowSchemeId)
                        && (order.getWorkFlowStateId() == null || order.getWorkFlowStateId().equals(pausedStateId)))
                {
                    // An executed time from the intent becomes the start time; without one the
                    // current time is used.
                    Date startTime = updateDto.getExecutedTime() != null ? updateDto.getExecutedTime() : now;
                    String startedStateId = WorkFlowManager.getInstance().getStateId(workFlowSchemeId, "Started");
                    int serverVersion = AppSettings.getInstance().getServiceProtocolVersion();
                    Responder responderRole = order.getResponderRole();
                    // If the scheme has no "Started" state, no auto-start happens even when
                    // auto-start is enabled.
                    if (startedStateId != null)
                    {
                        // The responder role's id is passed only when the order has a role and the
                        // protocol version is above 330. For example, version 330 with a role
                        // still passes null.
                        if (responderRole != null && serverVersion > 330)
                        {
                            dbhelper.updateWorkOrderState(taskWorkOrderId, null, "Started", startedStateId,
                                    startTime, responderRole.getId());
                        }
                        else
                        {
                            dbhelper.updateWorkOrderState(taskWorkOrderId, null, "Started", startedStateId,
                                    startTime, null);
                        }
                    }
                }
                LocationValueManager.getInstance().updateFromTask(workOrderTask);
                dbhelper.notifier.notifyChanged(3);
            }
            catch (Exception e)
            {
                Logger.logException("OrmLiteDatabaseHelper", e);
            }

            // The collected columns are applied only to the row with the given task id.
            builder.where().eq("_id", updateDto.getWorkOrderTaskId());
            builder.update();
            if (createChangeEntry)
            {
                new ChangesManager(context).storeChangeData(updateDto, "update_workorder_task", false);
            }
            new WorkDataManager(context).sendContentChange(2, updateDto.getWorkOrderTaskId());
        }
        catch (SQLException | java.sql.SQLException | IllegalArgumentException e)
        {
            // Only these exception types are caught; any other exception leaves the method before
            // the completion check.
            Logger.logException("OrmLiteDatabaseHelper", e);
        }

        // A missing order or a null task list skips the check, and nothing more is sent.
        WorkOrder workOrder = DatabaseProvider.getDatabaseHelper().getWorkOrder(workOrderId, true, false);
        if (workOrder != null && workOrder.getTasks() != null)
        {
            for (WorkOrderTask task : workOrder.getTasks())
            {
                // One "Unresolved" task is enough to stop. For example, tasks with statuses "Done"
                // and "Unresolved" send nothing.
                if ("Unresolved".equals(task.getStatus()))
                {
                    return;
                }
            }
            WorkFlowScheme scheme = WorkFlowManager.getInstance().getScheme(workOrder.getWorkFlowSchemeId());
            // A scheme that reports the order resolved also ends the method. A missing scheme does
            // not, so the content change is still sent.
            if (scheme != null && scheme.isWorkOrderResolved(workOrder))
            {
                return;
            }
            new WorkDataManager(context).sendContentChange(3, workOrderId);
        }
    }
}
