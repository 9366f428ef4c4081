/*
 * Routes an event object to a handler on a shared EventManager, chosen by the integer fixed at
 * construction. Type 0 refreshes the message list, 1 forwards a workshift change, and 2 posts a
 * notification for a new work-order note. Type 3 invalidates key data and reloads it after a scan,
 * and any other value passes a work-order-added event to the key repository. Each branch casts the
 * event before use, so the caller must pass an object of the class that fits the chosen type.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.valvazo.android.R;
import com.valvazo.android.data.datasource.keymanagement.KeyManagementDataSource;
import com.valvazo.android.model.entities.WorkOrderNote;
import com.valvazo.android.services.gta.components.GTANotificationComponent.GTANotificationComponent;
import com.valvazo.android.services.gta.components.MessageComponent.MessageComponent;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.services.support.event.EventManager;
import com.valvazo.android.services.support.event.events.ActiveWorkshiftChangedEvent;
import com.valvazo.android.services.support.event.events.KeyItemScannedEvent;
import com.valvazo.android.services.support.event.events.NewMessageEvent;
import com.valvazo.android.services.support.event.events.WorkOrderAddedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderNoteAddedEvent;

import java.util.Date;

public final class EventConsumer2 implements EventConsumer {
  // Selects which event type this consumer handles.
  public final int eventType;
  public final EventManager eventManager;

  public EventConsumer2(final EventManager eventManager, int eventType) {
    this.eventType = eventType;
    this.eventManager = eventManager;
  }

  @Override
  public final void onEvent(Object obj) {
    EventManager eventManager = this.eventManager;
    switch (this.eventType) {
      case 0: {
        NewMessageEvent event = (NewMessageEvent) obj;
        MessageComponent messageComponent = eventManager.messageComponent;
        BaseManager baseManager = messageComponent.messageManager;
        // Only the event's arrival matters here: its contents are not read, and the request
        // carries no payload.
        baseManager.sendRequest(null, "message_list");
        return;
      }
      case 1: {
        ActiveWorkshiftChangedEvent event = (ActiveWorkshiftChangedEvent) obj;
        eventManager.workshiftListener.onActiveWorkshiftChanged(event);
        return;
      }
      case 2: {
        WorkOrderNoteAddedEvent event = (WorkOrderNoteAddedEvent) obj;
        GTANotificationComponent notificationComponent = eventManager.notificationComponent;
        // Only this branch ignores a null event; the other branches read their event's fields or
        // pass it on as is.
        if (event != null) {
          WorkOrderNote note = event.note;
          Context context = notificationComponent.context;
          String workOrderId = note.getWorkOrderId();
          String id = note.getId();
          // The title and the body text both come from the note text.
          String title = note.getText();
          String text = note.getText();
          Uri uri = notificationComponent.supportedSounds.getUri(context, "new_message");
          NotificationCompat.Builder builder = notificationComponent.createChannelBuilder("NewMessageNotificationChannel",
              "New message notification channel", uri, false).setCategory("msg").setPriority(1);
          Bundle bundle = StringUtils.bundleOf("extra_workorder_id", workOrderId, "extra_workorder_note_id", id);
          // The same id goes into both intent bundles and into notify, so each new note
          // notification replaces the previous one instead of stacking.
          bundle.putInt("extra_notification_id", 12314);
          NotificationCompat.Builder contentBuilder = builder.setContentIntent(WorkOrderPendingIntents.createActivityPendingIntent(context,
              "com.valvazo.android.navigateToWorkOrderNote", bundle));
          String showLabel = context.getString(R.string.common_show);
          Bundle actionBundle = StringUtils.bundleOf("extra_workorder_id", workOrderId, "extra_workorder_note_id", id);
          actionBundle.putInt("extra_notification_id", 12314);
          // The Show action opens the same note as tapping the notification, but with its own
          // bundle.
          Notification notification = contentBuilder.addAction(R.drawable.ic_information, showLabel,
                  WorkOrderPendingIntents.createActivityPendingIntent(context, "com.valvazo.android.navigateToWorkOrderNote", actionBundle))
              .setContentTitle(title).setContentText(text).setSound(uri).setWhen(new Date().getTime())
              .build();
          // The audio attributes are rebuilt from those the builder set, and only the usage is
          // changed.
          notification.audioAttributes = new AudioAttributes.Builder(notification.audioAttributes)
              .setUsage(4).build();
          notificationComponent.notificationManager.notify(12314, notification);
        }
        return;
      }
      case 3: {
        KeyItemScannedEvent event = (KeyItemScannedEvent) obj;
        KeyManagementDataSource dataSource = eventManager.keyRepository.getRepository().getKeyManagementDataSource();
        // Invalidation runs for every scan event; the reload follows only when the scanned flag is
        // set.
        dataSource.invalidate();
        if (event.scanned) {
          dataSource.reload();
        }
        return;
      }
      default: {
        WorkOrderAddedEvent event = (WorkOrderAddedEvent) obj;
        eventManager.keyRepository.onWorkOrderAdded(event);
        return;
      }
    }
  }
}
