/*
 * Receives map responses and hands each one to the registered IGTAMap listener, and also sends map
 * requests. onResponse matches the action string against the response names that GTAMapComponent
 * uses, unpacks the matching extra from the bundle, and calls one listener method for that action.
 * Most payloads arrive as Parceler-wrapped parcelables. Navigation state and key-fetcher states
 * arrive as JSON strings, decoded with GsonHelper.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.valvazo.android.model.entities.Beacon;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.ui.fragments.map.current_location.CurrentLocationState;
import com.valvazo.android.ui.fragments.map.navigation.NavigationToState;

import java.lang.reflect.Type;
import java.util.List;

import org.parceler.Parcels;

public class GTAMapManager extends BaseManager<GTAMapManager.IGTAMap> {
    /**
     * Bundle keys for the payloads. GTAMapComponent writes the same literal strings when it builds
     * its responses, so a key changed here must also change there.
     */
    public static class Extra {

        protected static final String CLIENT_LOCATIONS = "extra_client_locations";
        protected static final String WORK_RESOURCES = "extra_work_resources";
        protected static final String BEACONS = "extra_beacons";
        protected static final String NAVIGATION_STATE = "extra_navigation_state";
        protected static final String NAVIGATION_PROGRESS_STATE = "extra_navigation_progress_state";
        private static final String CURRENT_LOCATION_STATE = "extra_current_location_state";
        private static final String NAVIGATION_TO_STATE = "extra_navigation_to_state";
        private static final String KEYFETCHER_STATES = "extra_keyfetcher_states";


    }

    /**
     * Callbacks that onResponse invokes, one for each response action. Each receives the unwrapped
     * or decoded payload, which can be null, such as the null work-resource list the component
     * sends after onStop.
     */
    public interface IGTAMap {

        void onBeaconsLoaded(List<Beacon> beacons);

        void onClientLocationsLoaded(List<ClientLocation> locations);

        void onCurrentLocationState(CurrentLocationState state);

        void onKeyFetcherStates(List<KeyFetcherState> states);

        void onNavigationProgress(NavigationProgressState state);

        void onNavigationState(NavigationState state);

        void onWorkResourcesLoaded(List<WorkResource> workResources);


    }

    /**
     * Action names for requests this manager sends, as opposed to the response names below.
     */
    public static class Request {

        private static final String PREVIEW_NAVIGATION_TO = "map_preview_navigate_to";

    }

    /**
     * Response action names. The component sends "GTDOMAIN_CLIENT_LOCATIONS",
     * "map_work_resources", "map_navigation_state" and "map_beacons" with these exact strings.
     */
    private static final String CURRENT_LOCATION_STATE = "map_current_location_state";
    private static final String CLIENT_LOCATIONS = "GTDOMAIN_CLIENT_LOCATIONS";
    private static final String WORK_RESOURCES = "map_work_resources";
    private static final String NAVIGATION_STATE = "map_navigation_state";
    private static final String NAVIGATION_PROGRESS_STATE = "map_navigation_progress_state";
    private static final String BEACONS = "map_beacons";
    private static final String KEYFETCHER_STATES = "map_keyfetcher_states";


    public GTAMapManager(Context context) {
        super(context, "GTAMapManager");
    }

    @Override
    public final void onResponse(Bundle bundle, String action) {
        // The base handling runs first. After it, at most one branch matches, and an unknown
        // action calls no listener method.
        super.onResponse(bundle, action);

        if (CURRENT_LOCATION_STATE.equals(action)) {
            ((IGTAMap) listener).onCurrentLocationState((CurrentLocationState) Parcels.unwrap(bundle.getParcelable(Extra.CURRENT_LOCATION_STATE)));
            return;
        }
        if (CLIENT_LOCATIONS.equals(action)) {
            ((IGTAMap) listener).onClientLocationsLoaded((List<ClientLocation>) Parcels.unwrap(bundle.getParcelable(Extra.CLIENT_LOCATIONS)));
            return;
        }
        if (WORK_RESOURCES.equals(action)) {
            ((IGTAMap) listener).onWorkResourcesLoaded((List<WorkResource>) Parcels.unwrap(bundle.getParcelable(Extra.WORK_RESOURCES)));
            return;
        }
        if (NAVIGATION_STATE.equals(action)) {
            // JSON here matches GTAMapComponent.pushNavigationState, which serializes the state
            // with GsonHelper.toJson.
            NavigationState state = (NavigationState) GsonHelper.fromJson(NavigationState.class, bundle.getString(Extra.NAVIGATION_STATE));
            ((IGTAMap) listener).onNavigationState(state);
            return;
        }
        if (NAVIGATION_PROGRESS_STATE.equals(action)) {
            ((IGTAMap) listener).onNavigationProgress((NavigationProgressState) Parcels.unwrap(bundle.getParcelable(Extra.NAVIGATION_PROGRESS_STATE)));
            return;
        }
        if (BEACONS.equals(action)) {
            ((IGTAMap) listener).onBeaconsLoaded((List<Beacon>) Parcels.unwrap(bundle.getParcelable(Extra.BEACONS)));
            return;
        }
        if (KEYFETCHER_STATES.equals(action)) {
            // The anonymous TypeToken subclass keeps the generic element type, which a plain class
            // literal would lose to erasure, so Gson builds KeyFetcherState elements.
            Type type = new TypeToken<List<KeyFetcherState>>() {
            }.getType();
            List<KeyFetcherState> states = (List<KeyFetcherState>) GsonHelper.fromJsonType(bundle.getString(Extra.KEYFETCHER_STATES), type);
            ((IGTAMap) listener).onKeyFetcherStates(states);
        }
    }

    /**
     * Wraps the destination with Parceler and sends it as the "map_preview_navigate_to" request.
     */
    public final void previewNavigateTo(NavigationToState state) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(Extra.NAVIGATION_TO_STATE, Parcels.wrap(state));
        sendRequest(bundle, Request.PREVIEW_NAVIGATION_TO);
    }


}
