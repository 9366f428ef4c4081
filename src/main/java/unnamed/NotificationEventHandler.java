/*
 * Turns events into Android notifications, and often into stored messages, through one shared
 * notification component; an integer fixed at construction picks which event shape an instance
 * expects. onEvent casts the incoming object for that type, builds texts from string resources and
 * takes a sound URI and a channel builder from the component. It then posts through the
 * component's notification manager, and five branches also record a Message through its message
 * manager. The acknowledgement branches undo earlier work by removing entries from the component's
 * workOfferMessages or alarmOrders maps and cancelling the matching notification. convertEvent
 * separately builds the AskStopFetchingRingData that branch 0 reads.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.Message;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderNotification;
import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.services.gta.components.GTANotificationComponent.GTANotificationComponent;
import com.valvazo.android.services.gta.components.ThemeComponent.SupportedSounds;
import com.valvazo.android.services.support.event.events.AskStopFetchingKeyRingEvent;
import com.valvazo.android.services.support.event.events.AskStopFetchingRingData;
import com.valvazo.android.services.support.event.events.ForegroundServiceInactivityWarningEvent;
import com.valvazo.android.services.support.event.events.KeyRingClaimedEvent;
import com.valvazo.android.services.support.event.events.KeyRingKeyFetcherEvent;
import com.valvazo.android.services.support.event.events.QueueEvent;
import com.valvazo.android.services.support.event.events.WorkOfferAcknowledgedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderAcknowledgedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderNeedsAcknowledgementEvent;
import com.valvazo.android.services.support.event.events.WorkOrderRemovedEvent;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

/**
 * Turns events into notifications of the given component; {@link #type} selects which event is handled.
 */
