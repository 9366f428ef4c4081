/*
 * Sends at most one SMS per instance to the heartbeat number from AppSettings. Mode 0 sends just
 * the tracking id; any other mode also adds the alarm trigger time and the current location. The
 * sent flag is set after the first attempt whether the number was missing, the send failed or it
 * succeeded, so later runs do nothing. trackingId is read when run executes, so callers set it
 * before scheduling. Send errors go to the component's logError and are not rethrown.
 */
package unnamed;

import android.telephony.SmsManager;

import com.valvazo.android.model.entities.BuildFlavours;
import com.valvazo.android.services.gta.components.DeviceComponent.support.LocationValueManager;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.PanicAlarmComponent;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.TimerAlarmState;

public final class PanicSmsSender implements Runnable {
    /**
     * Once true, run returns without reading settings or sending anything.
     */
    public boolean sent;
    /**
     * Copied into the message as is; in the default mode a null value becomes the text "null"
     * through string concatenation.
     */
    public String trackingId;
    public final int mode;
    public final PanicAlarmComponent component;

    public PanicSmsSender(final PanicAlarmComponent panicAlarmComponent, final int mode) {
        this.mode = mode;
        this.component = panicAlarmComponent;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        final PanicAlarmComponent component = this.component;
        switch (mode) {
            default: {
                if (!this.sent) {
                    final String trackingId = this.trackingId;
                    BuildFlavours.INSTANCE.getClass();
                    final String heartbeatNumber = AppSettings.getInstance().getHeartbeatNumber();
                    // A null or empty number skips the send but still marks the sender as sent.
                    if (heartbeatNumber != null && !heartbeatNumber.isEmpty()) {
                        final LocationValueManager instance = LocationValueManager.getInstance();
                        final TimerAlarmState timerAlarmState = component.timerAlarmState;
                        final Double latitude = instance.latitude.doubleValue();
                        final Double longitude = instance.longitude.doubleValue();
                        String longitudeText = "";
                        String latitudeText = "";
                        try {
                            latitudeText = latitude.toString();
                        }
                        catch (Exception ex) {
                        }
                        try {
                            longitudeText = longitude.toString();
                        }
                        catch (Exception ex) {
                        }
                        // Example: trackingId "A7" with both coordinates gives "TT:<formatted
                        // trigger time>,TI:A7,La:<latitude>,Lo:<longitude>", and each coordinate
                        // part is left out when its text is blank.
                        String message = "TT:" + Clock.format(timerAlarmState.getTriggerTime()) + ",TI:" + trackingId;
                        if (!StringUtils.isBlank(latitudeText)) {
                            message = StringUtils.concatTriple(message, ",La:", latitudeText);
                        }
                        if (!StringUtils.isBlank(longitudeText)) {
                            message = StringUtils.concatTriple(message, ",Lo:", longitudeText);
                        }
                        try {
                            final SmsManager smsManager = SmsManager.getDefault();
                            // divideMessage splits text longer than one SMS into parts, and the
                            // multipart call sends them together without sent or delivery intents.
                            smsManager.sendMultipartTextMessage(heartbeatNumber, null, smsManager.divideMessage(message), null, null);
                        }
                        catch (Exception ex) {
                            component.logError(ex);
                        }
                    }
                    this.sent = true;
                }
                return;
            }
            case 0: {
                if (!this.sent) {
                    final String trackingId = this.trackingId;
                    BuildFlavours.INSTANCE.getClass();
                    final String heartbeatNumber = AppSettings.getInstance().getHeartbeatNumber();
                    if (heartbeatNumber != null && !heartbeatNumber.isEmpty()) {
                        // Mode 0 builds the text from "TI:" and the tracking id only, with no time
                        // or location.
                        final String message = StringUtils.concatPair("TI:", trackingId);
                        try {
                            final SmsManager smsManager = SmsManager.getDefault();
                            smsManager.sendMultipartTextMessage(heartbeatNumber, null, smsManager.divideMessage(message), null, null);
                        }
                        catch (Exception ex) {
                            component.logError(ex);
                        }
                    }
                    this.sent = true;
                }
                return;
            }
        }
    }
}
