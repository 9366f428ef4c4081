/*
 * Changes the workflow state of a work order without a responder. Cancellation keys go through the
 * task-execution update with the cancel comment, and all other keys go through the work-order
 * state update; both are stamped with the current time. A change sync is then started, work data
 * is reloaded and, for three state keys, a location state event is sent.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationManager;

import unnamed.Clock;
import unnamed.DatabaseProvider;

public final class UpdateWorkOrderAction extends ComponentAction
{
    public final WorkDataComponent component;

    public UpdateWorkOrderAction(WorkDataComponent component)
    {
        super(component.handler, "update_workorder");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        WorkDataComponent component = this.component;
        GTALocationManager locationManager = component.locationManager;

        // Location tracking stops for any request that carries a state key, whatever the key is,
        // and before the state is written.
        if (intent.hasExtra("extra_state_key"))
        {
            locationManager.stopTracking();
        }

        String workOrderId = intent.getStringExtra("extra_workorder_id");
        String stateKey = DatabaseProvider.getExtraString(intent, "extra_state_key");
        String workFlowStateId = DatabaseProvider.getExtraString(intent, "extra_workflow_state_id");
        String comment = DatabaseProvider.getExtraString(intent, "extra_comment");

        // The cancel check ignores case, so "cancelled" also takes this path, while the event
        // checks below are case-sensitive.
        if ("Cancelled".equalsIgnoreCase(stateKey) || "ResponderCancelled".equalsIgnoreCase(stateKey))
        {
            String cancelTaskComment = DatabaseProvider.getExtraString(intent, "extra_cancel_task_comment");
            DatabaseProvider.getDatabaseHelper().updateTaskExecution(workOrderId, Clock.now(),
                    comment, stateKey, workFlowStateId, cancelTaskComment, null);
        }
        else
        {
            // The last argument, a responder id, is null here; UpdateWorkOrderStateAction passes
            // one from the intent.
            DatabaseProvider.getDatabaseHelper().updateWorkOrderState(
                    workOrderId, comment, stateKey, workFlowStateId, Clock.now(), null);
        }

        component.changesManager.startChangesSync(true);

        component.reloadWorkData();

        // Events

        if ("Started".equals(stateKey))
        {
            locationManager.sendStateEvent("WorkOrderStarted", workOrderId);
        }
        else if ("OnLocation".equals(stateKey))
        {
            locationManager.sendStateEvent("WorkOrderOnLocation", workOrderId);
        }
        else if ("LeftLocation".equals(stateKey))
        {
            locationManager.sendStateEvent("WorkOrderLeftLocation", workOrderId);
        }
    }
}
