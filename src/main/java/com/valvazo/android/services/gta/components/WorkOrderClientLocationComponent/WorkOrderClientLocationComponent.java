/*
 * Keeps a work order's client location in the local database in step with local requests and
 * remote notifications. Local moves arrive through the registered WorkOrderClientLocationAction;
 * remote notifications arrive in onNotification. Both routes use updateClientLocation, which
 * writes the location id and name into the work order row and then signals a content change. A
 * notification about a single event report instead updates that one report through the shared data
 * store.
 */
package com.valvazo.android.services.gta.components.WorkOrderClientLocationComponent;

import android.content.Context;
import android.os.Handler;

import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.data.repository.notification.model.WorkOrderClientLocationChanged;
import com.valvazo.android.data.repository.notification.model.WorkOrderEventReportClientLocationChanged;
import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.util.Date;
import java.util.LinkedList;

import unnamed.DatabaseProvider;
import unnamed.EventReportRepository;
import unnamed.Logger;
import unnamed.Repository;
import unnamed.WorkOrderCache;

public class WorkOrderClientLocationComponent extends BaseServiceComponent {

    /**
     * This store is cast to EventReportRepository wherever an event report is saved, here and in
     * WorkOrderClientLocationAction.
     */
    public final Repository dataStore;
    public final WorkDataManager workDataManager;

    public WorkOrderClientLocationComponent(Context context, Handler handler, Repository dataStore) {
        super(context, handler, WorkOrderClientLocationComponent.class.getSimpleName());

        this.workDataManager = new WorkDataManager(context);
        this.dataStore = dataStore;
    }

    @Override
    public final boolean accepts(RemoteNotificationContainer container) {
        // A container can carry both kinds of change, and onNotification handles each one on its
        // own.
        return container.getWorkOrderClientLocationChanged() != null ||
                container.getWorkOrderEventReportClientLocationChanged() != null;
    }

    @Override
    public final void registerActions() {
        // The base actions are registered first, then the location action.
        super.registerActions();
        addAction(new WorkOrderClientLocationAction(this));
    }

    @Override
    public final void onNotification(RemoteNotificationContainer container) {
        // The root id is taken as the work order id for both kinds of change.
        String workOrderId = container.getRootId();

        if (container.getWorkOrderClientLocationChanged() != null) {
            WorkOrderClientLocationChanged event = container.getWorkOrderClientLocationChanged();
            WorkOrder workOrder = DatabaseProvider.getHelper().getWorkOrder(workOrderId, false, false);
            // A work order that is not in the local database is skipped.
            if (workOrder != null) {
                updateClientLocation(workOrder, event.getClientLocationId());
            }
        }

        if (container.getWorkOrderEventReportClientLocationChanged() != null) {
            WorkOrderEventReportClientLocationChanged gtaEvent = container.getWorkOrderEventReportClientLocationChanged();

            WorkOrder workOrder = DatabaseProvider.getHelper().getWorkOrder(workOrderId, false, false);
            // Returning here is safe because this block is the last work in the method.
            if (workOrder == null) {
                return;
            }

            String changedEventId = gtaEvent.getEventReportId();

            WorkOrderCache.getInstance();
            EventReport foundEvent = null;
            // Only this work order's own event reports are searched, so an event id that belongs
            // to another work order is ignored.
            for (EventReport event : (LinkedList<EventReport>) WorkOrderCache.getEventReports(workOrder.getEventReportIds())) {
                if (changedEventId.equals(event.getId())) {
                    foundEvent = event;
                    break;
                }
            }

            if (foundEvent == null) {
                return;
            }

            // The location from the notification is applied as is, without the child-location
            // check that the action makes.
            foundEvent.setClientLocationId(gtaEvent.getClientLocationId());
            ((EventReportRepository) dataStore).saveEventReport(foundEvent);
        }
    }

    public final void updateClientLocation(WorkOrder workOrder, String locationId) {
        // The name is looked up first so that the id and its display name are written together in
        // one update statement.
        String clientLocationName = ClientLocationComponent.getLocationName(locationId);
        OrmLiteDatabaseHelper helper = DatabaseProvider.getHelper();
        String id = workOrder.getId();
        try {
            // Only the row whose _id matches is changed. The SelectArg wrappers bind the location
            // values as statement arguments instead of placing them in the SQL text.
            UpdateBuilder builder = helper.daoProvider.getWorkOrderDao().updateBuilder();
            builder.updateColumnValue("lastModified", new Date());
            builder.updateColumnValue("clientLocationId", new SelectArg(locationId));
            builder.updateColumnValue("clientLocationName", new SelectArg(clientLocationName));
            builder.where().eq("_id", id);
            builder.update();
        } catch (Exception e) {
            Logger.logException("OrmLiteDatabaseHelper", e);
        }

        // This runs even after a failed update, so a content change is signalled either way.
        workDataManager.sendContentChange(1, workOrder.getId());
    }
}
