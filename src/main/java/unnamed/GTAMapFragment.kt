package unnamed

import com.google.android.gms.maps.model.Marker
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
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
import com.valvazo.android.services.support.BaseManager
import com.valvazo.android.ui.fragments.map.GTAAutoCompleteFragment
import com.valvazo.android.ui.fragments.map.current_location.CurrentLocationState
import com.valvazo.android.ui.fragments.map.keyfetcher.KeyFetcherSummaryHolderView
import com.valvazo.android.ui.fragments.map.navigation.GTANavigationFragment
import com.valvazo.android.ui.fragments.map.navigation.NavigationToState
import java.util.ArrayList
import java.util.Collections

class GTAMapFragment
    : GtaFragment(),
      MapReadyCallback,
      GTAMapManager.IGTAMap,
      View.OnClickListener,
      PlaceSelectionListener,
      MapTapListener,
      PlaceCallback,
      SupervisorManager.ISupervisor {

    var activityCallbacks: ActivityCallbacks? = null

    var workResources: ArrayList<WorkResource>? = null

    var clientLocations: List<ClientLocation>? = null

    var beacons: List<Beacon>? = null

    var centerOnNextUpdate = false

    var zoomLevel = 0f

    var navigationZoom = 0f

    var htmlTextRenderer: HtmlTextRenderer? = null

    var currentLocationManager: OverlayManager? = null

    var clientLocationManager: OverlayManager? = null

    var workResourceManager: OverlayManager? = null

    var beaconManager: OverlayManager? = null

    var workOrderManager: OverlayManager? = null

    var supervisorManager: SupervisorManager? = null

    var mapManager: GTAMapManager? = null

    // Map handle, set in onMapReady and nulled in onDestroyView; most camera and marker calls
    // dereference it with !!, so they must only run while a map is attached.
    var googleMap: KeyRingLocationsState? = null

    var lastLatLng: LatLng? = null

    var placeMarker: Marker? = null

    var centerOnLocationButton: MapIconButtonView? = null

    var toggleTerrainButton: MapIconButtonView? = null

    var centerOnWorldButton: MapIconButtonView? = null

    var clientLocationButton: MapIconButtonView? = null

    var workResourcesButton: MapIconButtonView? = null

    var beaconsButton: MapIconButtonView? = null

    var workOrdersButton: MapIconButtonView? = null

    var navigateCenterOnLocationButton: MapIconButtonView? = null

    var delegateButton: MapIconButtonView? = null

    var zoomToDelegationButton: MapIconButtonView? = null

    var keyFetcherStates: List<KeyFetcherState>? = null

    // Single-slot holder so a lambda or callback can write a camera position back into the
    // fragment.
    val cameraHolder: Array<CameraPosition?> = arrayOfNulls(1)

    var currentLocation = CurrentLocationState(null, null)

    // Handles removed and cleared on every navigation state change, so no route drawing outlives
    // the state that produced it.
    val navigationOverlays = ArrayList<RemoteHandle>()

    // Rebuilt from scratch on each delegation update; every handle here is removed before the list
    // is cleared.
    val delegationPolylines = ArrayList<RemoteHandle>()

    val navigationMarkers = ArrayList<Marker>()

    // Cleared at the start of every refreshKeyFetchers call, so the list only holds lines from the
    // latest refresh.
    val keyFetcherPolylines = ArrayList<RemoteHandle>()

    var navigationFragment: GTANavigationFragment? = null

    var navigationCameraFollow = true

    var navigationState = NavigationState()

    var actionsHolder: LinearLayout? = null

    var mapOverlayHolder: RelativeLayout? = null

    var keyFetcherSummaryHolder: KeyFetcherSummaryHolderView? = null

    val navigationTo = NavigationToState()

    // Holds a navigation target waiting to be used later; navigationTo itself is reused and
    // overwritten on each marker tap.
    var pendingNavigationTo: NavigationToState? = null

    var placeOverlay: LocationMarkerOverlay? = null

    var currentLocationOverlay: LocationMarkerOverlay? = null

    var workResourceOverlay: WorkResourceOverlay? = null

    var clientLocationOverlay: ClientLocationOverlay? = null

    var beaconOverlay: BeaconOverlay? = null

    var autoCompleteFragment: GTAAutoCompleteFragment? = null

    val mapOverlays = ArrayList<MapOverlay>()

    // region [Supervisor]
    var supervisorMode = false

    var workOrderId: String? = null

    var workOrders: List<WorkOrder>? = null

    var delegation: DelegationState? = null

    // Work resources that the delegate button toggles off in the supervisor manager, unless the
    // current delegation already lists them.
    val resourcesToRemove = ArrayList<WorkResource>()

    val pendingWorkResources = ArrayList<WorkResource>()

    // endregion [Supervisor]

    override fun onCreate(savedInstanceState: Bundle?) {
        // The map manager is built here, before any view exists, so onResume and onPause can
        // always use mapManager!!.
        super.onCreate(savedInstanceState)
        mapManager = GTAMapManager(context)
        val arguments = getArguments()
        if (arguments != null) {
            // Both supervisor arguments are optional; when missing, supervisorMode stays false and
            // workOrderId stays null.
            if (arguments.containsKey("arg_super_visor_instance")) {
                supervisorMode = arguments.getBoolean("arg_super_visor_instance")
            }
            if (arguments.containsKey("arg_super_visor_workorder_id")) {
                workOrderId = arguments.getString("arg_super_visor_workorder_id")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gta_map, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement ActivityCallbacks, or this cast fails as soon as the
        // fragment attaches.
        activityCallbacks = getActivity() as ActivityCallbacks?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val gtaMapFragment = getChildFragmentManager().findFragmentById(R.id.mapFragment) as MapHostFragment
        // The map arrives asynchronously in onMapReady; the overlay managers and refresh calls
        // below it all wait for that callback.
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
        // Picker buttons start hidden; each refresh method shows its button only when its list is
        // non-empty.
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
        // The first location update after the view is created centres the camera once, then
        // refreshCurrentLocation clears the flag.
        centerOnNextUpdate = true
        navigateCenterOnLocationButton = view.findViewById<View>(R.id.navigateCenterOnLocationButton) as MapIconButtonView
        navigateCenterOnLocationButton!!.setOnClickListener(this)
        navigateCenterOnLocationButton!!.setVisibility(View.GONE)
        keyFetcherSummaryHolder = view.findViewById<View>(R.id.keyFetcherSummarHolder) as KeyFetcherSummaryHolderView
        keyFetcherSummaryHolder!!.setVisibility(View.GONE)
        // The second argument tells the two LocationMarkerOverlay instances apart: 0 is the
        // current location card and 1 is the searched-place card.
        currentLocationOverlay = LocationMarkerOverlay(context, 0)
        currentLocationOverlay!!.setListener(this)
        currentLocationOverlay!!.primaryView.setVisibility(View.GONE)
        currentLocationOverlay!!.secondaryView.setVisibility(View.GONE)
        // Overlay order sets view stacking in mapOverlayHolder, since later views are drawn on
        // top.
        addOverlay(currentLocationOverlay!!)
        placeOverlay = LocationMarkerOverlay(context, 1)
        placeOverlay!!.setListener(this)
        addOverlay(placeOverlay!!)
        workResourceOverlay = WorkResourceOverlay(context)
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
        val delegationOverlay = DelegationOverlay(context)
        delegationOverlay.setListener(this)
        delegationOverlay.setActivityListener(activityCallbacks)
        addOverlay(delegationOverlay)
        // The supervisor manager only exists in supervisor mode; every supervisorManager!! below
        // relies on that mode check or on supervisor-only buttons.
        if (supervisorMode) {
            supervisorManager = SupervisorManager(context)
        }

        // region [View Model]
        val modelProvider = ViewModelLookup(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = MapViewModel::class
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName != null) {
            // This lookup always ends by throwing: ClassCastException after get, or
            // IllegalArgumentException when the class has no qualified name.
            modelProvider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName")
            throw ClassCastException()
        }
        throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // endregion [View Model]
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map listeners are detached before the map reference is dropped, so callbacks cannot
        // reach a fragment whose view is gone.
        val map = googleMap
        if (map != null) {
            try {
                val delegate: RemoteProxy = map.delegate as MapDelegateProxy
                delegate.transactVoid(delegate.obtainParcel(), 14)
            } catch (e: RemoteException) {
                RemoteErrors.handle(e)
                // Any remote failure returns at once, so the overlay managers below are not
                // cleared on that path.
                return
            }
            val listenerDelegate: RemoteProxy = googleMap!!.delegate as MapDelegateProxy
            try {
                val parcel = listenerDelegate.obtainParcel()
                ParcelWriter.writeStrongInterface(parcel, null)
                listenerDelegate.transactVoid(parcel, 32)
            } catch (e: RemoteException) {
                RemoteErrors.handle(e)
                return
            }
            val sourceDelegate: RemoteProxy = googleMap!!.delegate as MapDelegateProxy
            try {
                val parcel = sourceDelegate.obtainParcel()
                ParcelWriter.writeStrongInterface(parcel, null)
                sourceDelegate.transactVoid(parcel, 33)
            } catch (e: RemoteException) {
                RemoteErrors.handle(e)
                return
            }
            // Cleared only after all three detach calls succeed.
            googleMap = null
        }
        htmlTextRenderer = null
        // Each manager is cleared and its click listener removed before the reference is dropped,
        // so no marker keeps a link to this fragment.
        if (currentLocationManager != null) {
            currentLocationManager!!.clear()
            currentLocationManager!!.setClickListener(null)
            currentLocationManager = null
        }
        if (workResourceManager != null) {
            workResourceManager!!.clear()
            workResourceManager!!.setClickListener(null)
            workResourceManager = null
        }
        if (clientLocationManager != null) {
            clientLocationManager!!.clear()
            clientLocationManager!!.setClickListener(null)
            clientLocationManager = null
        }
        if (beaconManager != null) {
            beaconManager!!.clear()
            beaconManager!!.setClickListener(null)
            beaconManager = null
        }
        if (workOrderManager != null) {
            workOrderManager!!.clear()
            workOrderManager!!.setClickListener(null)
            workOrderManager = null
        }
        // The lists are dropped with the view; the refresh methods replace null with empty lists
        // once the view is rebuilt.
        workResources = null
        clientLocations = null
        beacons = null
    }

    override fun onPause() {
        super.onPause()
        // Reports the pause, then removes all observers, so no updates arrive while the fragment
        // is paused.
        val manager: BaseManager = mapManager!!
        manager.disposeObserver(null, "map_paused")
        mapManager!!.disposeObservers()
        if (supervisorMode) {
            supervisorManager!!.disposeObservers()
        }
    }

    override fun onResume() {
        super.onResume()
        // Observation is set up again on every resume because onPause removed it.
        mapManager!!.observe(this)
        val manager: BaseManager = mapManager!!
        manager.disposeObserver(null, "map_resumed")
        // The regular (non-supervisor) mode asks for work resources, key fetchers, beacons and
        // client locations; extra_force_update false lets cached data be used.
        if (!supervisorMode) {
            (activityCallbacks as MainActivity).hideActionBarTitle()
            val parameters = Bundle()
            parameters.putBoolean("extra_force_update", false)
            mapManager!!.disposeObserver(parameters, "map_work_resources")
            mapManager!!.disposeObserver(null, "map_keyfetcher_states")
            mapManager!!.disposeObserver(null, "map_beacons")
            mapManager!!.disposeObserver(null, "GTDOMAIN_CLIENT_LOCATIONS")
        }
        mapManager!!.disposeObserver(null, "map_navigation_state")
        // In supervisor mode this always throws after the navigation state request.
        if (supervisorMode) {
            throw NullPointerException()
        }
    }

    override fun onMapReady(googleMap: KeyRingLocationsState) {
        // If a previous map is still attached, it is detached before this one replaces it; if that
        // call fails, the new map is never stored.
        val previousMap = this.googleMap
        if (previousMap != null) {
            try {
                val delegate: RemoteProxy = previousMap.delegate as MapDelegateProxy
                delegate.transactVoid(delegate.obtainParcel(), 14)
            } catch (e: RemoteException) {
                RemoteErrors.handle(e)
                return
            }
        }
        this.googleMap = googleMap
        val mapDelegate: RemoteProxy = googleMap.delegate as MapDelegateProxy
        try {
            // The second MapEventStub argument picks which callback the stub forwards; each value
            // is paired with its own registration code on the map delegate.
            val listener = MapEventStub(this, 2)
            val parcel = mapDelegate.obtainParcel()
            ParcelWriter.writeStrongInterface(parcel, listener)
            mapDelegate.transactVoid(parcel, 99)
        } catch (e: RemoteException) {
            RemoteErrors.handle(e)
            return
        }
        try {
            val listener = MapEventStub(this, 1)
            val parcel = mapDelegate.obtainParcel()
            ParcelWriter.writeStrongInterface(parcel, listener)
            mapDelegate.transactVoid(parcel, 96)
        } catch (e: RemoteException) {
            RemoteErrors.handle(e)
            return
        }
        val uiSettings = googleMap.getUiSettings()
        try {
            val uiDelegate: RemoteProxy = uiSettings.delegate as UiSettingsDelegateProxy
            val parcel = uiDelegate.obtainParcel()
            parcel.writeInt(0)
            uiDelegate.transactVoid(parcel, 2)
        } catch (e: RemoteException) {
            RemoteErrors.handle(e)
            return
        }
        try {
            // A style that fails to parse only logs a warning and the default style stays; a
            // missing style resource is logged the same way.
            if (!googleMap.setMapStyle(MapStyleOptions.x(getActivity()))) {
                Log.w("bq0", "styleMap() Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            LogUtil.logException("bq0", e)
        }
        // The map toolbar is hidden when in-app navigation is enabled and shown otherwise.
        if (AppSettings.getInstance().isEnableNavigation) googleMap.getUiSettings().setToolbarEnabled(false) else googleMap.getUiSettings().setToolbarEnabled(true)
        // Normal zoom stays two levels below the maximum and navigation zoom one level below that;
        // for example, a maximum of 21 gives 19 and 18.
        zoomLevel = googleMap.getMaxZoomLevel() - 2.0f
        navigationZoom = zoomLevel - 1.0f
        val renderer = HtmlTextRenderer(googleMap)
        htmlTextRenderer = renderer
        renderer.listener = this
        googleMap.setInfoWindowAdapter(renderer)
        try {
            val listener = MapEventStub(this, 0)
            val parcel = mapDelegate.obtainParcel()
            ParcelWriter.writeStrongInterface(parcel, listener)
            mapDelegate.transactVoid(parcel, 29)
        } catch (e: RemoteException) {
            RemoteErrors.handle(e)
            return
        }
        try {
            val listener = MapEventStub(this, 3)
            val parcel = mapDelegate.obtainParcel()
            ParcelWriter.writeStrongInterface(parcel, listener)
            mapDelegate.transactVoid(parcel, 28)
        } catch (e: RemoteException) {
            RemoteErrors.handle(e)
            return
        }
        // All managers share the one renderer so they share one info window adapter, set on the
        // map just above.
        val currentManager = OverlayManager(requireContext(), googleMap, renderer)
        currentLocationManager = currentManager
        val mapContext = context
        val currentLocationMarkerOptions: OverlayOptions = CurrentLocationMarkerOptions(mapContext, googleMap, currentManager)
        // The icon is cached on the class and rendered only once, then reused by later fragment
        // instances.
        if (CurrentLocationMarkerOptions.icon == null) {
            CurrentLocationMarkerOptions.icon = BitmapDescriptors.fromBitmap(MarkerIconRenderer.getInstance()
                    .render(IconProvider.get("user"), mapContext!!.getResources().getColor(R.color.green_light), false))
        }
        // Clusters form only once at least 5 items overlap.
        currentLocationMarkerOptions.minClusterSize = 5
        currentManager.addOptions(currentLocationMarkerOptions)
        currentLocationManager!!.setClickListener(null)
        clientLocationManager = OverlayManager(requireContext(), googleMap, renderer)
        clientLocationManager!!.addOptions(KindOverlayOptions(context, googleMap, clientLocationManager, 2))
        // The MarkerClickHandler index picks the marker kind: 0 client location, 1 work resource,
        // 2 beacon, 3 work order; KindOverlayOptions uses its own numbering.
        clientLocationManager!!.setClickListener(MarkerClickHandler(this, 0))
        workResourceManager = OverlayManager(requireContext(), googleMap, renderer)
        workResourceManager!!.addOptions(KindOverlayOptions(context, googleMap, workResourceManager, 3))
        workResourceManager!!.setClickListener(MarkerClickHandler(this, 1))
        beaconManager = OverlayManager(requireContext(), googleMap, renderer)
        beaconManager!!.addOptions(KindOverlayOptions(context, googleMap, beaconManager, 1))
        beaconManager!!.setClickListener(MarkerClickHandler(this, 2))
        workOrderManager = OverlayManager(requireContext(), googleMap, renderer)
        workOrderManager!!.addOptions(KindOverlayOptions(context, googleMap, workOrderManager, 0))
        workOrderManager!!.setClickListener(MarkerClickHandler(this, 3))
        // The refresh calls run only now because the managers they fill are null until this point.
        refreshCurrentLocation()
        refreshClientLocations()
        refreshWorkResources()
        refreshBeacons()
        refreshWorkOrders()
        // A follow-up task runs 2.5 seconds after the map is ready.
        Handler().postDelayed(MapRunnable(this, 1), 2500L)
    }

    // Overlays are tracked in mapOverlays so clearOverlaySelections can close every one of them.
    fun addOverlay(overlay: MapOverlay) {
        mapOverlays.add(overlay)
        mapOverlayHolder!!.addView(overlay)
    }

    // Closes every info overlay so at most one is open after a tap.
    fun clearOverlaySelections() {
        for (overlay in mapOverlays) {
            overlay.isOpen = false
            overlay.updateVisibility()
        }
    }

    override fun onPlaceSelected(place: Place) {
        val latLng = place.latLng
        if (latLng != null) {
            val marker = placeMarker
            // The old marker is removed and cleared so placeMarkerAt builds a new one at the
            // chosen place.
            if (marker != null) {
                marker.remove()
                placeMarker = null
            }
            placeMarkerAt(latLng)
        }
    }

    override fun onError(status: Status) {
        LogUtil.logError("bq0", status.e)
    }

    override fun onClick(view: View) {
        // Any button tap closes the open overlay cards first.
        clearOverlaySelections()
        if (centerOnLocationButton!! == view) {
            val location = currentLocation.location
            // With no known location the tap does nothing.
            if (location != null) {
                val cameraUpdate = MapCameraUpdates.newLatLngZoom(LatLng(location.latitude, location.longitude), zoomLevel)
                googleMap!!.moveCamera(cameraUpdate)
                return
            }
        } else if (toggleTerrainButton!! == view) {
            val map = googleMap!!
            val mapType = try {
                val delegate: RemoteProxy = map.delegate as MapDelegateProxy
                val reply = delegate.transactForResult(delegate.obtainParcel(), 15)
                val type = reply.readInt()
                reply.recycle()
                type
            } catch (e: RemoteException) {
                RemoteErrors.handle(e)
                return
            }
            // normal -> terrain -> satellite -> normal
            var nextMapType = 2
            if (mapType != 1) {
                // Any type other than normal becomes normal, so anything outside the cycle also
                // returns to normal.
                if (mapType == 2 || mapType != 3) {
                    nextMapType = 1
                }
            } else {
                nextMapType = 3
            }
            try {
                val delegate: RemoteProxy = googleMap!!.delegate as MapDelegateProxy
                val parcel = delegate.obtainParcel()
                parcel.writeInt(nextMapType)
                delegate.transactVoid(parcel, 16)
                return
            } catch (e: RemoteException) {
                RemoteErrors.handle(e)
                return
            }
        } else if (centerOnWorldButton!! == view) {
            // Fits the camera to every marker shown, plus the user's own position outside
            // supervisor mode.
            val builder = BoundsBuilder()
            var hasMarkers = false
            if (clientLocations != null) {
                val manager = clientLocationManager
                if (manager != null) {
                    val collection = manager.overlayCollection as MarkerCollection?
                    if (collection != null) {
                        // A kind adds markers only while its list is non-null and its manager
                        // exists.
                        for (marker in Collections.unmodifiableCollection(collection.markers)) {
                            builder.include((marker as Marker).getPosition())
                            hasMarkers = true
                        }
                    }
                }
            }
            if (workResources != null) {
                val manager = workResourceManager
                if (manager != null) {
                    val collection = manager.overlayCollection as MarkerCollection?
                    if (collection != null) {
                        for (marker in Collections.unmodifiableCollection(collection.markers)) {
                            builder.include((marker as Marker).getPosition())
                            hasMarkers = true
                        }
                    }
                }
            }
            if (beacons != null) {
                val manager = beaconManager
                if (manager != null) {
                    val collection = manager.overlayCollection as MarkerCollection?
                    if (collection != null) {
                        for (marker in Collections.unmodifiableCollection(collection.markers)) {
                            builder.include((marker as Marker).getPosition())
                            hasMarkers = true
                        }
                    }
                }
            }
            if (workOrders != null) {
                val manager = workOrderManager
                if (manager != null) {
                    val collection = manager.overlayCollection as MarkerCollection?
                    if (collection != null) {
                        for (marker in Collections.unmodifiableCollection(collection.markers)) {
                            builder.include((marker as Marker).getPosition())
                            hasMarkers = true
                        }
                    }
                }
            }
            // Outside supervisor mode the user's position is always included, so the camera moves
            // even when no other marker exists.
            if (!supervisorMode) {
                builder.include(currentLocation.position)
                hasMarkers = true
            }
            // With nothing to include the camera stays put, since building an empty bounds would
            // fail.
            if (hasMarkers) {
                moveCameraToBounds(builder.build())
                return
            }
        } else if (clientLocationButton!! == view) {
            val clientLocations = this.clientLocations
            if (clientLocations != null) {
                val items = ArrayList<GenericPickerItem>()
                for (clientLocation in clientLocations) {
                    items.add(GenericPickerItem("client_location", clientLocation.name, null, clientLocation))
                }
                (activityCallbacks as MainActivity).showPickerDialog(getString(R.string.GTDOMAIN_CLIENT_LOCATIONS),
                        "client_location", items, PickerCallback(this, 0))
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
                        "work_resource", items, FragmentCallback(this, 1))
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
                        "beacon", items, PickerCallback(this, 1))
                return
            }
        } else if (workOrdersButton!! == view) {
            val workOrders = this.workOrders
            if (workOrders != null) {
                val items = ArrayList<GenericPickerItem>()
                for (workOrder in workOrders) {
                    items.add(GenericPickerItem("alarm", workOrder.name, workOrder.clientLocationName, workOrder))
                }
                (activityCallbacks as MainActivity).showPickerDialog(getString(R.string.GTDOMAIN_ALARM_QUEUE),
                        "alarm", items, FragmentCallback(this, 2))
                return
            }
        } else {
            if (navigateCenterOnLocationButton!! == view) {
                // Turns camera follow back on after the user moved the map during navigation.
                navigationCameraFollow = true
                navigateCenterOnLocationButton!!.setVisibility(View.GONE)
                moveCameraToCurrentLocation()
                return
            }
            if (delegateButton!! == view) {
                // Assumes workOrders holds at least one entry and the delegation exists; in
                // supervisor mode onWorkOrderLoaded sets a single-item list.
                supervisorManager!!.setDelegationWorkOrder(workOrders!![0])
                // Any queued resource that the delegation does not already list is toggled;
                // matches are found by id.
                outer@ for (nextWorkResource in resourcesToRemove) {
                    for (nextDelegationWorkResource in delegation!!.workResources) {
                        if (nextDelegationWorkResource.id.equals(nextWorkResource.id)) {
                            continue@outer
                        }
                    }
                    supervisorManager!!.toggleWorkResource(nextWorkResource)
                }
                // Runs a short delayed follow-up so the toggles above are applied first.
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
        // Idle, meaning not starting, navigating or rerouting: the search bar and actions come
        // back and the navigation panel refreshes.
        if (!navigationState.isNavigating && !navigationState.isStarting && !navigationState.isRerouting) {
            getChildFragmentManager().beginTransaction().show(autoCompleteFragment!!).commit()
            navigationFragment!!.refreshChildFragment()
            actionsHolder!!.setVisibility(View.VISIBLE)
            navigationCameraFollow = true
            navigateCenterOnLocationButton!!.setVisibility(View.GONE)
        } else {
            getChildFragmentManager().beginTransaction().hide(autoCompleteFragment!!).commit()
            val fragment = navigationFragment!!
            // The panel is shown with a 500 ms transition only when navigation is enabled and the
            // fragment is resumed; otherwise it is only refreshed.
            if (!fragment.isVisible()) {
                if (AppSettings.getInstance().isEnableNavigation) {
                    if (fragment.isResumed()) {
                        val transitionSet: TransitionSet = AutoTransition()
                        transitionSet.duration = 500L
                        TransitionManager.beginDelayedTransition(fragment.requireView().getParent() as ViewGroup, transitionSet)
                    }
                    fragment.getChildFragmentManager().beginTransaction().show(fragment).commit()
                } else {
                    fragment.refreshChildFragment()
                }
            }
            navigationFragment!!.navigationState = this.navigationState
            navigationFragment!!.progressHolder.setVisibility(View.GONE)
            navigationFragment!!.updateNavigationViews()
            navigationCameraFollow = true
            navigateCenterOnLocationButton!!.setVisibility(View.GONE)
            actionsHolder!!.setVisibility(View.GONE)
            val state = this.navigationState
            // The camera follows only during active, unfinished navigation or while rerouting.
            if (state.isNavigating && !state.isFinished || state.isRerouting) {
                moveCameraToCurrentLocation()
            }
        }
        // The old route drawing is always removed, whatever the new state.
        for (overlay in navigationOverlays) {
            overlay.remove()
        }
        navigationOverlays.clear()
        for (marker in navigationMarkers) {
            marker.remove()
        }
        navigationMarkers.clear()
        val fragment = navigationFragment!!
        fragment.navigationState = this.navigationState
        fragment.progressHolder.setVisibility(View.GONE)
        fragment.updateNavigationViews()
        val state = this.navigationState
        // A starting state with a route response, or any navigating or rerouting state, ends in a
        // throw here, so refreshKeyFetchers runs only when idle or starting without a response.
        if (state.isStarting) {
            if (state.response != null) {
                throw NullPointerException()
            }
        } else if (state.isNavigating || state.isRerouting) {
            throw NullPointerException()
        }
        refreshKeyFetchers()
    }

    override fun onNavigationProgress(progress: NavigationProgressState?) {
        val fragment = navigationFragment!!
        fragment.navigationProgressState = progress
        fragment.updateNavigationViews()
    }

    // region [KeyFetcher]
    override fun onKeyFetcherStates(keyFetcherStates: List<KeyFetcherState>?) {
        this.keyFetcherStates = keyFetcherStates
        refreshKeyFetchers()
    }

    fun refreshKeyFetchers() {
        for (polyline in keyFetcherPolylines) polyline.remove()
        keyFetcherPolylines.clear()
        val state = navigationState
        // Key-fetcher summaries are hidden for the whole time navigation is active.
        if (!state.isStarting && !state.isNavigating && !state.isRerouting) {
            val states = keyFetcherStates
            // A null or empty list hides the holder.
            if (states != null && !states.isEmpty()) {
                keyFetcherSummaryHolder!!.setVisibility(View.VISIBLE)
                val holder = keyFetcherSummaryHolder!!
                holder.keyFetcherStates = keyFetcherStates
                holder.itemsHolder.removeAllViews()
                val items = holder.keyFetcherStates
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
        // The return value is unused; the call only runs for its side effects on the state.
        currentLocation.getPositionText(context)
        this.currentLocation = currentLocation
        refreshCurrentLocation()
    }

    // Does nothing until the map manager exists, and always replaces the single current-location
    // marker.
    fun refreshCurrentLocation() {
        val manager = currentLocationManager
        if (manager != null) {
            manager.clear()
            val state = currentLocation
            val currentLocationOverlayItem = CurrentLocationItem()
            currentLocationOverlayItem.state = state
            val location: GTALocation? = state.location
            if (location != null) {
                currentLocationOverlayItem.position = LatLng(location.latitude, location.longitude)
            } else {
                // With no location the marker is placed at 0,0.
                currentLocationOverlayItem.position = LatLng(0.0, 0.0)
            }
            currentLocationManager!!.add(currentLocationOverlayItem)
            currentLocationManager!!.refresh()
            // One-time centring: the flag is cleared only after both remote calls succeed, so a
            // failure lets the next update try again.
            if (centerOnNextUpdate) {
                val map = googleMap
                val position = currentLocation.position
                Checks.checkNotNull(position, "latLng must not be null")
                val cameraUpdate = try {
                    val factory: RemoteProxy = MapCameraUpdates.delegate
                    Checks.checkNotNull(factory, "CameraUpdateFactory is not initialized")
                    val parcel = factory.obtainParcel()
                    ParcelWriter.writeParcelable(parcel, position)
                    val reply = factory.transactForResult(parcel, 8)
                    val update = RemoteObjectStub.asInterface(reply.readStrongBinder())
                    reply.recycle()
                    Checks.checkPresent(update)
                    update
                } catch (e: RemoteException) {
                    RemoteErrors.handle(e)
                    return
                }
                try {
                    val delegate: RemoteProxy = map!!.delegate as MapDelegateProxy
                    val parcel = delegate.obtainParcel()
                    ParcelWriter.writeStrongInterface(parcel, cameraUpdate)
                    delegate.transactVoid(parcel, 4)
                } catch (e: RemoteException) {
                    RemoteErrors.handle(e)
                    return
                }
                centerOnNextUpdate = false
            }
            val navigation = navigationState
            // The camera follows the user only while navigating or rerouting and while follow is
            // still on.
            if ((navigation.isNavigating && !navigation.isFinished || navigation.isRerouting) && navigationCameraFollow) {
                moveCameraToCurrentLocation()
            }
        }
    }

    // endregion [Current Location]

    // region [Center Map]
    fun centerOnLatLng(latLng: LatLng?) {
        // A null position is ignored.
        if (latLng == null) {
            return
        }
        val cameraUpdate = MapCameraUpdates.newLatLngZoom(latLng, zoomLevel)
        googleMap!!.moveCamera(cameraUpdate)
    }

    fun placeMarkerAt(latLng: LatLng) {
        // The marker is built only once, at z-index 10000 so it sits above other markers; later
        // calls only move it.
        if (placeMarker == null) {
            val markerOptions = MarkerOptions()
            markerOptions.icon(BitmapDescriptors.fromBitmap(MarkerIconRenderer.getInstance()
                    .render(IconProvider.get("position"), getResources().getColor(R.color.black), false)))
            markerOptions.position(latLng)
            markerOptions.zIndex(10000.0f)
            placeMarker = googleMap!!.addMarker(markerOptions)
            // The "place_marker" tag is what onOverlayClick checks to tell this marker apart.
            placeMarker!!.setTag("place_marker")
            placeOverlay!!.setPosition(latLng)
        }
        placeMarker!!.setPosition(latLng)
        // Both remote calls pass a null string, clearing two marker text fields.
        try {
            val delegate: RemoteProxy = placeMarker!!.delegate as MarkerDelegateProxy
            val parcel = delegate.obtainParcel()
            parcel.writeString(null)
            delegate.transactVoid(parcel, 5)
        } catch (e: RemoteException) {
            RemoteErrors.handle(e)
            return
        }
        try {
            val delegate: RemoteProxy = placeMarker!!.delegate as MarkerDelegateProxy
            val parcel = delegate.obtainParcel()
            parcel.writeString(null)
            delegate.transactVoid(parcel, 7)
        } catch (e: RemoteException) {
            RemoteErrors.handle(e)
            return
        }
        placeOverlay!!.setPosition(latLng)
        val latLngZoom = MapCameraUpdates.newLatLngZoom(latLng, zoomLevel)
        // Unlike the other camera moves this one animates, and the callback runs when the
        // animation ends.
        googleMap!!.animateCamera(latLngZoom, FragmentCallback(this, 0))
    }

    // Every item in the cluster must be a ClientLocationItem or the cast fails.
    fun fitCluster(cluster: OverlayCluster) {
        val builder = BoundsBuilder()
        for (item in cluster.getItems()) {
            builder.include((item as ClientLocationItem).position)
        }
        moveCameraToBounds(builder.build())
    }

    // A missing map makes this a no-op.
    fun moveCameraToBounds(bounds: LatLngBounds) {
        val cameraUpdate = MapCameraUpdates.newLatLngBounds(bounds)
        val map = googleMap
        if (map != null) {
            map.moveCamera(cameraUpdate)
        }
    }

    fun moveCameraToCurrentLocation() {
        val map = googleMap
        val latLng = currentLocation.position
        Checks.checkNotNull(latLng, "location must not be null.")
        // Navigation view: tilt 90 and rotated to the user's bearing, at navigationZoom.
        val cameraPosition = CameraPosition(latLng, navigationZoom, 90f, currentLocation.bearing)
        val cameraUpdate = try {
            val factory: RemoteProxy = MapCameraUpdates.delegate
            Checks.checkNotNull(factory, "CameraUpdateFactory is not initialized")
            val parcel = factory.obtainParcel()
            ParcelWriter.writeParcelable(parcel, cameraPosition)
            val reply = factory.transactForResult(parcel, 7)
            val update = RemoteObjectStub.asInterface(reply.readStrongBinder())
            reply.recycle()
            Checks.checkPresent(update)
            update
        } catch (e: RemoteException) {
            RemoteErrors.handle(e)
            return
        }
        try {
            val delegate: RemoteProxy = map!!.delegate as MapDelegateProxy
            val parcel = delegate.obtainParcel()
            ParcelWriter.writeStrongInterface(parcel, cameraUpdate)
            delegate.transactVoid(parcel, 5)
        } catch (e: RemoteException) {
            RemoteErrors.handle(e)
            return
        }
    }

    // endregion [Center Map]

    // region [Client Locations]
    override fun onClientLocationsLoaded(clientLocations: List<ClientLocation>?) {
        this.clientLocations = clientLocations
        refreshClientLocations()
    }

    fun refreshClientLocations() {
        var clientLocations = this.clientLocations
        if (clientLocations == null) {
            clientLocations = ArrayList()
            this.clientLocations = clientLocations
        }
        // The picker button is visible only when there is at least one location.
        if (clientLocations.size > 0) clientLocationButton!!.setVisibility(View.VISIBLE) else clientLocationButton!!.setVisibility(View.GONE)
        if (clientLocationManager != null) {
            clientLocationManager!!.clear()
            for (clientLocation in this.clientLocations!!) {
                val clientLocationOverlayItem = ClientLocationItem()
                clientLocationOverlayItem.clientLocation = clientLocation
                clientLocationOverlayItem.position = LatLng(clientLocation.latitude, clientLocation.longitude)
                clientLocationOverlayItem.title = clientLocation.name
                clientLocationManager!!.add(clientLocationOverlayItem)
            }
            clientLocationManager!!.refresh()
        }
    }

    // endregion [Client Locations]

    // region [Work Resources]
    fun refreshWorkResources() {
        var workResources = this.workResources
        if (workResources == null) {
            workResources = ArrayList()
            this.workResources = workResources
        }
        if (!workResources.isEmpty()) workResourcesButton!!.setVisibility(View.VISIBLE) else workResourcesButton!!.setVisibility(View.GONE)
        if (workResourceManager != null) {
            workResourceManager!!.clear()
            for (workResource in this.workResources!!) {
                // Resources added to the current delegation are marked delegated so they draw
                // differently.
                val delegation = this.delegation
                if (delegation != null && delegation.isAddedForDelegation(workResource)) {
                    val workResourceOverlayItem = WorkResourceItem()
                    workResourceOverlayItem.workResource = workResource
                    workResourceOverlayItem.delegated = true
                    workResourceOverlayItem.update()
                    workResourceManager!!.add(workResourceOverlayItem)
                    continue
                }
                val workResourceOverlayItem = WorkResourceItem()
                workResourceOverlayItem.workResource = workResource
                workResourceOverlayItem.update()
                workResourceManager!!.add(workResourceOverlayItem)
            }
            workResourceManager!!.refresh()
        }
    }

    // endregion [Work Resources]

    // region [Beacons]
    override fun onBeaconsLoaded(beacons: List<Beacon>?) {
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
            beaconManager!!.clear()
            for (beacon in this.beacons!!) {
                val beaconOverlayItem = BeaconItem()
                beaconOverlayItem.beacon = beacon
                beaconOverlayItem.position = beacon.lastKnownPosition
                beaconOverlayItem.title = beacon.getId2()
                beaconManager!!.add(beaconOverlayItem)
            }
            beaconManager!!.refresh()
        }
    }

    // endregion [Beacons]

    // region [Work Orders]
    override fun onWorkOrdersLoaded(workOrders: List<WorkOrder>?) {
        this.workOrders = workOrders
        refreshWorkOrders()
    }

    override fun onWorkOrderLoaded(workOrder: WorkOrder, workOrderId: String?) {
        val currentWorkOrderId = this.workOrderId
        // Only the work order this fragment was opened for is taken; it replaces the whole list
        // with one entry.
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
            workOrderManager!!.clear()
            val delegation = this.delegation
            // With no delegation or no delegated work order, no work order is highlighted.
            val delegatedId: String? = if (delegation != null && delegation.workOrder != null) {
                delegation.workOrder.id
            } else {
                null
            }
            for (workOrder in this.workOrders!!) {
                if (delegatedId != null && delegatedId == workOrder.id) {
                    // The extra argument marks the delegated work order.
                    workOrderManager!!.add(WorkOrderItem(workOrder, 0))
                    continue
                }
                workOrderManager!!.add(WorkOrderItem(workOrder))
            }
            workOrderManager!!.refresh()
        }
    }

    // endregion [Work Orders]

    // region [Supervisor Monitoring]
    override fun onRegionState(region: Region?, regionLatLngs: List<*>?, pendingDelegationState: List<*>?) {
    }

    override fun onDelegationState(delegation: DelegationState?) {
        this.delegation = delegation
        // The zoom button is shown only for a valid delegation.
        if (delegation != null && delegation.isValidDelegationState) {
            zoomToDelegationButton!!.setVisibility(View.VISIBLE)
        } else {
            zoomToDelegationButton!!.setVisibility(View.GONE)
        }
        refreshWorkOrders()
        refreshWorkResources()
        // Assumes a non-null delegation; the lock keeps its lists from changing while the lines
        // are built.
        synchronized(this.delegation!!) {
            for (polyline in delegationPolylines) polyline.remove()
            delegationPolylines.clear()
            val workOrder = this.delegation!!.getWorkOrder()
            if (workOrder != null) {
                for (workResource in this.delegation!!.getWorkResources()) {
                    val start = workResource.position
                    val end = workOrder.clientLocationPosition
                    // Resources or orders without a position get no line.
                    if (start != null && end != null) {
                        val polylineOptions = PolylineOptions()
                        polylineOptions.color(getResources().getColor(R.color.marker_yellow))
                        polylineOptions.q = true
                        val pattern = ArrayList<PatternItem>()
                        // Dash 15 dp, gap 5 dp, width 3 dp, each turned into pixels.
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
            val builder = BoundsBuilder()
            // Empty bounds cannot be built, so the camera moves only if at least one point was
            // added.
            var hasMarkers = false
            if (delegation.getWorkOrder() != null) {
                builder.include(delegation.getWorkOrder().clientLocationPosition)
                hasMarkers = true
            }
            val workResources = delegation.getWorkResources()
            if (workResources != null && !workResources.isEmpty()) {
                for (workResourceDelegation in workResources) {
                    builder.include(workResourceDelegation.position)
                }
                hasMarkers = true
            }
            if (hasMarkers) {
                moveCameraToBounds(builder.build())
            }
        }
    }

    // endregion [Supervisor Monitoring]

    // Marker tap on the map
    override fun onOverlayClick(clickData: Marker): Boolean {
        // Returning true below tells the map the tap was handled, so the map's own handling does
        // not run as well.
        clearOverlaySelections()
        val module = clickData.getTag()
        if (module != null) {
            if (module is String) {
                if ("place_marker" == module) {
                    navigationTo.setToLatLng(placeMarker!!.getPosition())
                    placeOverlay!!.setPosition(placeMarker!!.getPosition())
                    placeOverlay!!.isOpen = true
                }
            } else if (module is CurrentLocationState) {
                currentLocationOverlay!!.setPosition(currentLocation.position)
                currentLocationOverlay!!.isOpen = true
            } else if (module is ClientLocation) {
                navigationTo.setToClientLocation(module)
                clientLocationOverlay!!.setClientLocation(module)
                clientLocationOverlay!!.isOpen = true
            } else if (module is WorkResource) {
                // In supervisor mode tapping a resource adds or removes it from the delegation
                // instead of opening its card.
                if (supervisorMode) {
                    supervisorManager!!.toggleWorkResource(module)
                } else {
                    navigationTo.setToWorkResource(module)
                    workResourceOverlay!!.setWorkResource(module)
                    workResourceOverlay!!.isOpen = true
                }
            } else if (module is WorkOrder) {
                if (supervisorMode) {
                    val delegation = this.delegation!!
                    // Tapping the work order that is already delegated clears it; any other work
                    // order replaces it.
                    if (delegation.getWorkOrder() != null && delegation.getWorkOrder().id.equals(module.id)) {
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
        return true
    }

    override fun onVerifyPhoneNumberState(state: VerifyPhoneNumberState?, message: String?) {
    }

    override fun onPhoneNumberObtained(phoneNumber: String?, success: Boolean) {
    }

    companion object {
        const val DEFAULT_INT = 0

        @JvmStatic
        fun dpToPixels(context: Context?, dp: Int): Int {
            // Uses the physical horizontal dpi over the 160 dpi baseline; for example 320 xdpi
            // gives a scale of 2, so 15 dp becomes 30 px.
            val scale = context!!.getResources().getDisplayMetrics().xdpi / 160f // DENSITY_DEFAULT
            return Math.round(dp * scale)
        }
    }
}
