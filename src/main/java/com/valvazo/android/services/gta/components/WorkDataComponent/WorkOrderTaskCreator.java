/*
 * Builds a resolved POSITION WorkOrderTask from a position report command, with a new random id
 * and the client location's name looked up through ClientLocationComponent.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;

import java.util.UUID;

public class WorkOrderTaskCreator
{
    public static WorkOrderTask createPositionTask(Dto.ReportPositionTask command, String executedBy)
    {
        WorkOrderTask workOrderTask = new WorkOrderTask();
        // A new UUID is generated on every call, so each report produces a task with a distinct
        // id.
        workOrderTask.setId(UUID.randomUUID().toString());
        workOrderTask.setWorkOrderId(command.getWorkOrderId());
        workOrderTask.setClientLocationId(command.getClientLocationId());
        String clientLocationName = ClientLocationComponent.getLocationName(command.getClientLocationId());
        workOrderTask.setClientLocationName(clientLocationName);
        // The same looked-up name fills both the plain and the extended location name.
        workOrderTask.setClientLocationNameExtended(clientLocationName);
        workOrderTask.setExecutedTime(command.getExecutedTime());
        // A null executedBy leaves the task's executedBy unset.
        if (null != executedBy)
        {
            workOrderTask.setExecutedBy(executedBy);
        }
        workOrderTask.setTaskType("POSITION");
        workOrderTask.setStatus("Resolved");
        return workOrderTask;
    }
}
