/*
 * Saves one WorkOrderTask taken from the intent to the local database, with or without a change
 * entry; an SQLException is only logged through the component.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Intent;

import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.services.gta.components.ComponentAction;

import java.sql.SQLException;

import unnamed.DatabaseProvider;
import org.parceler.Parcels;

public final class CreateWorkOrderTaskAction extends ComponentAction
{
    public final WorkDataComponent component;

    // Constructors ------------------------------------------------------------------------------------

    public CreateWorkOrderTaskAction(WorkDataComponent component)
    {
        super(component.handler, WorkDataManager.Request.CREATE_WORK_ORDER_TASK);

        this.component = component;
    }

    // Methods ------------------------------------------------------------------------------------

    @Override
    public final void handleIntent(Intent intent)
    {
        WorkOrderTask workOrderTask = Parcels.unwrap(intent.getParcelableExtra(WorkDataManager.Extra.WORKORDER_TASK));
        // Defaults to true, so a change entry is created unless the sender explicitly passes
        // false; sendCreateWorkOrderTask never writes this extra.
        boolean createChangeEntry = intent.getBooleanExtra(WorkDataManager.Extra.CREATE_CHANGE_ENTRY, true);
        try
        {
            DatabaseProvider.getHelper().saveWorkOrderTask(component.context, workOrderTask, createChangeEntry);
        }
        catch (SQLException e)
        {
            // No result is sent back, so a failed save is visible only in the log.
            component.logError(e);
        }
    }
}
