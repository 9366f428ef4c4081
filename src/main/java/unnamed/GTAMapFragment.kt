/*
 * Shows a Google map with the user's current location, client locations, work resources, beacons
 * and work orders, each kind clustered by its own ClusterManager, and also drives the map side of
 * navigation previews and a supervisor delegation mode. Data arrives through the GTAMapManager and
 * SupervisorManager listener callbacks. Each callback stores its list in a field and calls the
 * matching refresh method, which rebuilds cluster items only once onMapReady has created the
 * managers; onMapReady then replays every refresh, so data that arrived earlier still appears.
 * Marker taps are routed by the marker's tag to one overlay view, and every overlay is closed
 * before each tap or button click. Listeners are registered in onResume and cleared in onPause,
 * and onDestroyView drops the map and all cluster managers.
 */
package unnamed

import com.google.android.gms.maps.model.Marker
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.google.maps.android.PolyUtil
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_icon_button_view.MapIconButtonView
import com.valvazo.android.library.ui.generic_picker_dialog_fragment.GenericPickerItem
import com.valvazo.android.model.entities.Beacon
import com.valvazo.android.model.entities.ClientLocation
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.model.entities.WorkResource
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocation
import com.valvazo.android.services.gta.components.GTAMapComponent.GTAMapManager
import com.valvazo.android.services.gta.components.GTAMapComponent.KeyFetcherState
import com.valvazo.android.services.gta.components.GTAMapComponent.NavigationProgressState
import com.valvazo.android.services.gta.components.GTAMapComponent.NavigationState
import com.valvazo.android.services.gta.components.SupervisorComponent.DelegationState
import com.valvazo.android.services.gta.components.SupervisorComponent.Region
import com.valvazo.android.services.gta.components.SupervisorComponent.SupervisorManager
import com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest.VerifyPhoneNumberState
import com.valvazo.android.ui.fragments.map.GTAAutoCompleteFragment
import com.valvazo.android.ui.fragments.map.current_location.CurrentLocationState
import com.valvazo.android.ui.fragments.map.keyfetcher.KeyFetcherSummaryHolderView
import com.valvazo.android.ui.fragments.map.navigation.GTANavigationFragment
import com.valvazo.android.ui.fragments.map.navigation.NavigationToState
import java.util.ArrayList
import java.util.Collections

/**
 * Acts as the map-ready callback, the map manager and supervisor listener, the click listener for
 * its buttons, the place-selection listener of the autocomplete child and the marker click
 * listener. All its state therefore lives in the fields below and is shared by those entry points.
 */
