/*
 * Deletes one locally stored work order task, but only while its status is still "Created", then
 * announces a content change for that task id. A database error is logged on both the component
 * and the logger, and the method returns before any broadcast. If no row matches, the delete
 * removes nothing but the content change is still sent.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

import unnamed.DatabaseProvider;
import unnamed.FcmTokenHandler;
import unnamed.Logger;

public final class RemoveWorkOrderTaskAction extends ComponentAction
{
    public final WorkDataComponent workDataComponent;

    public RemoveWorkOrderTaskAction(WorkDataComponent workDataComponent)
    {
        super(workDataComponent.handler, "remove_workorder_task");
        this.workDataComponent = workDataComponent;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        String workOrderTaskId = intent.getStringExtra("extra_workorder_task_id");
        try
        {
            // Only tasks that are still in the created state are removed
            DeleteBuilder deleteOrSetNullBuilder = DatabaseProvider.getHelper().daoProvider.getWorkOrderTaskDao().deleteBuilder();
            // Both conditions must hold, so a task that has moved past "Created" stays in the
            // database.
            deleteOrSetNullBuilder.where().eq("_id", workOrderTaskId).and().eq("status", "Created");
            deleteOrSetNullBuilder.delete();
        }
        catch (SQLException e)
        {
            // Returning here means listeners are not told of a change when the delete fails.
            workDataComponent.logError(e);
            Logger.error("RemoveWorkOrderTaskAction", e);
            return;
        }
        workDataComponent.workDataManager.sendContentChange(2, workOrderTaskId);
    }
}
