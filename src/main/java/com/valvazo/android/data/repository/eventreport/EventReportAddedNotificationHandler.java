/*
 * Handles an event-report-added notification for a work order. It reads the work order id and
 * checks that the local database holds that work order, and only then passes a container with the
 * id to the repository. A missing id or an unknown work order is logged and dropped. It always
 * returns Unit.
 */
package com.valvazo.android.data.repository.eventreport;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.valvazo.android.model.entities.WorkOrderNotification;

import unnamed.DatabaseProvider;
import unnamed.NotificationContainer;

public final class EventReportAddedNotificationHandler implements Function1{
    public final EventReportForWorkOrderRepositoryImpl repository;

    public EventReportAddedNotificationHandler(EventReportForWorkOrderRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object o) {
        WorkOrderNotification notification = (WorkOrderNotification) o;
        // A null argument throws NullPointerException here, before the tag is read or any lookup
        // runs.
        notification.getClass();
        String tag = this.repository.getTag();

        String id = notification.getWorkOrderId();
        if (id == null) {
            Log.d(tag, "Got a notification without workorder id!");
        } else {
            Object cache = DatabaseProvider.getInstance().getWorkOrder(id, false, false);
            // A null result means the work order is not stored locally, so the repository is never
            // told about it.
            if (cache == null) {
                Log.d(tag, "Got a notification for an untracked workorder!");
            } else {
                this.repository.processEventReportAddedNotification(new NotificationContainer(id));
            }
        }
        return Unit.INSTANCE;
    }
}
