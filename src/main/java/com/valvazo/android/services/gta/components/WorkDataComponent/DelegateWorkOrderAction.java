/*
 * Hands a work order over to another work shift. It queues a DELEGATE_WORK_ORDER change with the
 * order and target shift ids. It then writes an ASSIGNEDTO entry to the work shift log with the
 * delegate's alias, area and shift times, deletes the order from the local database and reloads
 * work data. If the order is missing locally, only the log entry is skipped; if the delete fails,
 * the method stops before the reload.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Intent;

import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkShiftLogEntry;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;

import java.sql.SQLException;
import java.util.Date;

import unnamed.WorkShiftLogStore;
import unnamed.Cache;
import unnamed.Clock;
import unnamed.DatabaseProvider;
import unnamed.ErrorReporter;

public final class DelegateWorkOrderAction extends ComponentAction
{
    public final WorkDataComponent component;

    // Constructors ------------------------------------------------------------------------------------

    public DelegateWorkOrderAction(WorkDataComponent component)
    {
        super(component.handler, WorkDataManager.Request.DELEGATE_WORK_ORDER);

        this.component = component;
    }

    // Methods ------------------------------------------------------------------------------------

    @Override
    public final void handleIntent(Intent intent)
    {
        String workOrderId = intent.getStringExtra(WorkDataManager.Extra.EXTRA_WORKORDER_ID);
        String workShiftId = intent.getStringExtra(WorkDataManager.Extra.EXTRA_WORKSHIFT_ID);
        String workAreaName = intent.getStringExtra(WorkDataManager.Extra.EXTRA_WORK_AREA_NAME);
        String alias = intent.getStringExtra(WorkDataManager.Extra.EXTRA_ALIAS);
        // The dates arrive as Serializable extras; a missing one casts to null and is stored as
        // null on the log entry.
        Date startDate = (Date) intent.getSerializableExtra(WorkDataManager.Extra.EXTRA_START_DATE);
        Date endDate = (Date)intent.getSerializableExtra(WorkDataManager.Extra.EXTRA_END_DATE);

        Dto.DelegateWorkOrder delegateWorkOrder = new Dto.DelegateWorkOrder();
        delegateWorkOrder.setWorkOrderId(workOrderId);
        delegateWorkOrder.setWorkShiftId(workShiftId);
        // The change is queued before any local step, so the delegation is recorded even if the
        // order is missing locally or the delete fails.
        component.changesManager.storeChangeData(delegateWorkOrder, WorkDataManager.Request.DELEGATE_WORK_ORDER, true);

        // Delegate the workOrder locally too

        WorkOrder workOrder = DatabaseProvider.getHelper().getWorkOrder(workOrderId, false, false);
        if (workOrder != null)
        {
            // The entry is stamped with the current time, so it records when the hand-off
            // happened, separately from the delegate's shift start and end dates.
            WorkShiftLogEntry ass = Cache.createLogEntry(workOrder, Clock.now());
            ass.setTaskType("ASSIGNEDTO");
            ass.setDelegatedToAlias(alias);
            ass.setDelegatedToEndTime(endDate);
            ass.setDelegatedToWorkShiftStarted(startDate);
            ass.setDelegatedToWorkAreaName(workAreaName);

            WorkShiftLogStore.getInstance().save(ass);
        }
        else
        {
            component.logMessage("DelegateWorkOrderReqAction: process() - work order not found: " + workOrderId);
        }

        // Remove the workOrder locally
        try{
            // The delete is given a new WorkDataManager built on the component's context, not the
            // component's own manager.
            DatabaseProvider.getHelper().deleteWorkOrder(workOrderId, new WorkDataManager(component.context));
        }
        catch (SQLException e){
            component.logError(e);
            ErrorReporter.reportException(e);
            // Returning here skips reloadWorkData after a failed delete.
            return;
        }

        // Reload the work data

        component.reloadWorkData();
    }
}
