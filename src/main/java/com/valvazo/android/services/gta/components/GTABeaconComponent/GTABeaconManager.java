/*
 * Client-side link to the beacon component: it sends request actions and turns response bundles
 * back into listener calls. requestBeacons packs the workshift, work order and client location ids
 * into a GET_BEACONS_REST request, which the component's GetBeaconsRestAction handles. onResponse
 * matches the response action, unwraps the Parceler payload under the matching Extra key and calls
 * the listener. The Request, Extra and Response strings must match on both sides, since the
 * component sends its bundles under these same keys.
 */
package com.valvazo.android.services.gta.components.GTABeaconComponent;

import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.model.entities.Beacon;
import com.valvazo.android.services.support.BaseManager;

import java.util.List;

import org.parceler.Parcels;
import unnamed.StringUtils;

public class GTABeaconManager extends BaseManager<GTABeaconManager.IGTABeacon> {

    /**
     * Every callback has an empty default, so a listener overrides only the ones it needs.
     */
    public static class IGTABeacon {

        public void onDiscoveredBeacons(List<Beacon> discoverdBeacons) {}
        public void onBeaconState(List<Beacon> beacons) {}
        public void onBeaconInRange(Beacon beacon) {}
        public void onBeaconEvents(List beaconEvents) {}
        public void onAdvertisingState(String instanceId, boolean isAdvertising) {}
    }

    /**
     * Action keys the component's actions are registered under.
     */
    public static class Request {

        public static final String BEACON_STATE             = "beacon_state";

        public static final String DISCOVERD_BEACONS_STATES = "discoverd_beacons_states";

        public static final String BEACON_EVENTS            = "beacon_events";

        public static final String ADVERTISING_STATE        = "advertising_state";

        public static final String GET_BEACONS_REST         = "get_beacons_rest";

        public static final String START_ADVERTISING        = "start_advertising";

        public static final String STOP_ADVERTISING         = "stop_advertising";
    }

    /**
     * Bundle keys shared by requests and responses.
     */
    public static class Extra {

        public static final String ADVERTISING     = "extra_is_advertising";

        public static final String ACTIVE_WORKSHIFT_ID = "extra_workshift_id";

        public static final String CLIENT_LOCATION_ID = "extra_clientlocation_id";

        public static final String WORK_ORDER_ID = "extra_workorder_id";

        public static final String INSTANCE_ID     = "extra_instance_id";

        public static final String BEACON          = "extra_beacon";

        public static final String BEACONS         = "extra_beacons";

        public static final String BEACON_EVENTS   = "extra_beacon_events";
    }

    /**
     * Action strings the component sends responses under; several have the same values as request
     * keys.
     */
    public static class Response {

        public static final String DISCOVERD_BEACONS_STATES = "discoverd_beacons_states";

        public static final String ADVERTISING_STATE        = "advertising_state";

        public static final String BEACON_STATE             = "beacon_state";

        public static final String BEACON_IN_RANGE          = "beacon_in_range";

        public static final String BEACON_DISTANCE          = "beacon_distance";

        public static final String BEACON_OUT_OF_RANGE      = "beacon_out_of_range";

        public static final String BEACON_EVENTS            = "beacon_events";
    }

    public GTABeaconManager(Context context) {

        super(context, "GTABeaconManager");
    }

    /**
     * Any of the ids may be null; the component's action uses the first non-null one in the order
     * workshift, client location, work order, and does nothing if all three are null.
     */
    public final void requestBeacons(String activeWorkshiftId, String workOrderId, String clientLocationId) {

        Bundle data = StringUtils.toBundle(
                Extra.ACTIVE_WORKSHIFT_ID, activeWorkshiftId,
                Extra.CLIENT_LOCATION_ID, clientLocationId);

        // The work order id is put in separately, after the other two ids are packed by toBundle.
        data.putString(Extra.WORK_ORDER_ID, workOrderId);

        this.sendRequest(data, Request.GET_BEACONS_REST);
    }

    @Override
    public final void onResponse(Bundle data, String action) {

        // The base handling runs before the payload is decoded.
        super.onResponse(data, action);

        if (Response.DISCOVERD_BEACONS_STATES.equals(action)) {

            // The component wraps these lists with Parcels.wrap, so they are unwrapped the same
            // way and cast back.
            List<Beacon> discoveredBeacons = (List<Beacon>) Parcels.unwrap(data.getParcelable(Extra.BEACONS));

            this.listener.onDiscoveredBeacons(discoveredBeacons);

        } else if (Response.BEACON_STATE.equals(action)) {

            List<Beacon> beacons = (List<Beacon>) Parcels.unwrap(data.getParcelable(Extra.BEACONS));

            this.listener.onBeaconState(beacons);

        } else if (Response.BEACON_IN_RANGE.equals(action)) {

            Beacon beacon = (Beacon) Parcels.unwrap(data.getParcelable(Extra.BEACON));

            this.listener.onBeaconInRange(beacon);

        } else if (Response.BEACON_DISTANCE.equals(action)) {

            Beacon beacon = (Beacon) Parcels.unwrap(data.getParcelable(Extra.BEACON));

        } else if (Response.BEACON_OUT_OF_RANGE.equals(action)) {

            Beacon beacon = (Beacon) Parcels.unwrap(data.getParcelable(Extra.BEACON));

        } else if (Response.ADVERTISING_STATE.equals(action)) {

            boolean isAdvertising = data.getBoolean(Extra.ADVERTISING);

            String instanceId     = data.getString(Extra.INSTANCE_ID);

            // The flag and id are plain bundle values, not Parceler-wrapped.
            this.listener.onAdvertisingState(instanceId, isAdvertising);

        } else if (Response.BEACON_EVENTS.equals(action)) {

            List serializedBeaconEvents = (List) Parcels.unwrap(data.getParcelable(Extra.BEACON_EVENTS));

            this.listener.onBeaconEvents(serializedBeaconEvents);
        }
    }
}
