/*
 * Creates a work order on the server from a WorkSpec and reports the outcome to listeners.
 * handleIntent unwraps the WorkSpec and an optional WorkOrderTask, builds a POST rest task and
 * dispatches it; onTaskResult later receives that task under request code 102. On success it saves
 * the returned WorkOrder under the captured shift id, announces content changes, requests a
 * location for the order, forwards the triggering task's value as a barcode and reloads work data.
 * It then picks a message by work flow scheme. On failure it sends a failure message instead.
 * Unless the scheme is unsupported, the finished task then goes to the component's rest task
 * handler.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Context;
import android.content.Intent;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.model.entities.WorkSpec;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest.CreateWorkOrderRestTask;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.Task;

import java.util.ArrayList;

import org.springframework.http.HttpMethod;

import unnamed.AppSettings;
import unnamed.Checks;
import unnamed.DatabaseProvider;
import org.parceler.Parcels;
import unnamed.StringUtils;
import unnamed.WorkFlowManager;

public final class CreateWorkOrderAction extends ComponentAction
{
    public final WorkDataComponent component;

    // Constructors ------------------------------------------------------------------------------------

    public CreateWorkOrderAction(WorkDataComponent component)
    {
        super(component.handler, WorkDataManager.Request.CREATE_WORK_ORDER);

        this.component = component;
    }

    // Methods ------------------------------------------------------------------------------------

    @Override
    public final void handleIntent(Intent intent)
    {
        // The task extra is only present when sendCreateWorkOrder was given a task, so
        // workOrderTask can be null here.
        WorkSpec workSpec = Parcels.unwrap(intent.getParcelableExtra(WorkDataManager.Extra.WORKSPECS));
        WorkOrderTask workOrderTask = Parcels.unwrap(intent.getParcelableExtra(WorkDataManager.Extra.WORKORDER_TASK));
        // The 102 passed here is the request code that onTaskResult switches on to recognise this
        // task's result.
        CreateWorkOrderRestTask createWorkOrderRestTask = new CreateWorkOrderRestTask(component.context, HttpMethod.POST, 102, component);
        createWorkOrderRestTask.workSpec = workSpec;
        // Without a WorkSpec, no request body or shift id is set, but the task is still
        // dispatched.
        if (workSpec != null)
        {
            // The shift id is captured at request time and travels on the task, so the saved order
            // is tied to the shift that was active when creation was asked for.
            createWorkOrderRestTask.workShiftId = AppSettings.getInstance().getActiveWorkshiftId();
            Dto.CreateWorkOrderBy createWorkOrderBy = new Dto.CreateWorkOrderBy();
            createWorkOrderBy.setWorkSpecId(createWorkOrderRestTask.workSpec.getId());
            createWorkOrderRestTask.requestBody = createWorkOrderBy;
        }
        // The task rides along on the rest task so that its scanned value can be forwarded once
        // the order exists.
        createWorkOrderRestTask.workOrderTask = workOrderTask;
        dispatch(createWorkOrderRestTask);
    }

    @Override
    public final void onTaskResult(boolean result, int requestCode, Task task)
    {
        final WorkDataManager manager = component.workDataManager;
        final Context context = component.context;

        switch (requestCode)
        {
            case 102:
                CreateWorkOrderRestTask createWorkOrderRestTask = (CreateWorkOrderRestTask) task;
                if (result)
                {
                    // A successful call may still return no body; that case skips the local save
                    // and falls through to the 'will show soon' messages below.
                    WorkOrder workOrder = (WorkOrder) createWorkOrderRestTask.responseBody;
                    if(workOrder != null)
                    {
                        String workShiftId = createWorkOrderRestTask.workShiftId;
                        WorkOrderTask workOrderTask = createWorkOrderRestTask.workOrderTask;
                        String workOrderId = workOrder.getId();
                        // The shift id captured in handleIntent is set on the returned order
                        // before saving, so the local copy belongs to that shift.
                        workOrder.setWorkShiftId(workShiftId);
                        ArrayList<WorkOrder> workOrders = new ArrayList<>();
                        workOrders.add(workOrder);
                        DatabaseProvider.getHelper().saveWorkOrders(workOrders);
                        // The WORK_SPEC change is keyed by the shift id, not by a spec id, while
                        // the WORK_ORDER change uses the new order's id.
                        manager.sendContentChange(WorkDataManager.ContentType.WORK_SPEC, workOrder.getWorkShiftId());
                        manager.sendContentChange(WorkDataManager.ContentType.WORK_ORDER, workOrderId);
                        if(workOrderId != null)
                        {
                            component.clientLocationManager.requestLocation(workOrderId, 6753, null, null);
                        }

                        if(workOrderTask != null){
                            // Replays the triggering task's value as a BARCODE data value with its
                            // original executed time, once the order has been stored.
                            manager.sendDataValue(workOrderTask.getDataValue(), "BARCODE", workOrderTask.getExecutedTime());
                        }
                        component.reloadWorkData();
                    }
                    // The scheme id is taken from the WorkSpec because, with no returned order,
                    // nothing else is available to classify by.
                    String workFlowSchemeId = createWorkOrderRestTask.workSpec.getWorkFlowSchemeId().toString();
                    String message;
                    // Example: a null body for a patrol scheme yields the patrol 'will show soon'
                    // text. A scheme that is neither patrol nor alarm is reported, and the method
                    // returns without notifying listeners or calling handleResult.
                    if(workOrder == null){
                        if(WorkFlowManager.getInstance().isPatrolScheme(workFlowSchemeId)){
                            message = context.getString(R.string.service_workorder_patrol_created_success_will_show_soon);
                        }
                        else if(WorkFlowManager.getInstance().isAlarmScheme(workFlowSchemeId)){
                            message = context.getString(R.string.service_workorder_alarm_created_success_will_show_soon);
                        }
                        else{
                            Checks.reportFailure(StringUtils.concat("Tried to create a work order of unsupported work flow scheme. Got id: ", workFlowSchemeId));
                            return;
                        }
                    }
                    else {
                        // When an order is returned, any scheme that is not an alarm scheme gets
                        // the patrol wording.
                        if (WorkFlowManager.getInstance().isAlarmScheme(workOrder.getWorkFlowSchemeId())) {
                            message = context.getString(R.string.service_workorder_alarm_created_success);
                        } else {
                            message = context.getString(R.string.service_workorder_patrol_created_success);
                        }
                    }
                    manager.sendWorkOrderCreated(true, message, workOrder);
                }
                else
                {

                    String errorMessage;
                    // Failure wording defaults to patrol; only a WorkSpec with a recognised alarm
                    // scheme gets the alarm text.
                    if (createWorkOrderRestTask.workSpec == null || !WorkFlowManager.getInstance().isAlarmScheme(createWorkOrderRestTask.workSpec.getWorkFlowSchemeId().toString())) {
                        errorMessage = context.getString(R.string.service_workorder_patrol_created_failed);
                    } else {
                        errorMessage = context.getString(R.string.service_workorder_alarm_created_failed);
                    }
                    manager.sendWorkOrderCreated(false, errorMessage, null);
                }
                // Runs after listeners have been notified, on both the success and the failure
                // path.
                component.restTaskHandler.handleResult((RestTask) task);
                break;
        }
    }
}
