/*
 * Answers a property request for a work order from the local table when it has rows, and otherwise
 * fetches from the server. handleIntent reads stored properties newest first and either notifies
 * through the component's manager at once or dispatches a GetWorkOrderPropertyRestTask, whose
 * result onTaskResult stores before notifying. Every outcome reaches notifyPropertiesLoaded except
 * a missing id or a database error, which send nothing.
 */
package com.valvazo.android.services.gta.components.WorkOrderProperty;

import android.content.Intent;

import com.valvazo.android.model.entities.WorkOrderProperty;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.WorkOrderProperty.rest.GetWorkOrderPropertyRestTask;
import com.valvazo.android.services.support.task.Task;

import java.sql.SQLException;
import java.util.List;

import unnamed.FcmTokenHandler;
import unnamed.Logger;
import unnamed.WorkOrderPropertyRepository;

public final class GetWorkOrderPropertyAction extends ComponentAction {

    public final WorkOrderPropertyComponent component;

    public GetWorkOrderPropertyAction(final WorkOrderPropertyComponent component) {
        super(component.handler, WorkOrderPropertyManager.Request.GET_WORK_ORDER_PROPERTY);

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        String workOrderId = intent.getStringExtra(WorkOrderPropertyManager.Extra.WORKORDER_ID);

        // A request without a work order id is ignored and gets no response.
        if (workOrderId != null) {
            WorkOrderPropertyComponent comp = component;
            WorkOrderPropertyRepository propertyRepository = comp.workOrderPropertyRepository;
            List<WorkOrderProperty> properties;
            try {
                // Passing false to orderBy sorts createdDate descending.
                properties = propertyRepository.dao.queryBuilder().orderBy("createdDate", false).where().eq("workOrderId", workOrderId).query();
            } catch (SQLException e) {
                Logger.error("GetWorkOrderPropertyAction", e);
                return;
            }

            // The component clears this table on start and stop, so the first request for a work
            // order in each run goes to the server.
            if (properties == null || properties.isEmpty()) {
                GetWorkOrderPropertyRestTask task = new GetWorkOrderPropertyRestTask(comp.context, comp);
                task.workOrderId = workOrderId;

                dispatch(task);
            } else {
                comp.propertyManager.notifyPropertiesLoaded(workOrderId, properties);
            }
        }
    }

    @Override
    public final void onTaskResult(boolean success, int taskId, Task task) {
        WorkOrderPropertyComponent component = this.component;
        WorkOrderPropertyManager propertyManager = component.propertyManager;
        // Only results with this task id are handled, and any other id is ignored.
        if (54112 == taskId) {
            GetWorkOrderPropertyRestTask propertyRestTask = (GetWorkOrderPropertyRestTask) task;
            String workOrderId = propertyRestTask.workOrderId;

            List<WorkOrderProperty> list;

            if (success && null != (list = propertyRestTask.properties)) {
                WorkOrderPropertyRepository propertyRepository = component.workOrderPropertyRepository;

                for (WorkOrderProperty property : list) {
                    try {
                        propertyRepository.dao.createOrUpdate(property);
                    } catch (SQLException e) {
                        Logger.error("GetWorkOrderPropertyAction", e);
                        // A failed save ends the handling without a notification, and properties
                        // saved before it stay stored.
                        return;
                    }
                }

                propertyManager.notifyPropertiesLoaded(workOrderId, list);
            } else {
                // A failed fetch or an empty body is reported as a null list.
                propertyManager.notifyPropertiesLoaded(workOrderId, null);
            }
        }
    }
}
