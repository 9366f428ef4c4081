/*
 * Keeps the device's GPS subscription and a few tracking flags in step. Each request arriving
 * through a LocationAction sets or clears a flag or drives the script player, and then
 * updateRequests picks a 1 s or 30 s interval and re-registers with the system LocationManager
 * only when that interval changed. Every accepted fix goes through toGtaLocation, which also
 * refreshes the shared LocationValueManager, and is kept as lastLocation and broadcast through
 * GTALocationManager. While LocationScriptMachine runs, GPS fixes are dropped so that only
 * positions with provider "script" get through, and the machine reports back through
 * onScriptMachineState and onScriptStateChanged.
 */
package com.valvazo.android.services.gta.components.GTALocationComponent;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;

import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.DeviceComponent.support.LocationValueManager;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationManager.Extra;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationManager.Request;
import com.valvazo.android.services.gta.components.GTALocationComponent.LocationScript.LocationScriptMachine;
import com.valvazo.android.services.gta.components.GTALocationComponent.LocationScript.LocationScriptState;

import org.parceler.Parcels;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Service side of location: follows the device's GPS provider, publishes each fix to every
 * GTALocationManager, answers single location requests, speeds updates up while real-time, panic
 * or timer alarm tracking is on, and plays debug location scripts in place of GPS.
 */
public class GTALocationComponent extends BaseServiceComponent implements LocationListener {

    /**
     * 30 s between fixes while no tracking flag is set; TRACKING_INTERVAL_MS gives 1 s while any
     * one is set.
     */
    public static final long NORMAL_INTERVAL_MS = 30000L;
    public static final long TRACKING_INTERVAL_MS = 1000L;

    public GTALocationManager locationManager;
    public LocationScriptMachine scriptMachine;
    /**
     * Latest accepted fix; REQUEST_LOCATION answers with it and falls back to the system's last
     * known GPS fix while it is still null.
     */
    public GTALocation lastLocation;

    /**
     * Four independent reasons to track; any one of them being true selects the 1 s interval.
     */
    public boolean trackingRequested;
    public boolean realTimeTracking;
    public boolean panicTracking;
    public boolean timerTracking;
    /**
     * Interval of the current system registration, 0 while none is held; updateRequests compares
     * against it to skip re-registering.
     */
    public long currentInterval;

    public GTALocationComponent(Context context, Handler handler) {
        super(context, handler, "GTALocationComponent");
        locationManager = new GTALocationManager(context);
        scriptMachine = new LocationScriptMachine(this, handler);
    }

    /**
     * One action per request name; each hands its intent to handleRequest.
     */
    public final class LocationAction extends ComponentAction {
        public LocationAction(String action) {
            super(GTALocationComponent.this.handler, action);
        }

        @Override
        public void handleIntent(Intent intent) {
            handleRequest(action, intent);
        }
    }

    @Override
    public void registerActions() {
        super.registerActions();
        // Each name gets its own LocationAction, so the intent reaches handleRequest together with
        // the name it was sent under.
        String[] requests = {Request.REQUEST_LOCATION, Request.START_TRACKING, Request.STOP_TRACKING,
                Request.LOCATION_EVENT, Request.SCRIPT_COMMAND, Request.SCRIPT_STATE, Request.ADD_NEW_SCRIPT,
                "activate_real_time_tracking", "deactivate_real_time_tracking", "activate_panic_alarm_tracking",
                "activate_timer_alarm_tracking", "deactivate_panic_or_timer_alarm_tracking"};
        for (String request : requests) {
            addAction2(new LocationAction(request));
        }
    }

    public final void handleRequest(String request, Intent intent) {
        // Every branch, unknown names included, falls through to updateRequests, so a flag change
        // takes effect before the next request is handled.
        switch (request) {
            case Request.REQUEST_LOCATION:
                // The system is asked only while no fix has come in yet; if it also has nothing,
                // null is sent and the client sees a null location.
                if (lastLocation == null) {
                    Location known = lastKnownLocation();
                    if (known != null) {
                        lastLocation = toGtaLocation(known);
                    }
                }
                locationManager.sendLocation(lastLocation);
                break;
            case Request.START_TRACKING:
                trackingRequested = true;
                break;
            case Request.STOP_TRACKING:
                trackingRequested = false;
                break;
            case "activate_real_time_tracking":
                realTimeTracking = true;
                break;
            case "deactivate_real_time_tracking":
                realTimeTracking = false;
                break;
            case "activate_panic_alarm_tracking":
                panicTracking = true;
                break;
            case "activate_timer_alarm_tracking":
                timerTracking = true;
                break;
            // One request clears both alarm flags; panic and timer tracking cannot be ended
            // separately.
            case "deactivate_panic_or_timer_alarm_tracking":
                panicTracking = false;
                timerTracking = false;
                break;
            case Request.LOCATION_EVENT:
                String event = intent.getStringExtra(Extra.EVENT);
                logMessage("Location event " + event + " for " + intent.getStringExtra(Extra.WORKORDER_ID));
                // The machine acts on the event only if the current step waits for it.
                scriptMachine.onEvent(event);
                break;
            case Request.SCRIPT_COMMAND:
                // A missing extra gives 0, which command ignores.
                scriptMachine.command(intent.getIntExtra(Extra.SCRIPT_COMMAND, 0));
                break;
            case Request.SCRIPT_STATE:
                // Rebroadcasts the machine's current state without changing it.
                onScriptMachineState(scriptMachine.state);
                break;
            case Request.ADD_NEW_SCRIPT:
                scriptMachine.setScript((List<LocationScriptState>) Parcels.unwrap(intent.getParcelableExtra(Extra.SCRIPT)));
                break;
            default:
                break;
        }
        updateRequests();
    }

