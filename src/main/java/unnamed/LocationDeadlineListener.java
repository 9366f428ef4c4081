/*
 * Reacts to a location fix for one work order. It stops tracking, shows a notification with id
 * 56421, and logs the same text as a LOCATION_DEADLINE message. When the work order's client
 * location has coordinates, the text includes the distance from the user's fix. Three actions are
 * then added: open the work order, show the position on a map, and navigate there. Otherwise only
 * the deadline text is shown with no actions. The two location-script callbacks do nothing.
 */
package unnamed;

import org.parceler.Parcels;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.maps.model.LatLng;
import com.valvazo.android.App;
import com.valvazo.android.R;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.Message;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocation;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationManager;
import com.valvazo.android.services.gta.components.GTALocationComponent.LocationScript.LocationScriptState;
import com.valvazo.android.services.gta.components.GTANotificationComponent.GTANotificationComponent;
import com.valvazo.android.ui.fragments.map.navigation.NavigationToState;

import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

public final class LocationDeadlineListener implements GTALocationManager.IGTALocation {

    public final GTALocationManager locationManager;
    public final WorkOrder workOrder;
    public final GTANotificationComponent notificationComponent;

    public LocationDeadlineListener(GTANotificationComponent notificationComponent, GTALocationManager locationManager, WorkOrder workOrder){
        this.locationManager = locationManager;
        this.workOrder = workOrder;
        this.notificationComponent = notificationComponent;
    }

    @Override
    public final void onLocationScriptProgress(int requestCode, LocationScriptState newState) {
        // Nothing to do here
    }

    @Override
    public final void onLocationChanged(GTALocation location) {

        // Fixed deadline value that both message formats insert.
        Long deadline = 2L;

        App app = App.instance;
        // Tracking is stopped first on every call, whether or not a client location is found.
        locationManager.stopTracking();


        // Workorder, channel and location
        final String NOTIFICATION_CHANNEL_ID = "NewMessageNotificationChannel";
        final String NOTIFICATION_CHANNEL_NAME = "New message notification channel";

        // The sound looked up under "new_message" is handed to the channel builder and also set on
        // the builder directly below.
        Uri notificationSound = notificationComponent.supportedSounds.getUri(notificationComponent.context, "new_message");

        String msgTitle = workOrder.getName();

        // The content intent and the later open action both target the work order with request
        // code 56421, the same number used as the notification id.
        NotificationCompat.Builder builder = notificationComponent.createChannelBuilder(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, notificationSound, false)
                .setContentIntent(WorkOrderPendingIntents.createDefaultWorkOrderIntent(workOrder.getId(), 56421, notificationComponent.context))
                .setContentTitle(msgTitle)
                .setSound(notificationSound)
                .setWhen(new Date().getTime())
                .setOngoing(false);

        ClientLocation clientLocation = ClientLocationComponent.getLocation(workOrder.getClientLocationId());
        String screenOpenedData;

        /*
         * Hook up the 'show map' functionality, which is only possible if the Workorder has a
         * relation to a ClientLocation. So we check here if we can find one...
         */
        String msgID = UUID.randomUUID().toString();
        // A fresh random UUID gives each logged message its own id, so every call adds a separate
        // log entry.
        Message msgEntity = new Message(msgID);
        msgEntity.setCreated(new Date());

        if (clientLocation != null && clientLocation.hasLocation()) {

            // Meta data
            LatLng targetLocation = clientLocation.getPosition();

            // Current user position
            LatLng userPosition = location.getPosition();

            // The message stores the client's coordinates, not the user's position.
            msgEntity.setLatitude(BigDecimal.valueOf(targetLocation.latitude));
            msgEntity.setLongitude(BigDecimal.valueOf(targetLocation.longitude));

            // Get distance in meters from the central angle and the earth radius
            double distance = SphericalMath.computeAngle(targetLocation, userPosition) * 6371009.0d;

            // Example: an angle of 0.0001 times 6371009 gives 637.1, which Math.round turns into
            // 637 before it is formatted together with the deadline.
            screenOpenedData = String.format(notificationComponent.context.getString(R.string.onLocationDeadline_distance), deadline, Math.round(distance));

            // Add 'open app' button
            String btnOpen = notificationComponent.context.getString(R.string.common_show);

            builder.addAction(new NotificationCompat.Action(
                    0,
                    btnOpen,
                    WorkOrderPendingIntents.createDefaultWorkOrderIntent(workOrder.getId(), 56421, notificationComponent.context)));

            // Add 'show location in map app' button
            String btnShowOnMap = notificationComponent.context.getString(R.string.map_navigation_show_on_map);

            PendingIntent showOnMapIntent;
            // Without a context no PendingIntent is built, and the action is added with a null
            // intent.
            if (notificationComponent.context == null) {
                showOnMapIntent = null;
            } else {
                targetLocation.toString();
                Bundle bundle = new Bundle();
                bundle.putParcelable("extra_lat_lng", targetLocation);
                // Each map action carries the notification id 56421 in its extras next to its
                // payload.
                bundle.putInt("extra_notification_id", 56421);
                showOnMapIntent = WorkOrderPendingIntents.createActivityPendingIntent(notificationComponent.context, "com.valvazo.android.map.showPosition", bundle);
            }
            builder.addAction(new NotificationCompat.Action(0, btnShowOnMap, showOnMapIntent));

            // Add 'navigate to' button
            NavigationToState navigationToState = new NavigationToState();
            navigationToState.setToClientLocation(clientLocation);

            String btnNavigateTo = notificationComponent.context.getString(R.string.map_navigation_navigate_to);
            PendingIntent navigateToIntent = null;
            if (notificationComponent.context != null) {
                Bundle bundle = new Bundle();
                // NavigationToState goes through Parceler's Parcels.wrap to become a Parcelable,
                // while the LatLng above is put into its bundle directly.
                bundle.putParcelable("extra_navigation_to_state", Parcels.wrap(navigationToState));
                bundle.putInt("extra_notification_id", 56421);
                navigateToIntent = WorkOrderPendingIntents.createActivityPendingIntent(notificationComponent.context, "com.valvazo.android.map.navigateTo", bundle);
            }
            builder.addAction(new NotificationCompat.Action(0, btnNavigateTo, navigateToIntent));
        } else {
            // Without coordinates only the deadline is formatted, and no action buttons are added.
            screenOpenedData = String.format(notificationComponent.context.getString(R.string.onLocationDeadline), deadline);
        }

        // Show notification
        builder.setContentText(screenOpenedData);
        // The notification is shown before the message is logged, and both use the same text.
        notificationComponent.showNotification(56421, builder, false);
        // Update message log
        msgEntity.setType("LOCATION_DEADLINE");
        msgEntity.setMessageText(screenOpenedData);
        msgEntity.setWorkOrderId(workOrder.getId());
        // Marked as already notified because the notification was shown just above.
        msgEntity.setHasBeenNotified(true);
        notificationComponent.messageManager.addMessage(msgEntity);
    }

    @Override
    public final void onScriptStateChanged(int requestCode, String errorDescription) {

    }

}
