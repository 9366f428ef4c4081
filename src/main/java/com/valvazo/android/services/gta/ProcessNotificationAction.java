/*
 * Turns a JSON notification carried in an intent into events on the service's EventHub and passes
 * it to one service component. handleIntent parses the extra, then emits one RootedEvent for each
 * of six update fields that is present, each tagged with the notification's root id. It then scans
 * the service's component list under that list's lock and posts the notification to the first
 * component that accepts it. Service handler, event hub and component list are all shared with
 * GTAService.
 */
package com.valvazo.android.services.gta;

import android.content.Intent;

import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.GsonHelper;

import java.util.Iterator;
import java.util.Objects;

import unnamed.EventHub;
import unnamed.RootedEvent;

public final class ProcessNotificationAction extends ComponentAction {
    public final GTAService service;

    /**
     * The base action requires a non-null handler, so the service's handler must exist before this
     * action is built.
     */
    public ProcessNotificationAction(GTAService service) {
        super(service.handler, "gta_process_notification");

        this.service = service;
    }

    @Override
    public final void handleIntent(Intent intent) {
        String data = intent.getStringExtra("extra_notification");

        // An intent without the extra is ignored: no events and no component call.
        if (data != null) {
            RemoteNotificationContainer notification =
                    (RemoteNotificationContainer) GsonHelper.fromJson(RemoteNotificationContainer.class, data);

            EventHub eventHub = service.eventHub;

            // Each check stands alone, so one notification with several fields set emits several
            // events, in this fixed order.
            if (notification.getKeyRingPhysicalKeyUpdated() != null) {
                eventHub.keyRingPhysicalKeyUpdated.emit(new RootedEvent(notification.getRootId(),
                        Objects.requireNonNull(notification.getKeyRingPhysicalKeyUpdated())));
            }
            if (notification.getKeyRingStatusUpdated() != null) {
                eventHub.keyRingStatusUpdated.emit(new RootedEvent(notification.getRootId(),
                        Objects.requireNonNull(notification.getKeyRingStatusUpdated())));
            }
            if (notification.getKeyContainerStatusUpdated() != null) {
                eventHub.keyContainerStatusUpdated.emit(new RootedEvent(notification.getRootId(),
                        Objects.requireNonNull(notification.getKeyContainerStatusUpdated())));
            }
            if (notification.getWorkOrderEventReportAdded() != null) {
                eventHub.workOrderEventReportAdded.emit(new RootedEvent(notification.getRootId(),
                        Objects.requireNonNull(notification.getWorkOrderEventReportAdded())));
            }
            if (notification.getKeyRingKeyFetcherAdded() != null) {
                eventHub.keyRingKeyFetcherAdded.emit(new RootedEvent(notification.getRootId(),
                        Objects.requireNonNull(notification.getKeyRingKeyFetcherAdded())));
            }
            if (notification.getKeyRingKeyFetcherRemoved() != null) {
                eventHub.keyRingKeyFetcherRemoved.emit(new RootedEvent(notification.getRootId(),
                        Objects.requireNonNull(notification.getKeyRingKeyFetcherRemoved())));
            }

            // Locking the service's component list keeps it from changing while it is iterated
            // here.
            synchronized (service.components) {
                Iterator iterator = service.components.iterator();
                while (iterator.hasNext()) {
                    final BaseServiceComponent component = (BaseServiceComponent) iterator.next();
                    // Only the first accepting component receives the notification; the break
                    // stops the scan, so list order decides which component wins when several
                    // accept.
                    if (component.accepts(notification)) {
                        // The call runs later on the component's own handler, outside the lock, so
                        // onNotification never holds the component list.
                        component.handler.post(() -> component.onNotification(notification));
                        break;
                    }
                }
            }
        }
    }

}