    @Override
    public void onStart() {
        super.onStart();
        updateRequests();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any playing script on shutdown; the command is ignored when no script is loaded.
        scriptMachine.command(LocationScriptMachine.STATE_STOPPED);
        LocationManager system = systemLocationManager();
        if (system != null) {
            system.removeUpdates(this);
        }
        // Zeroed so the next onStart sees a change and registers again, even for the same
        // interval.
        currentInterval = 0;
    }

    /**
     * Fast updates while anyone tracks, slow ones otherwise; only re-registers on a change.
     */
    public final void updateRequests() {
        if (!started) {
            return;
        }
        // Example: START_TRACKING sets trackingRequested, so the interval becomes 1000, which
        // differs from 30000 and triggers re-registration; a second START_TRACKING finds 1000
        // equal and returns early.
        long interval = (trackingRequested || realTimeTracking || panicTracking || timerTracking)
                ? TRACKING_INTERVAL_MS : NORMAL_INTERVAL_MS;
        if (interval == currentInterval) {
            return;
        }
        LocationManager system = systemLocationManager();
        if (system == null) {
            return;
        }
        try {
            // Removed first so this listener never holds two registrations; with a minimum
            // distance of 0 only the interval limits updates, and callbacks arrive on the
            // handler's looper.
            system.removeUpdates(this);
            system.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0f, this, handler.getLooper());
            // Set only after success, so a failed attempt is tried again on the next
            // updateRequests.
            currentInterval = interval;
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission or no GPS provider: single requests still answer with the
            // last known fix.
            logError(e);
        }
    }

    /**
     * GPS fixes are ignored while a script plays, so only the script moves the position.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Only non-null fixes from a provider other than "script" are dropped, and only while the
        // machine is running; a paused or stopped script lets GPS through again.
        if (location != null && scriptMachine.isRunning() && !"script".equals(location.getProvider())) {
            return;
        }
        // A null location is still forwarded as null, while lastLocation keeps the previous fix.
        GTALocation gtaLocation = location == null ? null : toGtaLocation(location);
        if (gtaLocation != null) {
            lastLocation = gtaLocation;
        }
        locationManager.sendLocation(gtaLocation);
    }

    @Override
    public void onProviderEnabled(String provider) { }

    @Override
    public void onProviderDisabled(String provider) { }

    public final void onScriptStateChanged(int index, LocationScriptState state) {
        // Called by LocationScriptMachine whenever it makes a step current.
        locationManager.sendScriptProgress(index, state);
    }

    public final void onScriptMachineState(int state) {
        locationManager.sendScriptState(state, LocationScriptMachine.getStateName(state));
    }

    /**
     * Also keeps the shared location values (shown on the debug screen, attached to scans) current.
     */
    public final GTALocation toGtaLocation(Location location) {
        // BigDecimal.valueOf goes through the double's string form, so the shared values keep the
        // fix's decimal digits; createdAt takes the fix time, not the current time.
        GTALocation gtaLocation = new GTALocation(location);
        LocationValueManager values = LocationValueManager.getInstance();
        values.latitude = BigDecimal.valueOf(location.getLatitude());
        values.longitude = BigDecimal.valueOf(location.getLongitude());
        values.altitude = BigDecimal.valueOf(location.getAltitude());
        values.accuracy = location.getAccuracy();
        values.speed = location.getSpeed();
        values.bearing = location.getBearing();
        values.createdAt = new Date(location.getTime());
        return gtaLocation;
    }

    private Location lastKnownLocation() {
        LocationManager system = systemLocationManager();
        if (system == null) {
            return null;
        }
        try {
            // A missing permission or GPS provider yields null instead of an exception, which
            // REQUEST_LOCATION treats as no fix.
            return system.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private LocationManager systemLocationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
