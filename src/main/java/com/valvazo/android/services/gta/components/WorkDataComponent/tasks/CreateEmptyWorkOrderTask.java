/*
 * Builds a new work order with a random UUID id and stores it. On older service protocols it gets
 * an initial workflow state. It is then linked to the shift and the logged-in user and given a
 * fresh alarm response. After persisting, the stored copy is reloaded into the public workOrder
 * field. Callers set name, workShiftId and workFlowId before execute and read workOrder and result
 * afterwards.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent.tasks;

import android.content.Context;

import com.valvazo.android.model.entities.AlarmResponse;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.support.task.Task;
import com.valvazo.android.services.support.task.TaskCallback;

import java.util.UUID;

import unnamed.AppSettings;
import unnamed.DatabaseProvider;
import unnamed.Logger;
import unnamed.WorkFlowManager;

public class CreateEmptyWorkOrderTask extends Task {
    public WorkOrder workOrder;
    public String name;
    public String workShiftId;
    public String workFlowId;

    @Override
    public final void execute() {
        try {
            // The id is generated once and kept in a local so the alarm response created further
            // down can point back to the same work order.
            String workOrderId = UUID.randomUUID().toString();
            WorkOrder workOrder = new WorkOrder(workOrderId, this.name, this.workFlowId);

            // Initial state for protocol versions below 311
            int serviceProtocolVersion = AppSettings.getInstance().getServiceProtocolVersion();
            // The state is set to the id of the "Received" state only when the protocol version is
            // below 311 and WorkFlowManager reports the workflow as primary or secondary.
            // Otherwise the state stays as the constructor left it.
            if (serviceProtocolVersion < 311) {
                if (WorkFlowManager.getInstance().isPrimaryWorkFlow(this.workFlowId) || WorkFlowManager.getInstance().isSecondaryWorkFlow(this.workFlowId)) {
                    String stateId = WorkFlowManager.getInstance().getStateId(this.workFlowId, "Received");
                    workOrder.setWorkFlowStateId(stateId, false);
                }
            }

            // WorkShift
            workOrder.setWorkShiftId(this.workShiftId);

            // Assigned To
            String loggedInUserId = AppSettings.getInstance().getLoggedInUserId();
            // With no logged-in user, assignedTo is left unset rather than set to null explicitly.
            if (loggedInUserId != null) {
                workOrder.setAssignedTo(loggedInUserId);
            }

            // AlarmResponse
            AlarmResponse alarmResponse = new AlarmResponse(UUID.randomUUID().toString());
            alarmResponse.setWorkOrderId(workOrderId);
            workOrder.setAlarmResponse(alarmResponse);

            boolean ok = DatabaseProvider.getHelper().persistWorkOrder(this.context, workOrder);
            if (ok) {
                // The public field receives the copy read back from the database, not the local
                // object built above.
                this.workOrder = DatabaseProvider.getHelper().getWorkOrder(workOrder.getId(), false, false);
                this.result = 1;
            } else {
                this.result = 2;
            }
        } catch (Exception e) {
            // Any exception is only logged, so result keeps whatever value it held before and
            // workOrder is not assigned.
            Logger.error(CreateEmptyWorkOrderTask.class.getSimpleName(), e);
        }
    }

    public CreateEmptyWorkOrderTask(int id, Context context, TaskCallback callback) {
        super(id, context, callback);
    }
}