class GTAMapFragment
    : GtaFragment(),
      OnMapReadyCallback,
      GTAMapManager.IGTAMap,
      View.OnClickListener,
      PlaceSelectionListener,
      GoogleMap.OnMarkerClickListener,
      SupervisorManager.ISupervisor {

    // Set in onAttach from the host activity and handed to the overlays that need it. Several
    // paths cast it further to MainActivity.
    @JvmField var activityCallbacks: ActivityCallbacks? = null

    // Null until the first load, and replaced by an empty list by refreshWorkResources. Kept as an
    // ArrayList because onWorkResourcesLoaded copies the incoming list.
    @JvmField var workResources: ArrayList<WorkResource>? = null

    @JvmField var clientLocations: List<ClientLocation>? = null

    @JvmField var beacons: List<Beacon>? = null

    // One-shot flag, set in onViewCreated. The first refreshCurrentLocation that runs with a
    // cluster manager moves the camera to the current position and then clears it.
    @JvmField var centerOnNextUpdate = false

    // Derived in onMapReady as the map's maximum zoom minus 2. It is used whenever the camera
    // jumps to a single point.
    @JvmField var zoomLevel = 0f

    // One level below zoomLevel. Used only for the tilted camera that follows the current location
    // during navigation.
    @JvmField var navigationZoom = 0f

    // Shared by all five cluster managers and installed as the map's info window adapter. It is
    // null before onMapReady and after onDestroyView.
    @JvmField var markerManager: MarkerManager? = null

    // Holds exactly one item, the current location, which refreshCurrentLocation replaces on every
    // update.
    @JvmField var currentLocationManager: ClusterManager<ClusterItem>? = null

    @JvmField var clientLocationManager: ClusterManager<ClusterItem>? = null

    @JvmField var workResourceManager: ClusterManager<ClusterItem>? = null

    @JvmField var beaconManager: ClusterManager<ClusterItem>? = null

    @JvmField var workOrderManager: ClusterManager<ClusterItem>? = null

    // Created only in supervisor mode, so every use of it sits behind a supervisorMode check or a
    // supervisor-only button.
    @JvmField var supervisorManager: SupervisorManager? = null

    // Created in onCreate, so it outlives view recreation. Its listener is attached only between
    // onResume and onPause.
    @JvmField var mapManager: GTAMapManager? = null

    // Non-null only between onMapReady and onDestroyView. Refresh methods check the cluster
    // managers rather than this field.
    @JvmField var googleMap: GoogleMap? = null

    @JvmField var lastLatLng: LatLng? = null

    // The single search-result marker. onPlaceSelected removes it and nulls it so that
    // placeMarkerAt draws a fresh one.
    @JvmField var placeMarker: Marker? = null

    @JvmField var centerOnLocationButton: MapIconButtonView? = null

    @JvmField var toggleTerrainButton: MapIconButtonView? = null

    @JvmField var centerOnWorldButton: MapIconButtonView? = null

    @JvmField var clientLocationButton: MapIconButtonView? = null

    @JvmField var workResourcesButton: MapIconButtonView? = null

    @JvmField var beaconsButton: MapIconButtonView? = null

    @JvmField var workOrdersButton: MapIconButtonView? = null

    @JvmField var navigateCenterOnLocationButton: MapIconButtonView? = null

    @JvmField var delegateButton: MapIconButtonView? = null

    @JvmField var zoomToDelegationButton: MapIconButtonView? = null

    @JvmField var keyFetcherStates: List<KeyFetcherState>? = null

    @JvmField val cameraHolder: Array<CameraPosition?> = arrayOfNulls(1)

    // Starts with no location, so until the first update refreshCurrentLocation places the marker
    // at latitude 0, longitude 0.
    @JvmField var currentLocation = CurrentLocationState(null, null)

    // Route polyline of the current navigation state. It is removed and cleared on every
    // navigation state change before anything is redrawn.
    @JvmField val navigationOverlays = ArrayList<Polyline>()

    // Dashed lines from the delegated work order to each delegated work resource, rebuilt on every
    // delegation state.
    @JvmField val delegationPolylines = ArrayList<Polyline>()

    // End-of-route markers, managed together with navigationOverlays.
    @JvmField val navigationMarkers = ArrayList<Marker>()

    // Cleared on each refreshKeyFetchers call.
    @JvmField val keyFetcherPolylines = ArrayList<Polyline>()

    @JvmField var navigationFragment: GTANavigationFragment? = null

    // When true, current-location updates during a preview or a running navigation keep the camera
    // on the user. Pressing the re-center button sets it back to true.
    @JvmField var navigationCameraFollow = true

    // Starts as a default NavigationState and is replaced by each onNavigationState callback. The
    // camera-follow and key fetcher logic read its showingPreview, active and running flags.
    @JvmField var navigationState = NavigationState()

    @JvmField var actionsHolder: LinearLayout? = null

    @JvmField var mapOverlayHolder: RelativeLayout? = null

    @JvmField var keyFetcherSummaryHolder: KeyFetcherSummaryHolderView? = null

    // Destination chosen by the last marker tap on a place, client location, work resource or
    // beacon.
    @JvmField val navigationTo = NavigationToState()

    @JvmField var pendingNavigationTo: NavigationToState? = null

    @JvmField var placeOverlay: LocationMarkerOverlay? = null

    @JvmField var currentLocationOverlay: LocationMarkerOverlay? = null

    @JvmField var workResourceOverlay: WorkResourceListItem? = null

    @JvmField var clientLocationOverlay: ClientLocationOverlay? = null

    @JvmField var beaconOverlay: BeaconOverlay? = null

    @JvmField var autoCompleteFragment: GTAAutoCompleteFragment? = null

    // Every overlay added through addOverlay, in insertion order, so that clearOverlaySelections
    // can close them all.
    @JvmField val mapOverlays = ArrayList<LocationListItem>()

    // region [Supervisor]
    @JvmField var supervisorMode = false

    // Read from the fragment arguments. onWorkOrder accepts only work orders whose id equals this
    // value.
    @JvmField var workOrderId: String? = null

    @JvmField var workOrders: List<WorkOrder>? = null

    // Latest supervisor delegation. It decides which work resources are pinned and which work
    // order is drawn as delegated.
    @JvmField var delegation: DelegationState? = null

    // Work resources the delegate button toggles through the supervisor manager when they are not
    // already part of the delegation.
    @JvmField val resourcesToRemove = ArrayList<WorkResource>()

    @JvmField val pendingWorkResources = ArrayList<WorkResource>()

    // endregion [Supervisor]

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each argument is read only if its key is present, so a missing key keeps the field
        // default: false for supervisor mode and null for the work order id.
        super.onCreate(savedInstanceState)
        // The manager is built here rather than in onViewCreated, so one instance serves every
        // view of this fragment.
        mapManager = GTAMapManager(context)
        val arguments = getArguments()
        if (arguments != null) {
            if (arguments.containsKey("arg_super_visor_instance")) {
                supervisorMode = arguments.getBoolean("arg_super_visor_instance")
            }
            if (arguments.containsKey("arg_super_visor_workorder_id")) {
                workOrderId = arguments.getString("arg_super_visor_workorder_id")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout must contain the map, autocomplete and navigation child fragments and every
        // view id looked up in onViewCreated.
        return inflater.inflate(R.layout.fragment_gta_map, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement ActivityCallbacks. A non-null activity of another type makes
        // this cast throw.
        activityCallbacks = getActivity() as ActivityCallbacks?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Requests the map asynchronously. Everything that needs the map waits for onMapReady,
        // while the views below are wired at once.
        val gtaMapFragment = getChildFragmentManager().findFragmentById(R.id.mapFragment) as SupportMapFragment
        gtaMapFragment.getMapAsync(this)
        autoCompleteFragment = getChildFragmentManager().findFragmentById(R.id.place_autocomplete_fragment) as GTAAutoCompleteFragment
        autoCompleteFragment!!.setOnPlaceSelectedListener(this)
        navigationFragment = getChildFragmentManager().findFragmentById(R.id.navigationFragment) as GTANavigationFragment?
        centerOnLocationButton = view.findViewById<View>(R.id.centerOnLocation) as MapIconButtonView
        centerOnLocationButton!!.setOnClickListener(this)
        mapOverlayHolder = view.findViewById<View>(R.id.mapOverlayHolder) as RelativeLayout
        toggleTerrainButton = view.findViewById<View>(R.id.toggleTerrain) as MapIconButtonView
        toggleTerrainButton!!.setOnClickListener(this)
        centerOnWorldButton = view.findViewById<View>(R.id.centerOnWorld) as MapIconButtonView
        centerOnWorldButton!!.setOnClickListener(this)
        clientLocationButton = view.findViewById<View>(R.id.clientLocationDialog) as MapIconButtonView
        // Each data button starts hidden. The matching refresh method shows it only once its list
        // is non-empty.
        clientLocationButton!!.setVisibility(View.GONE)
        clientLocationButton!!.setOnClickListener(this)
        workResourcesButton = view.findViewById<View>(R.id.workResourcesDialog) as MapIconButtonView
        workResourcesButton!!.setVisibility(View.GONE)
        workResourcesButton!!.setOnClickListener(this)
        beaconsButton = view.findViewById<View>(R.id.beaconsDialog) as MapIconButtonView
        beaconsButton!!.setVisibility(View.GONE)
        beaconsButton!!.setOnClickListener(this)
        workOrdersButton = view.findViewById<View>(R.id.workOrdersDialog) as MapIconButtonView
        workOrdersButton!!.setVisibility(View.GONE)
        workOrdersButton!!.setOnClickListener(this)
        delegateButton = view.findViewById<View>(R.id.delegateView) as MapIconButtonView
        delegateButton!!.setVisibility(View.GONE)
        delegateButton!!.setOnClickListener(this)
        zoomToDelegationButton = view.findViewById<View>(R.id.zoomToSelectedDelegation) as MapIconButtonView
        zoomToDelegationButton!!.setVisibility(View.GONE)
        zoomToDelegationButton!!.setOnClickListener(this)
        actionsHolder = view.findViewById<View>(R.id.actionsHolder) as LinearLayout
        // Ensures the first current-location refresh after a new view recenters the camera.
        centerOnNextUpdate = true
        navigateCenterOnLocationButton = view.findViewById<View>(R.id.navigateCenterOnLocationButton) as MapIconButtonView
        navigateCenterOnLocationButton!!.setOnClickListener(this)
        navigateCenterOnLocationButton!!.setVisibility(View.GONE)
        keyFetcherSummaryHolder = view.findViewById<View>(R.id.keyFetcherSummarHolder) as KeyFetcherSummaryHolderView
        keyFetcherSummaryHolder!!.setVisibility(View.GONE)
        // The two LocationMarkerOverlay instances take different second arguments, 0 for the
        // current location and 1 for the searched place. The current location overlay also hides
        // both text lines.
        currentLocationOverlay = LocationMarkerOverlay(context, 0)
        currentLocationOverlay!!.setListener(this)
        currentLocationOverlay!!.primaryTextView.setVisibility(View.GONE)
        currentLocationOverlay!!.secondaryTextView.setVisibility(View.GONE)
        // Overlays must be added after mapOverlayHolder is found, because addOverlay adds them to
        // that view.
        addOverlay(currentLocationOverlay!!)
        placeOverlay = LocationMarkerOverlay(context, 1)
        placeOverlay!!.setListener(this)
        addOverlay(placeOverlay!!)
        workResourceOverlay = WorkResourceListItem(context)
        workResourceOverlay!!.setListener(this)
        addOverlay(workResourceOverlay!!)
        clientLocationOverlay = ClientLocationOverlay(context)
        clientLocationOverlay!!.setListener(this)
        clientLocationOverlay!!.setActivityListener(activityCallbacks)
        addOverlay(clientLocationOverlay!!)
        beaconOverlay = BeaconOverlay(context)
        beaconOverlay!!.setListener(this)
        beaconOverlay!!.setActivityListener(activityCallbacks)
        addOverlay(beaconOverlay!!)
        // Kept only in mapOverlays, not in a field, so clearOverlaySelections still reaches it
        // while no marker tap opens it directly.
        val delegationOverlay = WorkOrderListItem(context)
        delegationOverlay.setListener(this)
        delegationOverlay.setActivityListener(activityCallbacks)
        addOverlay(delegationOverlay)
        // The supervisor manager exists only in supervisor mode. onPause and onResume rely on this
        // pairing when they touch it.
        if (supervisorMode) {
            supervisorManager = SupervisorManager(context)
        }

        // region [View Model]
        ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras).get(MapViewModel::class.java)
        // endregion [View Model]
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the map and its adapters and nulls the reference, so nothing drawn for the old
        // view remains tied to this fragment.
        val map = googleMap
        if (map != null) {
            map.clear()
            map.setOnInfoWindowClickListener(null)
            map.setInfoWindowAdapter(null)
            googleMap = null
        }
        // Nulling each cluster manager makes the refresh methods skip the cluster step until the
        // next onMapReady builds new managers. Items are cleared and cluster click listeners
        // removed first.
        markerManager = null
        if (currentLocationManager != null) {
            currentLocationManager!!.clearItems()
            currentLocationManager!!.setOnClusterClickListener(null)
            currentLocationManager = null
        }
        if (workResourceManager != null) {
            workResourceManager!!.clearItems()
            workResourceManager!!.setOnClusterClickListener(null)
            workResourceManager = null
        }
        if (clientLocationManager != null) {
            clientLocationManager!!.clearItems()
            clientLocationManager!!.setOnClusterClickListener(null)
            clientLocationManager = null
        }
        if (beaconManager != null) {
            beaconManager!!.clearItems()
            beaconManager!!.setOnClusterClickListener(null)
            beaconManager = null
        }
        if (workOrderManager != null) {
            workOrderManager!!.clearItems()
            workOrderManager!!.setOnClusterClickListener(null)
            workOrderManager = null
        }
        // Dropping the lists means the next view starts empty until the managers report data
        // again.
        workResources = null
        clientLocations = null
        beacons = null
    }

    override fun onPause() {
        super.onPause()
        // The pause request is sent before the listener is cleared, and nothing more is delivered
        // to this fragment until onResume sets the listener again.
        mapManager!!.sendRequest(null, "map_paused")
        mapManager!!.clearListener()
        if (supervisorMode) {
            supervisorManager!!.clearListener()
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is set before any request goes out. The resume request comes first, then
        // the data requests.
        mapManager!!.setListener(this)
        mapManager!!.sendRequest(null, "map_resumed")
        // Only outside supervisor mode does the fragment ask for work resources, key fetcher
        // states, beacons and client locations. The host must then be a MainActivity.
        if (!supervisorMode) {
            (activityCallbacks as MainActivity).hideActionBarTitle()
            val parameters = Bundle()
            // Passes a false force-update flag with the work resource request.
            parameters.putBoolean("extra_force_update", false)
            mapManager!!.sendRequest(parameters, "map_work_resources")
            mapManager!!.sendRequest(null, "map_keyfetcher_states")
            mapManager!!.sendRequest(null, "map_beacons")
            mapManager!!.sendRequest(null, "GTDOMAIN_CLIENT_LOCATIONS")
        }
        // The navigation state is requested in both modes.
        mapManager!!.sendRequest(null, "map_navigation_state")
        if (supervisorMode) {
            supervisorManager!!.setListener(this)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // If a previous map is still attached, it is cleared before this one replaces it.
        val previousMap = this.googleMap
        if (previousMap != null) {
            previousMap.clear()
        }
        this.googleMap = googleMap
        // The MapListenerStub type picks which callback the listener forwards.
        googleMap.setOnCameraIdleListener(MapListenerStub(this, 2))
        googleMap.setOnCameraMoveStartedListener(MapListenerStub(this, 1))
        // Disables the built-in compass for this map.
        googleMap.getUiSettings().setCompassEnabled(false)
        try {
            // setMapStyle returns false when the style cannot be parsed, and a missing raw
            // resource throws. Both cases are logged, and the map keeps its default style.
            if (!googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireActivity(), R.raw.map_style))) {
                Log.w("bq0", "styleMap() Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e("bq0", "styleMap() Style resource missing.", e)
        }
        // The map toolbar shows only when in-app navigation is disabled.
        if (AppSettings.getInstance().isEnableNavigation) googleMap.getUiSettings().setMapToolbarEnabled(false) else googleMap.getUiSettings().setMapToolbarEnabled(true)
        // For example, a maximum zoom of 21 gives zoomLevel 19 and navigationZoom 18.
        zoomLevel = googleMap.getMaxZoomLevel() - 2.0f
        navigationZoom = zoomLevel - 1.0f
        // One marker manager for all cluster managers, so they share one info window adapter and
        // one marker click dispatch; markers outside its collections reach onMarkerClick.
        val renderer = MarkerManager(googleMap)
        markerManager = renderer
        googleMap.setInfoWindowAdapter(renderer)
        // The marker manager gets the first chance at each tap. Only when it does not consume the
        // tap does onMarkerClick see it.
        googleMap.setOnMarkerClickListener { marker -> renderer.onMarkerClick(marker) || onMarkerClick(marker) }
        googleMap.setOnMapLongClickListener(MapListenerStub(this, 0))
        googleMap.setOnMapClickListener(MapListenerStub(this, 3))
        val currentManager = ClusterManager<ClusterItem>(requireContext(), googleMap, renderer)
        currentLocationManager = currentManager
        val mapContext = context
        val currentLocationMarkerOptions = CurrentLocationMarkerRenderer(mapContext, googleMap, currentManager)
        // The user icon is built once and kept in a static field of the renderer, so later maps
        // reuse the same descriptor.
        if (CurrentLocationMarkerRenderer.sharedIcon == null) {
            CurrentLocationMarkerRenderer.sharedIcon = BitmapDescriptorFactory.fromBitmap(MarkerIconFactory.getInstance()
                    .createMarkerBitmap(IconCodes2.getIconCode("user"), mapContext!!.getResources().getColor(R.color.green_light), false))
        }
        // Sets the minimum cluster size of the current-location renderer to 5. The manager only
        // ever holds one item, so it is always drawn as a single marker.
        currentLocationMarkerOptions.minClusterSize = 5
        currentManager.setRenderer(currentLocationMarkerOptions)
        // A tap on the current-location marker therefore reaches onMarkerClick through the
        // marker's tag.
        currentLocationManager!!.setOnClusterClickListener(null)
        // Renderer kinds: 0 work orders, 1 beacons, 2 client locations, 3 work resources. A tap on
        // a cluster of any kind fits the camera to its items.
        val clientManager = ClusterManager<ClusterItem>(requireContext(), googleMap, renderer)
        clientLocationManager = clientManager
        clientManager.setRenderer(ClusterIconRenderer(context, googleMap, clientManager, 2))
        clientManager.setOnClusterClickListener { cluster -> fitCluster(cluster); true }
        val resourceManager = ClusterManager<ClusterItem>(requireContext(), googleMap, renderer)
        workResourceManager = resourceManager
        resourceManager.setRenderer(ClusterIconRenderer(context, googleMap, resourceManager, 3))
        resourceManager.setOnClusterClickListener { cluster -> fitCluster(cluster); true }
        val beaconClusterManager = ClusterManager<ClusterItem>(requireContext(), googleMap, renderer)
        beaconManager = beaconClusterManager
        beaconClusterManager.setRenderer(ClusterIconRenderer(context, googleMap, beaconClusterManager, 1))
        beaconClusterManager.setOnClusterClickListener { cluster -> fitCluster(cluster); true }
        val orderManager = ClusterManager<ClusterItem>(requireContext(), googleMap, renderer)
        workOrderManager = orderManager
        orderManager.setRenderer(ClusterIconRenderer(context, googleMap, orderManager, 0))
        orderManager.setOnClusterClickListener { cluster -> fitCluster(cluster); true }
        // Replays every refresh, because any data stored while the managers were null has not been
        // clustered yet. Each call also fixes its button's visibility.
        refreshCurrentLocation()
        refreshClientLocations()
        refreshWorkResources()
        refreshBeacons()
        refreshWorkOrders()
        // Posts MapRunnable of kind 1 to run 2.5 seconds after the map is ready, on the thread's
        // looper.
        Handler().postDelayed(MapRunnable(this, 1), 2500L)
    }

    fun addOverlay(overlay: LocationListItem) {
        // The overlay is registered in both places, so it can be closed through mapOverlays and is
        // drawn over the map.
        mapOverlays.add(overlay)
        mapOverlayHolder!!.addView(overlay)
    }

    fun clearOverlaySelections() {
        for (overlay in mapOverlays) {
            // Every overlay is closed. Callers then open at most one of them again.
            overlay.isOpen = false
        }
    }

    override fun onPlaceSelected(place: Place) {
        val latLng = place.latLng
        // A place without coordinates is ignored, which leaves any existing place marker in place.
        if (latLng != null) {
            val marker = placeMarker
            if (marker != null) {
                // Nulling the field forces placeMarkerAt to create a new marker with a fresh icon
                // and tag.
                marker.remove()
                placeMarker = null
            }
            placeMarkerAt(latLng)
        }
    }

    override fun onError(status: Status) {
        Log.e("bq0", status.toString())
    }

    override fun onClick(view: View) {
        // Any button click first closes all overlays, including clicks that then do nothing.
        clearOverlaySelections()
        if (centerOnLocationButton!! == view) {
            val location = currentLocation.location
            // Without a known location, this button only closes the overlays.
            if (location != null) {
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), zoomLevel)
                googleMap!!.moveCamera(cameraUpdate)
                return
            }
        } else if (toggleTerrainButton!! == view) {
            val map = googleMap!!
            val mapType = map.getMapType()
            // normal -> terrain -> satellite -> normal
            var nextMapType = 2
            // Any type other than 1, 2 or 3, such as hybrid (4), also goes to 1.
            if (mapType != 1) {
                if (mapType == 2 || mapType != 3) {
                    nextMapType = 1
                }
            } else {
                nextMapType = 3
            }
            googleMap!!.setMapType(nextMapType)
            return
        } else if (centerOnWorldButton!! == view) {
            // Collects the markers each cluster manager currently shows. A cluster counts as its
            // one cluster marker, not as its items.
            val builder = LatLngBounds.Builder()
            var hasMarkers = false
            // Each manager is read only when its list is non-null. After the refresh calls in
            // onMapReady these lists are at least empty.
            if (clientLocations != null) {
                val manager = clientLocationManager
                if (manager != null) {
                    val collection = manager.getMarkerCollection()
                    if (collection != null) {
                        for (marker in collection.getMarkers()) {
                            builder.include((marker as Marker).getPosition())
                            hasMarkers = true
                        }
                    }
                }
            }
            if (workResources != null) {
                val manager = workResourceManager
                if (manager != null) {
                    val collection = manager.getMarkerCollection()
                    if (collection != null) {
                        for (marker in collection.getMarkers()) {
                            builder.include((marker as Marker).getPosition())
                            hasMarkers = true
                        }
                    }
                }
            }
            if (beacons != null) {
                val manager = beaconManager
                if (manager != null) {
                    val collection = manager.getMarkerCollection()
                    if (collection != null) {
                        for (marker in collection.getMarkers()) {
                            builder.include((marker as Marker).getPosition())
                            hasMarkers = true
                        }
                    }
                }
            }
            if (workOrders != null) {
                val manager = workOrderManager
                if (manager != null) {
                    val collection = manager.getMarkerCollection()
                    if (collection != null) {
                        for (marker in collection.getMarkers()) {
                            builder.include((marker as Marker).getPosition())
                            hasMarkers = true
                        }
                    }
                }
            }
            // Outside supervisor mode the user's position is always included, so the bounds never
            // come up empty there.
            if (!supervisorMode) {
                builder.include(currentLocation.position)
                hasMarkers = true
            }
            // LatLngBounds.Builder.build throws when nothing was included, so with no markers this
            // click only closes the overlays.
            if (hasMarkers) {
                moveCameraToBounds(builder.build())
                return
            }
        } else if (clientLocationButton!! == view) {
            val clientLocations = this.clientLocations
            if (clientLocations != null) {
                // Builds one picker entry per client location, keyed with the same type string
                // that is passed to the dialog.
                val items = ArrayList<GenericPickerItem>()
                for (clientLocation in clientLocations) {
                    items.add(GenericPickerItem("client_location", clientLocation.name, null, clientLocation))
                }
                (activityCallbacks as MainActivity).showPickerDialog(getString(R.string.GTDOMAIN_CLIENT_LOCATIONS),
                        "client_location", items, PickerSelectionListener(this, 0))
                return
            }
        } else if (workResourcesButton!! == view) {
            val workResources = this.workResources
            if (workResources != null) {
                val items = ArrayList<GenericPickerItem>()
                for (nextWorkResource in workResources) {
                    items.add(GenericPickerItem("work_resource", nextWorkResource.displayName, null, nextWorkResource))
                }
                (activityCallbacks as MainActivity).showPickerDialog(getString(R.string.map_work_resources),
                        "work_resource", items, PickerCallback(this, 1))
                return
            }
        } else if (beaconsButton!! == view) {
            val beacons = this.beacons
            if (beacons != null) {
                val items = ArrayList<GenericPickerItem>()
                for (beacon in beacons) {
                    items.add(GenericPickerItem("beacon", beacon.name, beacon.description, beacon))
                }
                (activityCallbacks as MainActivity).showPickerDialog(getString(R.string.map_beacons),
                        "beacon", items, PickerSelectionListener(this, 1))
                return
            }
        } else if (workOrdersButton!! == view) {
            val workOrders = this.workOrders
            if (workOrders != null) {
                val items = ArrayList<GenericPickerItem>()
                for (workOrder in workOrders) {
                    // Each work order entry shows its name and its client location name as the
                    // secondary text.
                    items.add(GenericPickerItem("alarm", workOrder.name, workOrder.clientLocationName, workOrder))
                }
                (activityCallbacks as MainActivity).showPickerDialog(getString(R.string.GTDOMAIN_ALARM_QUEUE),
                        "alarm", items, PickerCallback(this, 2))
                return
            }
        } else {
            if (navigateCenterOnLocationButton!! == view) {
                // Turns camera follow back on and hides the button itself, then animates to the
                // user's tilted navigation view.
                navigationCameraFollow = true
                navigateCenterOnLocationButton!!.setVisibility(View.GONE)
                moveCameraToCurrentLocation()
                return
            }
            if (delegateButton!! == view) {
                // The delegation's work order becomes the first work order in the list. workOrders
                // and delegation must both be set when this button is pressed.
                supervisorManager!!.setDelegationWorkOrder(workOrders!![0])
                // A resource already in the delegation, matched by id, is skipped. Every other
                // resource in resourcesToRemove is toggled once.
                outer@ for (nextWorkResource in resourcesToRemove) {
                    for (nextDelegationWorkResource in delegation!!.workResources) {
                        if (nextDelegationWorkResource.id.equals(nextWorkResource.id)) {
                            continue@outer
                        }
                    }
                    supervisorManager!!.toggleWorkResource(nextWorkResource)
                }
                // Posts MapRunnable of kind 0 to run 300 ms after the toggles.
                Handler().postDelayed(MapRunnable(this, 0), 300L)
                return
            }
            if (zoomToDelegationButton!! == view) {
                zoomToDelegation()
            }
        }
    }

    override fun onNavigationState(navigationState: NavigationState) {
        this.navigationState = navigationState
        // Idle means not previewing, not active and not running. The search box and action buttons
        // come back, and the navigation child is refreshed.
        if (!navigationState.showingPreview && !navigationState.active && !navigationState.running) {
            getChildFragmentManager().beginTransaction().show(autoCompleteFragment!!).commit()
            navigationFragment!!.refreshChildFragment()
            actionsHolder!!.setVisibility(View.VISIBLE)
            navigationCameraFollow = true
            navigateCenterOnLocationButton!!.setVisibility(View.GONE)
        } else {
            // In any non-idle state the search box and actions are hidden, and the navigation
            // child is brought in if it is not yet visible.
            getChildFragmentManager().beginTransaction().hide(autoCompleteFragment!!).commit()
            val fragment = navigationFragment!!
            if (!fragment.isVisible()) {
                if (AppSettings.getInstance().isEnableNavigation) {
                    // The fade transition is set up only when the child is resumed, because
                    // requireView would fail without a view. The child is shown either way.
                    if (fragment.isResumed()) {
                        val transitionSet: TransitionSet = AutoTransition()
                        transitionSet.duration = 500L
                        TransitionManager.beginDelayedTransition(fragment.requireView().getParent() as ViewGroup, transitionSet)
                    }
                    getChildFragmentManager().beginTransaction().show(fragment).commit()
                } else {
                    fragment.refreshChildFragment()
                }
            }
            navigationFragment!!.navigationState = this.navigationState
            navigationFragment!!.progressView.setVisibility(View.GONE)
            navigationFragment!!.updateNavigationViews()
            navigationCameraFollow = true
            navigateCenterOnLocationButton!!.setVisibility(View.GONE)
            actionsHolder!!.setVisibility(View.GONE)
            val state = this.navigationState
            // An active state that is neither previewing nor running leaves the camera where it
            // is.
            if (state.showingPreview || state.running) {
                moveCameraToCurrentLocation()
            }
        }
        // Old route lines and end markers are always removed first, so an idle state leaves the
        // map without a route.
        for (overlay in navigationOverlays) {
            overlay.remove()
        }
        navigationOverlays.clear()
        for (marker in navigationMarkers) {
            marker.remove()
        }
        navigationMarkers.clear()
        // The navigation child gets the new state in both branches, so its views reflect the idle
        // state too.
        val fragment = navigationFragment!!
        fragment.navigationState = this.navigationState
        fragment.progressView.setVisibility(View.GONE)
        fragment.updateNavigationViews()
        val state = this.navigationState
        // A starting state with a route response, or any navigating or rerouting state, draws the
        // first route's path and a marker at its end.
        val routes = state.direction?.routeList
        val map = googleMap
        if ((state.active || state.showingPreview || state.running) && map != null && routes != null && !routes.isEmpty()) {
            // All step polylines of every leg of the first route are decoded and joined into one
            // line, in leg order and then step order. Steps without a polyline add nothing.
            val polylineOptions = PolylineOptions()
            polylineOptions.color(getResources().getColor(R.color.standard_blue))
            // Converts 5 dp into pixels with dpToPixels. For example, at 320 xdpi the width is 10
            // pixels.
            polylineOptions.width(dpToPixels(requireContext(), 5).toFloat())
            for (leg in routes[0].legList) {
                for (step in leg.stepList) {
                    if (step.polyline != null) polylineOptions.addAll(PolyUtil.decode(step.polyline.rawPolyline))
                }
            }
            navigationOverlays.add(map.addPolyline(polylineOptions))
            val points = polylineOptions.getPoints()
            // The end marker sits on the last decoded point. If no step had a polyline, the empty
            // line is still added but no marker is drawn.
            if (!points.isEmpty()) {
                val markerOptions = MarkerOptions()
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MarkerIconFactory.getInstance()
                        .createMarkerBitmap(IconCodes2.getIconCode("position"), getResources().getColor(R.color.standard_blue), false)))
                markerOptions.position(points[points.size - 1])
                navigationMarkers.add(map.addMarker(markerOptions)!!)
            }
        }
        // Key fetcher summaries depend on the navigation state, so they are re-evaluated after
        // every change.
        refreshKeyFetchers()
    }

    override fun onNavigationProgress(progress: NavigationProgressState?) {
        // A null progress is passed through unchanged, and the navigation child renders whatever
        // it receives.
        val fragment = navigationFragment!!
        fragment.navigationProgressState = progress
        fragment.updateNavigationViews()
    }

    // region [KeyFetcher]
    override fun onKeyFetcherStates(keyFetcherStates: List<KeyFetcherState>?) {
        // Stores the list as given, including null, before redrawing.
        this.keyFetcherStates = keyFetcherStates
        refreshKeyFetchers()
    }

    fun refreshKeyFetchers() {
        // Drawn key fetcher lines are removed whatever the state turns out to be.
        for (polyline in keyFetcherPolylines) polyline.remove()
        keyFetcherPolylines.clear()
        val state = navigationState
        // The summary holder can only show while no navigation is previewing, active or running.
        if (!state.active && !state.showingPreview && !state.running) {
            val states = keyFetcherStates
            // A null or empty state list hides the holder.
            if (states != null && !states.isEmpty()) {
                keyFetcherSummaryHolder!!.setVisibility(View.VISIBLE)
                val holder = keyFetcherSummaryHolder!!
                holder.summaryItems = keyFetcherStates
                holder.routeViewHolder.removeAllViews()
                val items = holder.summaryItems
                if (items == null) {
                    holder.setVisibility(View.GONE)
                } else if (items.iterator().hasNext()) {
                    throw NullPointerException()
                }
                return
            }
            keyFetcherSummaryHolder!!.setVisibility(View.GONE)
            return
        }
        keyFetcherSummaryHolder!!.setVisibility(View.GONE)
    }

    // endregion [KeyFetcher]

    // region [Current Location]
    override fun onCurrentLocationState(currentLocation: CurrentLocationState) {
        // Stores the new state and redraws the current-location item.
        currentLocation.getPositionText(context)
        this.currentLocation = currentLocation
        refreshCurrentLocation()
    }

    fun refreshCurrentLocation() {
        val manager = currentLocationManager
        if (manager != null) {
            // Clears the manager and adds a single fresh item, so there is always exactly one
            // current-location item.
            manager.clearItems()
            val state = currentLocation
            val currentLocationOverlayItem = CurrentLocationItem()
            currentLocationOverlayItem.state = state
            val location: GTALocation? = state.location
            if (location != null) {
                currentLocationOverlayItem.position = LatLng(location.latitude, location.longitude)
            } else {
                currentLocationOverlayItem.position = LatLng(0.0, 0.0)
            }
            currentLocationManager!!.addItem(currentLocationOverlayItem)
            currentLocationManager!!.cluster()
            // Uses the state's position, not the computed LatLng, for the one-time recenter.
            if (centerOnNextUpdate) {
                val map = googleMap
                val position = currentLocation.position
                map!!.moveCamera(CameraUpdateFactory.newLatLng(position))
                centerOnNextUpdate = false
            }
            val navigation = navigationState
            // During a preview or a running navigation the camera follows each update, unless
            // following has been turned off.
            if ((navigation.showingPreview || navigation.running) && navigationCameraFollow) {
                moveCameraToCurrentLocation()
            }
        }
    }

    // endregion [Current Location]

    // region [Center Map]
    fun centerOnLatLng(latLng: LatLng?) {
        // A null target is ignored. Otherwise the map must already be ready.
        if (latLng == null) {
            return
        }
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel)
        googleMap!!.moveCamera(cameraUpdate)
    }

    fun placeMarkerAt(latLng: LatLng) {
        if (placeMarker == null) {
            val markerOptions = MarkerOptions()
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MarkerIconFactory.getInstance()
                    .createMarkerBitmap(IconCodes2.getIconCode("position"), getResources().getColor(R.color.black), false)))
            markerOptions.position(latLng)
            // A z-index of 10000 keeps the search marker drawn above the clustered markers.
            markerOptions.zIndex(10000.0f)
            placeMarker = googleMap!!.addMarker(markerOptions)
            // The tag string is what onMarkerClick checks to recognize this marker.
            placeMarker!!.setTag("place_marker")
            placeOverlay!!.setPosition(latLng)
        }
        // Position and overlay are set again on both paths, so an existing marker simply moves.
        placeMarker!!.setPosition(latLng)
        // Clears the marker's title and snippet.
        placeMarker!!.setTitle(null)
        placeMarker!!.setSnippet(null)
        placeOverlay!!.setPosition(latLng)
        val latLngZoom = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel)
        // Animates to zoomLevel. PickerCallback of kind 0 receives the animation's finish or
        // cancel callback.
        googleMap!!.animateCamera(latLngZoom, PickerCallback(this, 0))
    }

    // Fits the camera to every item of a tapped cluster. A cluster has at least one item, so build
    // does not fail.
    fun fitCluster(cluster: Cluster<ClusterItem>) {
        val builder = LatLngBounds.Builder()
        for (item in cluster.getItems()) {
            builder.include(item.position)
        }
        moveCameraToBounds(builder.build())
    }

    fun moveCameraToBounds(bounds: LatLngBounds) {
        // A padding of 0 lets the outermost points touch the map's edges. Nothing happens once the
        // map is gone.
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0)
        val map = googleMap
        if (map != null) {
            map.moveCamera(cameraUpdate)
        }
    }

    fun moveCameraToCurrentLocation() {
        val map = googleMap
        val latLng = currentLocation.position
        // Uses navigationZoom, a 90 degree tilt and the reported bearing, so the camera looks
        // along the user's heading from just above street level.
        val cameraPosition = CameraPosition(latLng, navigationZoom, 90f, currentLocation.bearing)
        map!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    // endregion [Center Map]

    // region [Client Locations]
    override fun onClientLocationsLoaded(clientLocations: List<ClientLocation>?) {
        // A null list is stored as is; refreshClientLocations then turns it into an empty list.
        this.clientLocations = clientLocations
        refreshClientLocations()
    }

    fun refreshClientLocations() {
        var clientLocations = this.clientLocations
        if (clientLocations == null) {
            // The empty list is stored back, so other code can read this field without a null
            // check.
            clientLocations = ArrayList()
            this.clientLocations = clientLocations
        }
        if (clientLocations.size > 0) clientLocationButton!!.setVisibility(View.VISIBLE) else clientLocationButton!!.setVisibility(View.GONE)
        // Before onMapReady only the button changes. onMapReady repeats this call to add the
        // items.
        if (clientLocationManager != null) {
            clientLocationManager!!.clearItems()
            for (clientLocation in this.clientLocations!!) {
                val clientLocationOverlayItem = ClientLocationMarkerItem()
                clientLocationOverlayItem.clientLocation = clientLocation
                // Each item's position comes from the client location's latitude and longitude
                // converted to Double, and its title from the name.
                clientLocationOverlayItem.position = LatLng(clientLocation.latitude.toDouble(), clientLocation.longitude.toDouble())
                clientLocationOverlayItem.title = clientLocation.name
                clientLocationManager!!.addItem(clientLocationOverlayItem)
            }
            clientLocationManager!!.cluster()
        }
    }

    // endregion [Client Locations]

    // region [Work Resources]
    override fun onWorkResourcesLoaded(workResources: List<WorkResource>?) {
        // Copies the list, so later changes to the caller's list do not affect the markers.
        this.workResources = if (workResources == null) null else ArrayList(workResources)
        refreshWorkResources()
    }

    fun refreshWorkResources() {
        var workResources = this.workResources
        if (workResources == null) {
            workResources = ArrayList()
            this.workResources = workResources
        }
        if (!workResources.isEmpty()) workResourcesButton!!.setVisibility(View.VISIBLE) else workResourcesButton!!.setVisibility(View.GONE)
        if (workResourceManager != null) {
            workResourceManager!!.clearItems()
            for (workResource in this.workResources!!) {
                val delegation = this.delegation
                // Resources that belong to the current delegation are added as pinned items. All
                // others are added unpinned, and update() runs on each item after its fields are
                // set.
                if (delegation != null && delegation.isAddedForDelegation(workResource)) {
                    val workResourceOverlayItem = WorkResourceItem()
                    workResourceOverlayItem.workResource = workResource
                    workResourceOverlayItem.pinned = true
                    workResourceOverlayItem.update()
                    workResourceManager!!.addItem(workResourceOverlayItem)
                    continue
                }
                val workResourceOverlayItem = WorkResourceItem()
                workResourceOverlayItem.workResource = workResource
                workResourceOverlayItem.update()
                workResourceManager!!.addItem(workResourceOverlayItem)
            }
            workResourceManager!!.cluster()
        }
    }

    // endregion [Work Resources]

    // region [Beacons]
    override fun onBeaconsLoaded(beacons: List<Beacon>?) {
        // Stores the beacon list, which may be null, and redraws it.
        this.beacons = beacons
        refreshBeacons()
    }

    fun refreshBeacons() {
        var beacons = this.beacons
        if (beacons == null) {
            beacons = ArrayList()
            this.beacons = beacons
        }
        if (beacons.size > 0) beaconsButton!!.setVisibility(View.VISIBLE) else beaconsButton!!.setVisibility(View.GONE)
        if (beaconManager != null) {
            beaconManager!!.clearItems()
            for (beacon in this.beacons!!) {
                val beaconOverlayItem = BeaconItem()
                beaconOverlayItem.beacon = beacon
                // Each beacon is placed at its last known position and titled with getId2().
                beaconOverlayItem.position = beacon.lastKnownPosition
                beaconOverlayItem.title = beacon.getId2()
                beaconManager!!.addItem(beaconOverlayItem)
            }
            beaconManager!!.cluster()
        }
    }

    // endregion [Beacons]

    // region [Work Orders]
    override fun onAssignmentQueue(workOrders: List<*>?) {
        // Unchecked cast: the queue is assumed to contain only WorkOrder elements.
        this.workOrders = workOrders as List<WorkOrder>?
        refreshWorkOrders()
    }

    override fun onWorkOrder(workOrder: WorkOrder, workOrderId: String?) {
        val currentWorkOrderId = this.workOrderId
        // Ignored unless this fragment was opened for a specific work order and the ids match. On
        // a match the list becomes just that one order.
        if (currentWorkOrderId != null && currentWorkOrderId == workOrderId) {
            val list = ArrayList<WorkOrder>()
            workOrders = list
            list.add(workOrder)
            refreshWorkOrders()
        }
    }

    fun refreshWorkOrders() {
        var workOrders = this.workOrders
        if (workOrders == null) {
            workOrders = ArrayList()
            this.workOrders = workOrders
        }
        if (workOrders.size > 0) workOrdersButton!!.setVisibility(View.VISIBLE) else workOrdersButton!!.setVisibility(View.GONE)
        if (workOrderManager != null) {
            workOrderManager!!.clearItems()
            val delegation = this.delegation
            // Finds the id of the delegated work order, or null when there is no delegation or it
            // has no work order.
            val delegatedId: String? = if (delegation != null && delegation.workOrder != null) {
                delegation.workOrder.id
            } else {
                null
            }
            for (workOrder in this.workOrders!!) {
                // The delegated order gets the two-argument item with 0. Every other order uses
                // the default item.
                if (delegatedId != null && delegatedId == workOrder.id) {
                    workOrderManager!!.addItem(WorkOrderItem(workOrder, 0))
                    continue
                }
                workOrderManager!!.addItem(WorkOrderItem(workOrder))
            }
            workOrderManager!!.cluster()
        }
    }

    // endregion [Work Orders]

    // region [Supervisor Monitoring]
    override fun onRegionState(region: Region?, regionLatLngs: List<*>?, pendingDelegationState: List<*>?) {
    }

    override fun onDelegationState(delegation: DelegationState?) {
        this.delegation = delegation
        // The zoom button is shown only for a delegation state the manager reports as valid.
        if (delegation != null && delegation.isValidDelegationState) {
            zoomToDelegationButton!!.setVisibility(View.VISIBLE)
        } else {
            zoomToDelegationButton!!.setVisibility(View.GONE)
        }
        // Both lists are re-clustered, so pinning and the delegated order's marker follow the new
        // delegation.
        refreshWorkOrders()
        refreshWorkResources()
        synchronized(this.delegation!!) {
            for (polyline in delegationPolylines) polyline.remove()
            delegationPolylines.clear()
            val workOrder = this.delegation!!.getWorkOrder()
            if (workOrder != null) {
                // One dashed geodesic line is drawn from the work order's client location to each
                // delegated resource. Resources without a position, or a work order without a
                // client position, get no line.
                for (workResource in this.delegation!!.getWorkResources()) {
                    val start = workResource.position
                    val end = workOrder.clientLocationPosition
                    if (start != null && end != null) {
                        val polylineOptions = PolylineOptions()
                        polylineOptions.color(getResources().getColor(R.color.marker_yellow))
                        polylineOptions.geodesic(true)
                        val pattern = ArrayList<PatternItem>()
                        // Uses a 15 dp dash, a 5 dp gap and 3 dp width, with round caps at both
                        // ends.
                        pattern.add(Dash(dpToPixels(requireContext(), 15).toFloat()))
                        pattern.add(Gap(dpToPixels(requireContext(), 5).toFloat()))
                        polylineOptions.width(dpToPixels(requireContext(), 3).toFloat())
                        polylineOptions.pattern(pattern)
                        polylineOptions.endCap(RoundCap())
                        polylineOptions.startCap(RoundCap())
                        polylineOptions.add(end, start)
                        delegationPolylines.add(googleMap!!.addPolyline(polylineOptions))
                    }
                }
            }
        }
    }

    override fun onDelegationCountExceeded(maxWorkResourceCount: Int) {
    }

    override fun onPendingDelegationStates(pendingDelegationStates: List<*>?) {
    }

    fun zoomToDelegation() {
        val delegation = this.delegation
        if (delegation != null) {
            val builder = LatLngBounds.Builder()
            var hasMarkers = false
            // Includes the work order's client location, if any, and every delegated resource that
            // has a position. If none is found the camera stays put.
            if (delegation.getWorkOrder() != null && delegation.getWorkOrder().clientLocationPosition != null) {
                builder.include(delegation.getWorkOrder().clientLocationPosition)
                hasMarkers = true
            }
            val workResources = delegation.getWorkResources()
            if (workResources != null && !workResources.isEmpty()) {
                for (workResourceDelegation in workResources) {
                    val position = workResourceDelegation.position
                    if (position != null) {
                        builder.include(position)
                        hasMarkers = true
                    }
                }
            }
            if (hasMarkers) {
                moveCameraToBounds(builder.build())
            }
        }
    }

    // endregion [Supervisor Monitoring]

    // Marker tap on the map
    override fun onMarkerClick(clickData: Marker): Boolean {
        clearOverlaySelections()
        // The tag decides the handling: the place string, a current-location state, or a client
        // location, work resource, work order or beacon entity. Untagged markers and other tag
        // types only close the overlays.
        val module = clickData.getTag()
        if (module != null) {
            if (module is String) {
                if ("place_marker" == module) {
                    // Makes the searched place the navigation target and opens its overlay at the
                    // marker's position.
                    navigationTo.setToLatLng(placeMarker!!.getPosition())
                    placeOverlay!!.setPosition(placeMarker!!.getPosition())
                    placeOverlay!!.isOpen = true
                }
            } else if (module is CurrentLocationState) {
                // The overlay opens at the fragment's current location, not at the tapped marker.
                currentLocationOverlay!!.setPosition(currentLocation.position)
                currentLocationOverlay!!.isOpen = true
            } else if (module is ClientLocation) {
                navigationTo.setToClientLocation(module)
                clientLocationOverlay!!.setClientLocation(module)
                clientLocationOverlay!!.isOpen = true
            } else if (module is WorkResource) {
                // In supervisor mode a work resource tap toggles it in the delegation instead of
                // opening its overlay.
                if (supervisorMode) {
                    supervisorManager!!.toggleWorkResource(module)
                } else {
                    navigationTo.setToWorkResource(module)
                    workResourceOverlay!!.setWorkResource(module)
                    workResourceOverlay!!.isOpen = true
                }
            } else if (module is WorkOrder) {
                if (supervisorMode) {
                    val delegation = this.delegation
                    // Tapping the order already delegated clears the delegation's work order.
                    // Tapping any other order makes it the delegated one. Outside supervisor mode
                    // a work order tap does nothing more.
                    if (delegation != null && delegation.getWorkOrder() != null && delegation.getWorkOrder().id.equals(module.id)) {
                        supervisorManager!!.setDelegationWorkOrder(null)
                    } else {
                        supervisorManager!!.setDelegationWorkOrder(module)
                    }
                }
            } else if (module is Beacon) {
                navigationTo.setToBeacon(module)
                beaconOverlay!!.setBeacon(module)
                beaconOverlay!!.isOpen = true
            }
        }
        // Always consumes the tap, so the map's own behaviour of centering on the marker and
        // opening its info window never runs.
        return true
    }

    override fun onVerifyPhoneNumber(state: VerifyPhoneNumberState?, message: String?) {
    }

    override fun onPhoneNumberObtained(phoneNumber: String?, success: Boolean) {
    }

    companion object {
        const val DEFAULT_INT = 0

        @JvmStatic
        fun dpToPixels(context: Context?, dp: Int): Int {
            // Uses the horizontal physical dpi divided by 160. For example, 480 xdpi turns 5 dp
            // into 15 px, and 3 dp at 400 xdpi gives 7.5, which rounds to 8. The context must be
            // non-null.
            val scale = context!!.getResources().getDisplayMetrics().xdpi / 160f // DENSITY_DEFAULT
            return Math.round(dp * scale)
        }
    }
}
