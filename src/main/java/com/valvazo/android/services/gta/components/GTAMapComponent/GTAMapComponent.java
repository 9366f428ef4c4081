/*
 * Gathers map data and sends it out as GTAMapManager responses: client locations from a shared
 * cache, work resources from a repository, beacons, and navigation state. Actions such as
 * ClientLocationsAction and MapBeaconsAction call the load and push methods when their requests
 * arrive. Client-location and work-data callbacks trigger reloads, and location changes are posted
 * to the handler. onStart attaches the listeners and the work-resource observer, and onStop
 * detaches them and drops the loaded lists, so the two calls must be paired. startNavigation fills
 * navigationState and starts a directions request; the outcome returns through onDirectionsResult
 * or onRouteError, and both push the state.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;

import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.request.DirectionRequestParam;
import com.google.android.gms.maps.model.LatLng;
import com.valvazo.android.data.repository.workresource.WorkResourceRepositoryImpl;
import com.valvazo.android.model.entities.Beacon;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationManager;
import com.valvazo.android.services.gta.components.GTABeaconComponent.GTABeaconManager;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocation;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationManager;
import com.valvazo.android.services.gta.components.GTALocationComponent.LocationScript.LocationScriptState;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.ui.fragments.map.current_location.CurrentLocationState;
import com.valvazo.android.ui.fragments.map.navigation.NavigationToState;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AppSettings;
import unnamed.BeaconListener;
import unnamed.DeadlineTicker;
import unnamed.DirectionResultListener;
import unnamed.DispatchRunnable2;
import unnamed.FcmTokenHandler;
import unnamed.KeyRepository;
import unnamed.WorkResourcesBlock;
import unnamed.ErrorReporter;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import unnamed.MultiActionHandler;
import org.parceler.Parcels;
import unnamed.ValueObserver;

/**
 * Of the listener callbacks overridden here, only onClientLocationResult, onWorkOrderChanged,
 * onLocationChanged, onDirectionsResult and onRouteError do anything; the rest have empty bodies.
 */
public class GTAMapComponent extends BaseServiceComponent implements GTALocationManager.IGTALocation, ClientLocationManager.IClientLocation, WorkDataManager.IWorkData, DirectionResultListener
{
    public final GTAMapManager                        mapManager;
    public final ClientLocationManager                clientLocationManager;
    public final GTALocationManager                   locationManager;
    public final GTABeaconManager                     beaconManager;
    public final WorkDataManager                      workDataManager;
    public final Geocoder                             geocoder;
    public final CurrentLocationState                 currentLocationState;
    public final KeyRepository databaseHelper;
    public final NavigationState                      navigationState;
    public final NavigationProgressState              navigationProgressState;
    public final String                               googleApiKey;
    public       List<Beacon>                         beacons;
    /**
     * Read by pushWorkResources. onStop sets it to null, and after that pushWorkResources sends a
     * null list until the field is filled again.
     */
    public       List<WorkResource>                   workResources;
    /**
     * Each loadClientLocations replaces this with a full snapshot of the shared cache, which
     * includes entries without coordinates; onStop sets it to null.
     */
    public       ArrayList<ClientLocation>            clientLocations;
    public       boolean                              paused;
    public GTALocation                        currentLocation;
    public final WorkResourceRepositoryImpl           workResourceRepository;
    public final DeadlineTicker                       navigationListener;
    public final BeaconListener                       beaconListener;
    /**
     * Set only by registerActions when key management is enabled. Otherwise it stays null, which
     * onWorkOrderChanged checks before calling refresh.
     */
    public       KeyFetcherStatesAction               routeAction;
    /**
     * Kept together with its observer so onStop can detach exactly the observer that onStart
     * attached; both are null before onStart and after onStop.
     */
    private      LiveData                             workResourcesLiveData;
    private      ValueObserver                        workResourcesObserver;

