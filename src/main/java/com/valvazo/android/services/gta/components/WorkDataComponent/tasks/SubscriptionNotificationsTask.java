/*
 * Processes the logged-in user's stored subscription notifications, oldest first by _id, and
 * dispatches each by its protocol version. Version 1 payloads are parsed as the old container and
 * passed to handleOldNotification. That method forwards work-order requests to WorkDataManager or
 * deletes a work order delegated to another user. Version 2 payloads are re-serialized and sent to
 * GTAServiceManager as a "gta_process_notification" request. A stored notification is deleted once
 * handled, and rows not deleted stay for a later run. The user id is read once in the constructor.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent.tasks;

import android.os.Bundle;

import com.valvazo.android.R;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.model.entities.UnhandledSubscriptionNotification;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.GTAServiceManager;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataComponent;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.task.Task;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import unnamed.AppSettings;
import unnamed.DatabaseProvider;
import unnamed.ErrorHandler;
import unnamed.Logger;
import org.parceler.Parcels;

public class SubscriptionNotificationsTask extends Task {
    public final WorkDataManager workDataManager;
    public final DeviceManager deviceManager;
    public final GTAServiceManager serviceManager;
    public final String userId;

    /**
     * The task id is fixed at 200, and the component supplies both the context and the callback.
     */
    public SubscriptionNotificationsTask(WorkDataComponent component) {
        super(200, component.context, component);
        this.userId = AppSettings.getInstance().getLoggedInUserId();
        this.workDataManager = new WorkDataManager(component.context);
        this.deviceManager = new DeviceManager(component.context);
        this.serviceManager = new GTAServiceManager(component.context);
    }

    @Override
    public final void execute() {
        OrmLiteDatabaseHelper helper = DatabaseProvider.getHelper();
        List<UnhandledSubscriptionNotification> notifications;
        try {
            // Only rows whose userId matches the captured user are loaded, in ascending _id order,
            // so earlier notifications are dispatched first.
            QueryBuilder builder = helper.daoProvider.getUnhandledSubscriptionNotificationDao().queryBuilder();
            builder.where().eq("userId", this.userId);
            builder.orderBy("_id", true);
            notifications = builder.query();
        } catch (Exception e) {
            Logger.error("OrmLiteDatabaseHelper", e);
            notifications = null;
        }
        if (notifications != null) {
            notifications.size();

            for (UnhandledSubscriptionNotification notification : notifications) {
                try {
                    Dto.NotificationContainer_old notificationMeta;
                    String json = notification.getSubscriptionNotificationJson();
                    // Notifications with a protocol version other than 1 or 2 match neither branch
                    // and are neither processed nor deleted.
                    if (notification.getProtocolVersion() == 1L) {
                        notificationMeta = (Dto.NotificationContainer_old) GsonHelper.fromJson(Dto.NotificationContainer_old.class, json);
                        // A version 1 row is deleted only when parsing yields a container and
                        // handleOldNotification returns true. For example, a delegation to this
                        // same user returns false, so the row is left in place here and travels
                        // wrapped inside the request instead.
                        if (notificationMeta != null && this.handleOldNotification(notificationMeta, notification)) {
                            DatabaseProvider.getHelper().deleteSubscriptionNotification(notification);
                        }
                    } else if (notification.getProtocolVersion() == 2L) {
                        RemoteNotificationContainer notificationContainer = (RemoteNotificationContainer) GsonHelper.fromJson(RemoteNotificationContainer.class, json);

                        // A version 2 row is deleted whenever parsing yields a container, even
                        // when rootId is null and nothing is sent.
                        if (notificationContainer != null) {
                            if (notificationContainer.getRootId() != null) {

                                GsonHelper.toJson(notificationContainer);

                                Bundle bundle = new Bundle();
                                bundle.putString("extra_notification", GsonHelper.toJson(notificationContainer));
                                this.serviceManager.sendRequest(bundle, "gta_process_notification");
                            }

                            DatabaseProvider.getHelper().deleteSubscriptionNotification(notification);
                        }
                    }
                } catch (Exception e) {
                    // Notifications that cannot be processed are skipped
                }
            }
            notifications.clear();
        }
        // Reached on every path, including a failed query and rows that threw inside the loop.
        result = 1;
    }

    /**
     * Returns whether the caller may delete the stored notification. A delegation to this user
     * sends a "workorder" request and returns false. A delegation to another user deletes the
     * local work order: an SQLException returns false, and a successful delete sends a message and
     * returns true. An added work order sends a "workorder" request and returns true.
     */
    public final boolean handleOldNotification(Dto.NotificationContainer_old notificationMeta, UnhandledSubscriptionNotification notification) {
        if (notificationMeta.getWorkOrderDelegated() != null) {
            Dto.WorkOrderDelegated_old workOrderDelegated = notificationMeta.getWorkOrderDelegated();

            String workOrderId = workOrderDelegated.getWorkOrderId();
            // A null assignedTo is treated the same as assignment to another user and takes the
            // delete path below.
            if (workOrderDelegated.getAssignedTo() != null && workOrderDelegated.getAssignedTo().equals(this.userId)) {
                //START WORKORDER
                Bundle bundle = new Bundle();
                bundle.putString("extra_workorder_id", workOrderId);
                bundle.putParcelable("extra_unhandled_notification", Parcels.wrap(notification));
                this.workDataManager.sendRequest(bundle, "workorder");
                return false;
            }

            // Assigned to another user: remove the local work order
            boolean handled;
            try {
                handled = DatabaseProvider.getHelper().deleteWorkOrder(workOrderId, this.workDataManager);
            } catch (SQLException e) {
                ErrorHandler.handle(e);
                return false;
            }

            // When deleteWorkOrder returns false, no message is sent and control falls through to
            // the final return true, so the stored notification is still deleted.
            if (handled) {
                String message = this.context.getString(R.string.notification_workorder_assigned_to_other_user_title);
                this.deviceManager.sendMessageReceived(message);
                return true;
            }
        } else if (notificationMeta.getWorkOrderAdded() != null) {
            Dto.WorkOrderAdded_old workOrderAdded = notificationMeta.getWorkOrderAdded();

            if (workOrderAdded != null) {
                String workOrderId = workOrderAdded.getWorkOrderId();
                Bundle bundle = new Bundle();
                bundle.putString("extra_workorder_id", workOrderId);
                bundle.putParcelable("extra_unhandled_notification", Parcels.wrap(notification));
                this.workDataManager.sendRequest(bundle, "workorder");
            }
        }

        // Reached for added-work-order notifications, for containers with neither part, and for
        // delegations whose delete returned false.
        return true;
    }
}
