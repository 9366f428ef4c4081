/*
 * Serves both sides of the location component. Clients call the request methods, which put their
 * arguments in a Bundle under the Extra keys and send it with a Request name. GTALocationComponent
 * calls sendLocation, sendScriptProgress and sendScriptState to broadcast under a Response name.
 * onResponse unwraps those broadcasts, using Parceler for GTALocation and LocationScriptState, and
 * calls the single registered IGTALocation. Many methods are aliases that end in the same few
 * requests, so a listener set through any of them receives every callback.
 */
package com.valvazo.android.services.gta.components.GTALocationComponent;

import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.services.gta.components.GTALocationComponent.LocationScript.LocationScriptState;
import com.valvazo.android.services.support.BaseManager;

import org.parceler.Parcels;

/**
 * Client side of the location component: sends location, tracking and script requests to the
 * service and turns its broadcasts into IGTALocation callbacks.
 */
public class GTALocationManager extends BaseManager<GTALocationManager.IGTALocation> {

    public interface IGTALocation {
        /** A new fix, or null when none could be had. */
        void onLocationChanged(GTALocation location);

        /** Progress of the running location script step. */
        void onLocationScriptProgress(int index, LocationScriptState state);

        /** The script player's state (see LocationScriptMachine) and its name. */
        default void onScriptStateChanged(int state, String name) { }
    }

    /**
     * Keys shared by both sides; if the sender's key and the receiver's key differ, the value
     * reads as null or 0.
     */
    public static class Extra {
        public static final String LOCATION = "extra_location";
        public static final String SCRIPT = "extra_script";
        public static final String SCRIPT_INDEX = "extra_script_index";
        public static final String SCRIPT_STATE = "extra_script_state";
        public static final String SCRIPT_STATE_NAME = "extra_script_state_name";
        public static final String SCRIPT_COMMAND = "extra_script_command";
        public static final String EVENT = "extra_event";
        public static final String WORKORDER_ID = "extra_workorder_id";
    }

    /**
     * Must match the case labels in GTALocationComponent.handleRequest; the component also accepts
     * tracking names that are not listed here.
     */
    public static class Request {
        public static final String REQUEST_LOCATION = "request_location";
        public static final String START_TRACKING = "start_tracking";
        public static final String STOP_TRACKING = "stop_tracking";
        public static final String LOCATION_EVENT = "location_event";
        public static final String SCRIPT_COMMAND = "script_command";
        public static final String SCRIPT_STATE = "script_state";
        public static final String ADD_NEW_SCRIPT = "add_new_script";
    }

    /**
     * Response.SCRIPT_STATE has the same text as Request.SCRIPT_STATE, but one is sent with
     * sendResponse and the other with sendRequest.
     */
    public static class Response {
        public static final String LOCATION = "location";
        public static final String SCRIPT_PROGRESS = "script_progress";
        public static final String SCRIPT_STATE = "script_state";
    }

    public GTALocationManager(Context context) {
        super(context, "GTALocationManager");
    }

    @Override
    public final void onResponse(Bundle result, String response) {
        // The base class gets the bundle first; without a listener the response is dropped here.
        super.onResponse(result, response);
        if (listener == null) {
            return;
        }
        switch (response) {
            case Response.LOCATION:
                // Parcels.unwrap turns the GTALocation$$Parcelable back into the location.
                listener.onLocationChanged((GTALocation) Parcels.unwrap(result.getParcelable(Extra.LOCATION)));
                break;
            case Response.SCRIPT_PROGRESS:
                listener.onLocationScriptProgress(result.getInt(Extra.SCRIPT_INDEX),
                        (LocationScriptState) Parcels.unwrap(result.getParcelable(Extra.SCRIPT_STATE)));
                break;
            case Response.SCRIPT_STATE:
                // The int is one of LocationScriptMachine's state constants, and the name comes
                // from its getStateName.
                listener.onScriptStateChanged(result.getInt(Extra.SCRIPT_STATE), result.getString(Extra.SCRIPT_STATE_NAME));
                break;
            default:
                break;
        }
    }

    // Callers name the same listener calls in several ways.
    public final void register(IGTALocation listener) { setListener(listener); }
    public final void registerListener(IGTALocation listener) { setListener(listener); }
    public final void unregister() { clearListener(); }
    public final void unregisterListener() { clearListener(); }

    public final void sendMessage(Bundle extras, String request) { sendRequest(extras, request); }
    public final void sendCommand(Bundle extras, String request) { sendRequest(extras, request); }

    /** Asks for the latest fix; it comes back through onLocationChanged. */
    public final void requestLocation() { sendRequest(null, Request.REQUEST_LOCATION); }
    /**
     * The listener is set before the request goes out, so the answer cannot arrive before the
     * listener is in place.
     */
    public final void requestLocation(IGTALocation listener) {
        setListener(listener);
        requestLocation();
    }
    public final void requestLocationUpdate() { requestLocation(); }
    public final void requestCurrentLocation() { requestLocation(); }
    public final void refreshLocation() { requestLocation(); }

    /** Asks for frequent fixes until stopTracking. */
    public final void startTracking() { sendRequest(null, Request.START_TRACKING); }
    public final void start() { startTracking(); }
    public final void start(IGTALocation listener) {
        setListener(listener);
        startTracking();
    }

    /** Ends frequent fixes; this manager gets no further callbacks. */
    public final void stopTracking() {
        // The listener is cleared before the stop request, so a fix sent in between is no longer
        // delivered.
        clearListener();
        sendRequest(null, Request.STOP_TRACKING);
    }
    public final void stop() { stopTracking(); }

    /** Reports a work order event (e.g. "WorkOrderStarted"); a script step may wait for it. */
    public final void sendLocationEvent(String event, String workOrderId) {
        Bundle b = new Bundle();
        b.putString(Extra.EVENT, event);
        b.putString(Extra.WORKORDER_ID, workOrderId);
        sendRequest(b, Request.LOCATION_EVENT);
    }
    public final void sendStateEvent(String event, String workOrderId) { sendLocationEvent(event, workOrderId); }
    public final void sendEvent(String event, String workOrderId) { sendLocationEvent(event, workOrderId); }

    /** 2 start, 3 stop, 4 pause, 5 next step, 6 previous step. */
    public final void sendScriptCommand(int command) {
        // Example: sendScriptCommand(4) pauses a running script; numbers outside 2 to 6 are
        // ignored by the machine.
        Bundle b = new Bundle();
        b.putInt(Extra.SCRIPT_COMMAND, command);
        sendRequest(b, Request.SCRIPT_COMMAND);
    }

    public final void sendLocation(GTALocation location) {
        Bundle b = new Bundle();
        // Called by the component for every accepted fix and for every REQUEST_LOCATION answer.
        b.putParcelable(Extra.LOCATION, Parcels.wrap(location));
        sendResponse(b, Response.LOCATION);
    }

    public final void sendScriptProgress(int index, LocationScriptState state) {
        Bundle b = new Bundle();
        b.putInt(Extra.SCRIPT_INDEX, index);
        // Also carries the step's currentDuration and trigger flag, so the receiver sees how far
        // the step has got.
        b.putParcelable(Extra.SCRIPT_STATE, Parcels.wrap(state));
        sendResponse(b, Response.SCRIPT_PROGRESS);
    }

    public final void sendScriptState(int state, String name) {
        Bundle b = new Bundle();
        b.putInt(Extra.SCRIPT_STATE, state);
        b.putString(Extra.SCRIPT_STATE_NAME, name);
        sendResponse(b, Response.SCRIPT_STATE);
    }
}