    public GTAMapComponent(Context context, Handler handler, WorkResourceRepositoryImpl workResourceRepository,
                           KeyRepository databaseHelper)
    {
        super(context, handler, "GTAMapComponent");

        // Created once with null arguments and never reassigned, because the field is final;
        // startNavigation hands this same object to navigationState as the start location.
        currentLocationState = new CurrentLocationState(null, null);
        navigationState = new NavigationState();
        navigationProgressState = new NavigationProgressState();
        navigationListener = new DeadlineTicker(this, 0);
        beaconListener = new BeaconListener(this);
        
        this.workResourceRepository = workResourceRepository;
        mapManager = new GTAMapManager(context);
        clientLocationManager = new ClientLocationManager(context);
        locationManager = new GTALocationManager(context);
        beaconManager = new GTABeaconManager(context);
        workDataManager = new WorkDataManager(this.context);
        geocoder = new Geocoder(this.context, Locale.getDefault());
        this.databaseHelper = databaseHelper;
        // Stays null unless the application's manifest meta-data holds the key, so googleApiKey
        // may be null.
        String apiKey = null;

        try
        {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo app = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (app.metaData != null)
            {
                apiKey = app.metaData.getString("com.google.android.geo.API_KEY");
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // A failed package lookup is only logged, and construction goes on with a null key.
            logError(e);
        }

        googleApiKey = apiKey;
    }

    /**
     * Sends the whole navigationState as JSON under "map_navigation_state", which GTAMapManager
     * decodes with GsonHelper.fromJson. dirty is reset only after serializing, so the copy that
     * was sent still carries the flag as it was.
     */
    public final void pushNavigationState()
    {
        Bundle bundle = new Bundle();
        bundle.putString("extra_navigation_state", GsonHelper.toJson(navigationState));
        mapManager.sendResponse(bundle, "map_navigation_state");
        if (navigationState.dirty)
        {
            navigationState.dirty = false;
        }
    }

    public final void pushWorkResources()
    {
        // A null list stands for no data loaded, for example after onStop, and receivers get a
        // wrapped null rather than an empty list.
        if (workResources == null)
        {
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_work_resources", Parcels.wrap(List.class, null));
            mapManager.sendResponse(bundle, "map_work_resources");
            return;
        }

        String id = AppSettings.getInstance().getLoggedInUserId();
        ArrayList<WorkResource> resources = new ArrayList<>();

        for (WorkResource resource : workResources)
        {
            // Keeps only resources that have coordinates and belong to someone other than the
            // logged-in user. If no user id is available, the list stays empty. For example, with
            // user "u1" and resources for u1 (with coordinates), u2 (with) and u3 (without), only
            // u2 is sent.
            if (resource.getHasCoordinates() && id != null && !id.equals(resource.getUserId()))
            {
                resources.add(resource);
            }
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_work_resources", Parcels.wrap(List.class, resources));
        mapManager.sendResponse(bundle, "map_work_resources");
    }

    public final void pushBeacons()
    {
        ArrayList<Beacon> visibleBeacons = new ArrayList<>();

        // Unlike pushWorkResources, a null or empty beacon list still sends an empty list and
        // never null. Hidden beacons and beacons without a position are left out.
        if (beacons != null && !beacons.isEmpty())
        {
            for (Beacon beacon : beacons)
            {
                if (beacon.hasPosition() && !beacon.isHidden())
                {
                    visibleBeacons.add(beacon);
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_beacons", Parcels.wrap(List.class, visibleBeacons));
        mapManager.sendResponse(bundle, "map_beacons");
    }

    public final void onBeaconStatus(int beaconStatus, String id)
    {
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Turns the repository's flow into LiveData. observeForever is not tied to any lifecycle,
        // so the observer stays attached until onStop removes it.
        workResourcesLiveData = FlowLiveDataConversions.asLiveData(this.workResourceRepository.getWorkResources());
        workResourcesObserver = new ValueObserver(this, 7);
        workResourcesLiveData.observeForever(workResourcesObserver);

        // CoroutineStart.DEFAULT schedules WorkResourcesBlock at once in GlobalScope, instead of
        // waiting for an explicit start.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WorkResourcesBlock(this, 1));
        clientLocationManager.setListener(this);
        beaconManager.setListener(beaconListener);
        beaconManager.sendRequest(null, "beacon_state");
        workDataManager.setListener(this);
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        // The null check lets onStop run without a prior onStart, or a second time, without
        // removing an observer from a null LiveData.
        if (workResourcesLiveData != null)
        {
            workResourcesLiveData.removeObserver(workResourcesObserver);
            workResourcesLiveData = null;
            workResourcesObserver = null;
        }
        clientLocationManager.clearListener();
        beaconManager.clearListener();
        workDataManager.clearListener();

        // After this, pushWorkResources sends a null list until new data arrives, and
        // clientLocations is rebuilt by the next loadClientLocations.
        workResources = null;
        clientLocations = null;
    }

    @Override
    public final void onClientLocationResult(String id, String message, boolean hasError)
    {
        // The id, message and error flag are ignored; any result reloads and resends every client
        // location in the cache.
        loadClientLocations();
    }

    /**
     * Snapshots the shared static cache, keeps the locations that have coordinates, attaches key
     * depots from the database when key management is on, and sends the list under
     * "GTDOMAIN_CLIENT_LOCATIONS", which GTAMapManager routes to onClientLocationsLoaded.
     */
    public final void loadClientLocations()
    {
        HashMap cache = ClientLocationComponent.locationCache;
        ArrayList<ClientLocation> loaded;
        // Copies the values while holding the cache's monitor, so the loop below walks a private
        // list rather than the shared map.
        synchronized (cache)
        {
            loaded = new ArrayList<ClientLocation>(cache.values());
        }
        clientLocations = loaded;

        ArrayList<ClientLocation> clientLocationsWithCoordinates = new ArrayList<>();

        for (ClientLocation cl : clientLocations)
        {
            if (cl.hasLocation())
            {
                // The setting is read again for each location, and each location with coordinates
                // costs one database query by clientLocationId.
                if (AppSettings.getInstance().isKeyManagementEnabled())
                {
                    String id = cl.getId();
                    List keyDepots;
                    try
                    {
                        keyDepots = databaseHelper.depots.queryBuilder().where().eq("clientLocationId", id).query();
                    }
                    catch (SQLException e)
                    {
                        // A query failure is logged and the whole load stops. Nothing is sent, but
                        // clientLocations already holds the new snapshot, and earlier entries may
                        // already carry their depots.
                        ErrorReporter.logException(e);
                        return;
                    }
                    cl.setKeyDepots(keyDepots);
                }

                clientLocationsWithCoordinates.add(cl);
            }
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_client_locations", Parcels.wrap(List.class, clientLocationsWithCoordinates));
        mapManager.sendResponse(bundle, "GTDOMAIN_CLIENT_LOCATIONS");
    }

    @Override
    public final void onCloseToOnLocation(WorkOrder workOrder, double distance)
    {
    }

    @Override
    public final void onConcurrentWorkOrderStarted(WorkOrder workOrder, WorkOrderTask workOrderTask)
    {
    }

    @Override
    public final void onDataValueScanned(List valueRecords)
    {
    }

    @Override
    public final void onKeyItemScanned(String appUserId, String id, String scanCode, String message, boolean hasError,
                                 boolean hasUnauthorizedAccess)
    {
    }

    @Override
    public final void onWorkOrderChanged(String workOrderId)
    {
        // Reloads the client locations and, if the action was registered, refreshes the
        // key-fetcher route action, so both reflect the changed work order.
        loadClientLocations();

        if (routeAction != null)
        {
            routeAction.refresh();
        }
    }

    @Override
    public final void onWorkOrderCreated(boolean clientLocationHasChanged, String message, WorkOrder workOrder)
    {
    }

    @Override
    public final void onWorkOrderDelegated(WorkOrder workOrder)
    {
    }

    @Override
    public final void onWorkOrdersLoaded(String workShiftId, boolean workOrdersHaveChanged)
    {
    }

    @Override
    public final void onWorkOrderTaskChanged(String workOrderTaskId)
    {
    }

    @Override
    public final void onWorkShiftChanged(String workShiftId)
    {
    }

    @Override
    public final void onLocationChanged(GTALocation gtaLocation)
    {
        // Handling is deferred to the component's handler, so it runs on that handler's thread and
        // not on the caller's.
        handler.post(new DispatchRunnable2(21, this, gtaLocation));
    }

    @Override
    public final void onLocationDeadlineReached(WorkOrder workOrder)
    {
    }

    @Override
    public final void onLocationScriptProgress(int locationScriptId, LocationScriptState locationScriptState)
    {
    }

    @Override
    public final void onPatrolDeadlineReached(List workOrderList)
    {
    }

    @Override
    public final void onWorkSpecChanged(String workSpecId)
    {
    }

    /**
     * Marks navigation active, with the given destination and the current location state as its
     * start. It then requests directions from that start to the destination; the answer comes back
     * through this object's onDirectionsResult or onRouteError.
     */
    public final void startNavigation(NavigationToState destination)
    {
        // Locale.getLanguage returns a language code such as "en", not a country code, and it goes
        // into the request as field p.
        String countryCode = Locale.getDefault().getLanguage();

        navigationState.active = true;
        navigationState.destination = destination;
        navigationState.startLocationState = currentLocationState;

        // A null start or destination falls back to 0,0, so the request always carries both
        // coordinates.
        LatLng origin = (currentLocationState == null) ? new LatLng(0.0, 0.0) : currentLocationState.getPosition();
        LatLng dest = (navigationState.destination == null) ? new LatLng(0.0, 0.0) : navigationState.destination.getPosition();

        MultiActionHandler requestHandler = new MultiActionHandler(0, false);
        DirectionRequestParam param = new DirectionRequestParam();
        param.u = googleApiKey;
        param.c = origin;
        param.e = dest;
        param.v = null;
        requestHandler.target = param;
        param.n = navigationState.travelMode;
        param.q = "metric";
        param.p = countryCode;
        requestHandler.requestDirections(this);
    }

    @Override
    public final void onDirectionsResult(Direction direction)
    {
        // Only the statuses "OK" and "NOT_FOUND" store the direction and push. Any other status
        // leaves navigationState untouched and sends nothing.
        String status = direction.c;
        if (status.equals("OK"))
        {
            navigationState.direction = direction;
            pushNavigationState();
            return;
        }

        if (status.equals("NOT_FOUND"))
        {
            navigationState.direction = direction;
            pushNavigationState();
        }
    }

    @Override
    public final void onRouteError(Throwable e)
    {
        // On failure the previous direction is cleared before pushing, so receivers see navigation
        // state without a route.
        navigationState.direction = null;
        pushNavigationState();
    }

    @Override
    public final void registerActions()
    {
        // Each action is built with this component. For example, ClientLocationsAction,
        // CurrentLocationAction and MapBeaconsAction bind "GTDOMAIN_CLIENT_LOCATIONS",
        // "map_current_location_state" and "map_beacons" to this component's methods.
        super.registerActions();
        addAction(new MapResumedAction(this));
        addAction(new MapPausedAction(this));
        addAction(new CurrentLocationAction(this));
        addAction(new ClientLocationsAction(this));
        addAction(new WorkResourcesAction(this));
        addAction(new PreviewNavigateToAction(this));
        addAction(new NavigationStateAction(this));
        addAction(new MapBeaconsAction(this));
        // Key management is checked once, here. The key-fetcher action and routeAction exist only
        // if the setting was on when actions were registered.
        if (AppSettings.getInstance().isKeyManagementEnabled()) {
            this.routeAction = new KeyFetcherStatesAction(this);
            addAction(this.routeAction);
        }
        addAction(new StartNavigationAction(this));
        addAction(new StopNavigationAction(this));
        addAction(new StopPreviewAction(this));
        addAction(new StartRoutePreviewAction(this));
        addAction(new StopRoutePreviewAction(this));
        addAction(new NavigationProgressStateAction(this));
        addAction(new SelectTransportModeAction(this));
    }
}
