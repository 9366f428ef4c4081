/*
 * Answers requests for a work order's event log, using either the local table or the server.
 * handleIntent reads the cached rows and replies at once when there are some and no refresh is
 * forced. Otherwise it starts a GetEventLogRestTask. onTaskResult stores the fetched events and
 * replies through the component's WorkOrderEventManager, or replies with null when nothing usable
 * came back.
 */
package com.valvazo.android.services.gta.components.WorkOrderEvent;

import android.content.Intent;

import com.valvazo.android.model.entities.WorkOrderEvent;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.WorkOrderEvent.rest.GetEventLogRestTask;
import com.valvazo.android.services.support.task.Task;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.FcmTokenHandler;
import unnamed.Logger;

public final class WorkOrderEventAction extends ComponentAction {

    public final WorkOrderEventComponent component;

    public WorkOrderEventAction(WorkOrderEventComponent component) {
        // This tag is shared with WorkOrderEventManager and with the requests built in
        // WorkOrderEventComponent.
        super(component.handler, WorkOrderEventManager.REQUEST_EVENTS);
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        boolean forceRefresh = intent.getBooleanExtra(WorkOrderEventManager.Request.EXTRA_FORCE_REFRESH, false);
        String workOrderId = intent.getStringExtra(WorkOrderEventManager.Extra.EXTRA_WORKORDER_ID);
        // A request without a work order id gets no response at all.
        if (workOrderId != null) {
            List<WorkOrderEvent> events;
            try {
                // Rows come back newest first, because the ordering is descending on createdDate.
                events = component.eventDao.dao.queryBuilder().orderBy("createdDate", false).where().eq("workOrderId", workOrderId).query();
            } catch (SQLException e) {
                Logger.error("WorkOrderEventAction", e);
                return;
            }
            // Example: the first request after the component starts finds the cleared table empty,
            // so it always goes to the server.
            if (events == null || events.isEmpty() || forceRefresh) {
                GetEventLogRestTask task = new GetEventLogRestTask(component.context, component);
                task.workOrderId = workOrderId;
                dispatch(task);
            }
            else {
                component.eventManager.requestEvents(workOrderId, events);
            }
        }
    }

    @Override
    public final void onTaskResult(boolean success, int what, Task task) {
        switch (what) {
            // This is the only result code the action handles; any other result is ignored.
            case 431235:
                GetEventLogRestTask eventTask = (GetEventLogRestTask) task;
                String workOrderId = eventTask.workOrderId;

                if (success) {
                    ArrayList<WorkOrderEvent> events = eventTask.events;
                    if (events != null) {
                        for (WorkOrderEvent event : events) {
                            try {
                                // createOrUpdate upserts each event, so fetching the same log
                                // again does not add duplicate rows. On an error the method logs
                                // and returns, and no response is sent for this request.
                                component.eventDao.dao.createOrUpdate(event);
                            } catch (SQLException e) {
                                Logger.error("WorkOrderEventAction", e);
                                return;
                            }
                        }
                        // The reply carries the list in the order the task returned it; it is not
                        // re-sorted by date.
                        component.eventManager.requestEvents(workOrderId, events);
                    }
                    else {
                        // Sending null still lets the listener know that the load has finished.
                        component.eventManager.requestEvents(workOrderId, null);
                    }
                }
                else {
                    component.eventManager.requestEvents(workOrderId, null);
                }
                break;
        }
    }
}