public final class NotificationEventHandler
implements EventConsumer {
    /**
     * Selects the branch of onEvent: 0 through 9 each cast to a specific event class, and any
     * other value falls to the work-order acknowledgement branch, so a mismatch between type and
     * the delivered object ends in a ClassCastException at the cast.
     */
    public final int type;
    /**
     * Supplies the context, sound lookup, notification and message managers, and the pending
     * work-offer and alarm-order maps that the branches read and change.
     */
    public final GTANotificationComponent component;

    /**
     * Stores both values unchecked; an unexpected type is not rejected here and simply routes
     * every event to the default branch.
     */
    public NotificationEventHandler(GTANotificationComponent gTANotificationComponent, int n) {
        this.type = n;
        this.component = gTANotificationComponent;
    }

    /**
     * Copies name, id and alarm flag from the stop-fetching event and swaps its key ring id for
     * the KeyRing looked up in the component's settings provider, giving branch 0 the ring's name
     * and id without a second lookup.
     */
    public Object convertEvent(Object object) {
        AskStopFetchingKeyRingEvent askStopFetchingKeyRingEvent = (AskStopFetchingKeyRingEvent) object;
        return new AskStopFetchingRingData(askStopFetchingKeyRingEvent.getWorkOrderName(), askStopFetchingKeyRingEvent.getWorkOrderId(), askStopFetchingKeyRingEvent.isAlarm(), this.component.settingsProvider.getRingById(askStopFetchingKeyRingEvent.getKeyRingId(), false));
    }

    @Override
    public void onEvent(Object object) {
        GTANotificationComponent component = this.component;
        // Each branch returns on its own, so no case falls through into the next.
        switch (this.type) {
            // Asks whether to stop fetching a key ring for a work order: posts a notification with
            // stop and continue actions, then saves the same text as a STOP_KEY_FETCH message.
            case 0: {
                Object[] formatArgs = new Object[2];
                AskStopFetchingRingData data = (AskStopFetchingRingData) object;
                SupportedSounds supportedSounds = component.supportedSounds;
                Context context = component.context;
                Uri uri = supportedSounds.getUri(context, "new_message");
                KeyRing keyRing = data.getKeyRing();
                String workOrderId = data.getWorkOrderId();
                formatArgs[0] = keyRing.getName();
                // The work order name fills the second title argument and is reused below as the
                // argument of the removed text.
                String fetcherName = (String) (formatArgs[1] = data.getWorkOrderName());
                String title = context.getString(R.string.km_fetching_1_for_2, formatArgs);
                // Picks the alarm or patrol wording from isAlarm, formats it with the work order
                // name, then joins the stop-fetching question after a ". " separator.
                String text = StringUtils2.appendSeparator(String.format(data.isAlarm() ? context.getString(R.string.os_notification_alarm_removed)
                        : context.getString(R.string.os_notification_patrol_removed), fetcherName), ". ")
                        .append(context.getString(R.string.km_stop_fetching_question)).toString();
                // Keyed on the key ring id, so a second prompt for the same ring replaces the
                // first instead of stacking.
                int notificationId = keyRing.getId().hashCode();
                // Tapping the body opens the message list; the two actions added below carry their
                // own intents.
                NotificationCompat.Builder builder = component.createChannelBuilder("GTAKeyRingNotificationChannel",
                        "GTA keyring notification channel", uri, false)
                        .setContentIntent(WorkOrderPendingIntents.createActivityPendingIntent(context, "com.valvazo.android.navigateToMessageList", new Bundle()));
                String stopLabel = context.getString(R.string.stop_fetching);
                // Carries both ids so the stop handler knows which ring and which work order to
                // release, plus the notification id so it can remove this prompt.
                Bundle stopBundle = StringUtils.bundleOf("extra_keyring_id", keyRing.getId(), "extra_workorder_id", workOrderId);
                stopBundle.putInt("extra_notification_id", notificationId);
                NotificationCompat.Builder builderWithStop = builder.addAction(0, stopLabel,
                        WorkOrderPendingIntents.createActivityPendingIntent(context, "com.valvazo.android.stopFetchingKeyring", stopBundle));
                String continueLabel = context.getString(R.string.km_continue_fetching);
                // The continue action only needs the notification id, because continuing just
                // dismisses the prompt.
                Bundle dismissBundle = new Bundle();
                dismissBundle.putInt("extra_notification_id", notificationId);
                Notification notification = builderWithStop.addAction(0, continueLabel,
                        WorkOrderPendingIntents.createActivityPendingIntent(context, "com.valvazo.android.dismissNotification", dismissBundle)).setContentTitle(title)
                        .setContentText(text).setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                        .setSound(uri).setWhen(new Date().getTime()).build();
                // Posting comes before saving the message, so the stored text equals what was
                // shown: title, ". ", then the body.
                component.notificationManager.notify(notificationId, notification);
                Message message = new Message(UUID.randomUUID().toString());
                message.setCreated(new Date());
                message.setType("STOP_KEY_FETCH");
                message.setMessageText(title + ". " + text);
                message.setHasBeenNotified(true);
                message.setKeyRingId(keyRing.getId());
                message.setWorkOrderId(workOrderId);
                component.messageManager.addMessage(message);
                return;
            }
            // Pair of the work-offer Message and a Boolean flag, passed straight to the component,
            // which does all the work for this type.
            case 1: {
                Pair pair = (Pair) object;
                component.notifyWorkOffer((Message) pair.first, (Boolean) pair.second);
                return;
            }
            case 2: {
                // Acknowledging removes the offer from the pending map first; a second
                // acknowledgement for the same id finds nothing and does nothing.
                String workofferId = ((WorkOfferAcknowledgedEvent) object).workofferId;
                Message message = (Message) component.workOfferMessages.remove(workofferId);
                if (message != null) {
                    // Records the acknowledgement time, then cancels the notification whose id is
                    // the hash of the offer id and reschedules the offer reissue so it reflects
                    // the smaller map.
                    MessageStore.acknowledgeWorkOffer(workofferId, new Date());
                    message.getWorkOfferId();
                    component.notificationManager.cancel(message.getWorkOfferId().hashCode());
                    component.rescheduleWorkOfferReissue();
                }
                return;
            }
            case 3: {
                ForegroundServiceInactivityWarningEvent event = (ForegroundServiceInactivityWarningEvent) object;
                InactivityPreferences inactivityPreferences = component.actionProvider;
                // The flag is a one-time guard in shared preferences: once set, every later
                // inactivity warning is skipped, both the shutting-down and the plain kind.
                if (!inactivityPreferences.preferences.getBoolean("HAS_DISPLAYED_INACTIVITY_NOTIFICATION", false)) {
                    // Set before the notification is built, so the warning is not repeated even if
                    // showing it fails.
                    inactivityPreferences.preferences.edit().putBoolean("HAS_DISPLAYED_INACTIVITY_NOTIFICATION", true).apply();
                    boolean shuttingDown = event.isShuttingDownNow();
                    Context context = component.context;
                    String text = shuttingDown ? context.getString(R.string.GTAPP_INACTIVITY_WARNING_SHUTTING_DOWN)
                            : context.getString(R.string.GTAPP_INACTIVITY_WARNING);
                    Uri uri = component.supportedSounds.getUri(context, "generic_reminder");
                    Bundle bundle = new Bundle();
                    // Tapping the warning dismisses it by its own id.
                    bundle.putInt("extra_notification_id", 834759);
                    PendingIntent pendingIntent = WorkOrderPendingIntents.createActivityPendingIntent(context, "com.valvazo.android.dismissNotification", bundle);
                    // Priority 2 is NotificationCompat.PRIORITY_MAX, and setOngoing(false) lets
                    // the user swipe the warning away.
                    component.showNotification(834759,
                            component.createChannelBuilder("GenericReminderNotificationChannel", "Generic reminder notification channel", uri,
                            false).setContentIntent(pendingIntent).setContentTitle(context.getString(R.string.GTAPP_WARNING))
                            .setContentText(text).setPriority(2).setSound(uri).setWhen(new Date().getTime())
                            .setOngoing(false), false);
                }
                return;
            }
            case 4: {
                // Tells the user that a named person, or an unnamed colleague, has started or
                // stopped fetching a key ring, then stores the text as a KEY_FETCHER message.
                KeyRingKeyFetcherEvent event = (KeyRingKeyFetcherEvent) object;
                String keyRingId = event.keyRingId;
                String fetcherName = event.fetcherName;
                String keyRingName = event.keyRingName;
                Boolean isFetching = event.isFetching;
                Context context = component.context;
                String title = context.getString(R.string.KEYMGMT_FETCHING);
                String text;
                // isFetching is a Boolean unboxed here; together with whether fetcherName is null
                // it picks one of four strings, for example fetching with no name gives the
                // by-colleague text holding only the key ring name.
                if (isFetching) {
                    if (fetcherName != null) {
                        text = String.format(context.getString(R.string.km_is_fetching), fetcherName, keyRingName);
                    } else {
                        text = String.format(context.getString(R.string.km_is_fetching_by_colleague), keyRingName);
                    }
                } else if (fetcherName != null) {
                    text = String.format(context.getString(R.string.km_is_no_longer_fetching), fetcherName, keyRingName);
                } else {
                    text = String.format(context.getString(R.string.km_is_no_longer_fetching_by_colleague), keyRingName);
                }
                Uri uri = component.supportedSounds.getUri(context, "new_message");
                Bundle bundle = new Bundle();
                bundle.putString("extra_keyring_id", keyRingId);
                PendingIntent pendingIntent = WorkOrderPendingIntents.createActivityPendingIntent(context, "com.valvazo.android.navigateToKeyRing", bundle);
                // Priority 1 is NotificationCompat.PRIORITY_HIGH and "msg" is the message
                // category; unlike the other branches no explicit sound is set on the builder.
                Notification notification = component.createChannelBuilder("GTAKeyRingNotificationChannel", "GTA keyring notification channel",
                        uri, false).setCategory("msg").setPriority(1).setContentIntent(pendingIntent)
                        .setContentTitle(title).setContentText(text).setWhen(new Date().getTime()).build();
                // 4 = AudioAttributes.USAGE_ALARM
                notification.audioAttributes = new AudioAttributes.Builder(notification.audioAttributes).setUsage(4).build();
                // A fixed id, so each new fetcher notice replaces the previous one whatever the
                // key ring.
                component.notificationManager.notify(1337, notification);
                Message message = new Message(UUID.randomUUID().toString());
                message.setCreated(new Date());
                message.setType("KEY_FETCHER");
                message.setMessageText(text);
                message.setHasBeenNotified(true);
                message.setKeyRingId(keyRingId);
                component.messageManager.addMessage(message);
                return;
            }
            case 5: {
                // Announces that a work order was withdrawn and saves an ALARM_CANCELLED or
                // PATROL_CANCELLED message.
                WorkOrderRemovedEvent event = (WorkOrderRemovedEvent) object;
                String reason = event.reason;
                long timestamp = event.timestamp;
                SupportedSounds supportedSounds = component.supportedSounds;
                Context context = component.context;
                Uri uri = supportedSounds.getUri(context, "alarm_recalled");
                // A positive timestamp marks the order as an alarm; zero or negative takes every
                // patrol path below, including the title, text, id and message type.
                boolean isAlarm = timestamp > 0L;
                String title = context.getString(isAlarm ? R.string.os_notification_alarm_removed_title
                        : R.string.os_notification_patrol_removed_title);
                String removedText = isAlarm ? context.getString(R.string.os_notification_alarm_removed)
                        : context.getString(R.string.os_notification_patrol_removed);
                String number;
                if (isAlarm) {
                    number = String.valueOf(timestamp);
                } else {
                    number = null;
                }
                // The reason is the format argument, with the timestamp appended for alarms:
                // reason "Cancelled" and timestamp 42 give "Cancelled( #42)", while a patrol
                // passes just "Cancelled".
                String text = String.format(removedText, number != null ? reason + "( #" + number + ")" : reason);
                // Separate fixed ids keep the latest alarm recall and the latest patrol recall
                // apart, each replacing only its own kind.
                int notificationId = isAlarm ? 960409 : 101310;
                Notification notification = component.createChannelBuilder("AlarmRecallNotificationChannel",
                        "Alarm recall notification channel", uri, false)
                        .setContentIntent(WorkOrderPendingIntents.createActivityPendingIntent(context, "com.valvazo.android.navigateToWorkOrderList", null))
                        .setContentTitle(title).setContentText(text).setSound(uri).setWhen(new Date().getTime())
                        .build();
                // 4 = Notification.FLAG_INSISTENT
                notification.flags |= 4;
                // Insistent flag and alarm usage make the recall sound repeat until the user
                // reacts.
                notification.audioAttributes = new AudioAttributes.Builder(notification.audioAttributes).setUsage(4).build();
                component.notificationManager.notify(notificationId, notification);
                Message message = new Message(UUID.randomUUID().toString());
                message.setCreated(new Date());
                message.setType(isAlarm ? "ALARM_CANCELLED" : "PATROL_CANCELLED");
                message.setMessageText(text);
                message.setHasBeenNotified(true);
                component.messageManager.addMessage(message);
                return;
            }
            case 6: {
                Object[] formatArgs = new Object[1];
                // Reports that a colleague claimed a key ring: the owner fills the text, tapping
                // opens that key ring, and a KEY_CLAIM message is stored.
                KeyRingClaimedEvent event = (KeyRingClaimedEvent) object;
                formatArgs[0] = event.keyRingOwner;
                String keyRingId = event.keyRingId;
                Context context = component.context;
                String title = context.getString(R.string.GTDOMAIN_CLAIM);
                String text = String.format(context.getString(R.string.km_keyring_1_claimed_by_colleague), formatArgs);
                Uri uri = component.supportedSounds.getUri(context, "new_message");
                Bundle bundle = new Bundle();
                bundle.putString("extra_keyring_id", keyRingId);
                PendingIntent pendingIntent = WorkOrderPendingIntents.createActivityPendingIntent(context, "com.valvazo.android.navigateToKeyRing", bundle);
                Notification notification = component.createChannelBuilder("GTAKeyRingNotificationChannel", "GTA keyring notification channel",
                        uri, false).setCategory("msg").setPriority(1).setContentIntent(pendingIntent)
                        .setContentTitle(title).setContentText(text).setSound(uri).setWhen(new Date().getTime())
                        .build();
                notification.audioAttributes = new AudioAttributes.Builder(notification.audioAttributes).setUsage(4).build();
                // A fixed id again, so only the latest claim notice stays visible.
                component.notificationManager.notify(342985745, notification);
                Message message = new Message(UUID.randomUUID().toString());
                message.setCreated(new Date());
                message.setType("KEY_CLAIM");
                message.setMessageText(text);
                message.setHasBeenNotified(true);
                message.setKeyRingId(keyRingId);
                component.messageManager.addMessage(message);
                return;
            }
            case 7: {
                // Shows the queue id as the body of a queue-response notification and stores it as
                // a QUEUE_REQUEST message.
                QueueEvent event = (QueueEvent) object;
                String queueId = event.queueId;
                SupportedSounds supportedSounds = component.supportedSounds;
                Context context = component.context;
                Uri uri = supportedSounds.getUri(context, "data_value_match");
                String title = context.getString(R.string.os_notification_queue_response);
                // 67108864 = PendingIntent.FLAG_IMMUTABLE, required from API 31
                PendingIntent pendingIntent = Build.VERSION.SDK_INT >= 31
                        ? PendingIntent.getActivity(context, 0, new Intent(), 67108864)
                        : PendingIntent.getActivity(context, 0, new Intent(), 0);
                Notification notification = component.createChannelBuilder("DataValueMatchNotificationChannel",
                        "Data value match notification channel", uri, false).setContentIntent(pendingIntent)
                        .setContentTitle(title).setContentText(queueId).setSound(uri).setWhen(new Date().getTime())
                        .build();
                notification.audioAttributes = new AudioAttributes.Builder(notification.audioAttributes).setUsage(4).build();
                component.notificationManager.notify(9012435, notification);
                Message message = new Message(UUID.randomUUID().toString());
                message.setCreated(new Date());
                message.setType("QUEUE_REQUEST");
                message.setMessageText(queueId);
                message.setHasBeenNotified(true);
                component.messageManager.addMessage(message);
                return;
            }
            case 8: {
                // Shows an incoming message; no Message is stored here, since the object already
                // is one.
                Message message = (Message) object;
                Context context = component.context;
                Objects.toString(message);
                boolean panicAlarmType = message.isPanicAlarmType();
                SupportedSounds supportedSounds = component.supportedSounds;
                Uri uri;
                String title;
                String channelId;
                String channelName;
                // Panic alarms use the distress sound, title and channel; any other message gets
                // the new-message sound, channel and the message's generic title.
                if (panicAlarmType) {
                    uri = supportedSounds.getUri(context, "colleague_in_emergency");
                    title = context.getString(R.string.os_notification_colleague_in_distress_singular);
                    channelId = "ColleagueInDistressNotificationChannel";
                    channelName = "Colleague in distress notification channel";
                } else {
                    uri = supportedSounds.getUri(context, "new_message");
                    title = message.getGenericMessageTitle(context);
                    channelId = "NewMessageNotificationChannel";
                    channelName = "New message notification channel";
                }
                message.getId();
                PendingIntent pendingIntent = WorkOrderPendingIntents.createActivityPendingIntent(context, "com.valvazo.android.navigateToMessage", new Bundle());
                // setWhen uses the message's creation time rather than now, so the shade shows
                // when the message was created.
                Notification notification = component.createChannelBuilder(channelId, channelName, uri, false).setContentIntent(pendingIntent).setContentTitle(title)
                        .setContentText(message.getMessageText()).setSound(uri)
                        .setWhen(message.getCreated().getTime()).build();
                // Only panic alarms are insistent, repeating their sound; both kinds get the alarm
                // usage below.
                if (panicAlarmType) {
                    notification.flags |= 4;
                }
                notification.audioAttributes = new AudioAttributes.Builder(notification.audioAttributes).setUsage(4).build();
                Objects.toString(notification.sound);
                // Keyed on the message id, so a repeated delivery of the same message replaces its
                // notification.
                component.notificationManager.notify(message.getId().hashCode(), notification);
                return;
            }
            case 9: {
                // Shows a work order that needs acknowledgement at most once, using a
                // WorkOrderNotification row per order as the already-notified record.
                WorkOrderNeedsAcknowledgementEvent event = (WorkOrderNeedsAcknowledgementEvent) object;
                DaoHolder repository = component.sessionProvider;
                WorkOrder order = DatabaseProvider.getInstance().getWorkOrder(event.workorderId, false, false);
                // Orders not found by the database provider are ignored entirely, including the
                // reissue rescheduling.
                if (order != null) {
                    String workOrderId = event.workorderId;
                    Dao dao = repository.dao;
                    WorkOrderNotification workOrderNotification;
                    try {
                        // Takes the first row for this work order id; none found, or one with
                        // hasBeenNotified false, means the order has not been shown yet.
                        workOrderNotification = (WorkOrderNotification) dao.queryBuilder().where().eq("workOrderId", workOrderId)
                                .queryForFirst();
                    } catch (SQLException sQLException) {
                        // The SQLException goes to the helper and the branch returns, so nothing
                        // is shown and no reissue is rescheduled.
                        FcmTokenHandler.throwRuntimeException(sQLException);
                        return;
                    }
                    if (workOrderNotification == null || !workOrderNotification.getHasBeenNotified()) {
                        // Registered before showing so the default branch can later find the order
                        // by id and cancel its notification.
                        component.alarmOrders.put(order.getId(), order);
                        boolean isNew = !MessageStore.existsForWorkOrder(order.getId());
                        // Above protocol version 340 the event's userAccepted decides; at 340 or
                        // below an existing message for the order counts as accepted, so there
                        // isNew and accepted are always opposites.
                        boolean accepted = AppSettings.getInstance().getServiceProtocolVersion() > 340 ? event.userAccepted : MessageStore.existsForWorkOrder(order.getId());
                        String workFlowSchemeId = order.getWorkFlowSchemeId();
                        // The alarm treatment applies when the order's workflow scheme is either
                        // an alarm or an emergency scheme.
                        component.showWorkOrderNotification(order, WorkFlowManager.getInstance().isAlarmScheme(workFlowSchemeId) || WorkFlowManager.getInstance().isEmergencyScheme(workFlowSchemeId), isNew, accepted, false);
                        // Written after showing, so a later event for the same order finds
                        // hasBeenNotified true and skips the notification.
                        WorkOrderNotification newNotification = new WorkOrderNotification(order.getId(), true);
                        try {
                            dao.createOrUpdate(newNotification);
                        } catch (SQLException sQLException) {
                            FcmTokenHandler.throwRuntimeException(sQLException);
                            return;
                        }
                    }
                    // Runs for every found order, whether or not it was shown just now.
                    component.rescheduleAlarmReissue();
                }
                return;
            }
            default: {
                // Handles WorkOrderAcknowledgedEvent for any type outside 0 to 9.
                String workOrderId = ((WorkOrderAcknowledgedEvent) object).workorderId;
                // Only orders registered by branch 9 are in the map; an unknown or already
                // acknowledged id leaves everything unchanged.
                WorkOrder order = (WorkOrder) component.alarmOrders.remove(workOrderId);
                if (order != null) {
                    // Cancels the notification whose id is the hash of the order id, then
                    // reschedules the alarm reissue for the orders still pending.
                    component.notificationManager.cancel(order.getId().hashCode());
                    component.rescheduleAlarmReissue();
                }
                return;
            }
        }
    }
}
