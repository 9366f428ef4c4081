package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.openMapFromDashboard;
import static com.valvazo.android.JobsTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;
import com.valvazo.android.services.gta.components.DeviceComponent.support.LocationValueManager;
import com.valvazo.android.ui.fragments.map.navigation.GTANavigationFragment;
import com.valvazo.android.ui.fragments.map.navigation.NavigationWidget;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.RestStubServer;
import unnamed.AppSettings;
import unnamed.DirectionClient;
import unnamed.GTAMapFragment;
import unnamed.InformationFragment;
import unnamed.MarkerItem;
import unnamed.WorkResourceItem;

/** In-app navigation to a client location with turn-by-turn guidance, the map's markers from the server's data, and the service's own position. */
@RunWith(RobolectricTestRunner.class)
public class NavigationJobsTest {

    private static final String HARBOUR = "00000000-0000-4000-8000-000000000051";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private GTAService service;

    @Before
    public void logInOnAShiftWithMapAndNavigation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RestStubServer.start(0);
        RestStubServer.data().db.getAsJsonObject("loginSettings").addProperty("mapEnabled", true);
        RestStubServer.data().db.getAsJsonObject("loginSettings").addProperty("navigationEnabled", true);
        JobsTestSupport.logInOnShift("anna", "anna-pass", "00000000-0000-4000-8000-000000000021");
        // The route comes from the stand-in server's directions route.
        System.setProperty("gta.directionsHost", AppSettings.getInstance().getServiceUrl().replaceFirst("/v1$", ""));
        service = JobsTestSupport.startService();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopServers() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
        System.clearProperty("gta.directionsHost");
        DirectionClient.instance = null;
    }

    private static Location fix(double latitude, double longitude) {
        return fix(latitude, longitude, 0);
    }

    /** A fix taken the given seconds from now (the location manager passes on one a second at most). */
    private static Location fix(double latitude, double longitude, int seconds) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis() + seconds * 1000L);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + seconds * 1_000_000_000L);
        return fix;
    }

    @Test
    public void navigateToAClientLocationOpensTheMapAndAsksForTheRoute() throws Exception {
        JobsTestSupport.runServiceUntil(service, () -> ClientLocationComponent.getLocation(HARBOUR) != null);

        activity.openClientLocationDialog(HARBOUR);
        JobsTestSupport.idle();
        NavigationWidget widget = JobsTestSupport.shown(activity).requireView().findViewById(R.id.navigationWidget);
        tap(widget.findViewById(R.id.navigateToView));
        // singleTask: the running activity gets the intent.
        Intent navigateTo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller.newIntent(navigateTo);

        JsonArray routeRequests = RestStubServer.data().list("directionRequests");
        JobsTestSupport.runServiceUntil(service, () -> routeRequests.size() > 0);
        JsonObject request = routeRequests.get(0).getAsJsonObject();
        assertEquals("59.3326,18.0649", request.get("destination").getAsString());
        assertEquals("driving", request.get("mode").getAsString());
        assertEquals("metric", request.get("units").getAsString());
        // The map previews the route to the target.
        GTAMapFragment map = (GTAMapFragment) JobsTestSupport.shown(activity);
        JobsTestSupport.runServiceUntil(service, () -> map.navigationState.active && map.navigationState.direction != null);
        assertEquals(HARBOUR, map.navigationState.destination.getToClientLocation().getId());
        assertEquals("Harbour Warehouse", map.navigationFragment.toTextView.getText().toString());
        assertEquals(View.VISIBLE, map.navigationFragment.previewHolder.getVisibility());
    }

    @Test
    public void aGpsFixIsReportedWithTheNextPhoneHome() throws Exception {
        LocationManager gps = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(gps).simulateLocation(fix(59.3293, 18.0686));
        JobsTestSupport.runServiceUntil(service, () -> LocationValueManager.getInstance().latitude != null
                && LocationValueManager.getInstance().latitude.doubleValue() == 59.3293);

        ((InformationFragment) JobsTestSupport.openFromDrawer(activity, R.id.navigation_information)).pingButton.performClick();

        JsonArray awareness = RestStubServer.data().list("awareness");
        JobsTestSupport.runServiceUntil(service, () -> awareness.size() > 0);
        JsonObject ping = awareness.get(0).getAsJsonObject();
        assertEquals(59.3293, ping.get("latitude").getAsDouble(), 1e-6);
        assertEquals(18.0686, ping.get("longitude").getAsDouble(), 1e-6);
    }

    /**
     * A stand-in for the Play services side of a map: each call answers a neutral value, a
     * further stand-in for a returned interface, and the object a wrapper was asked to hold.
     */
    private static Object playServices(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return type.getSimpleName();
                case "asBinder": return null;
            }
            if (r == boolean.class) return false;
            if (r == float.class) return 21f;
            if (r == int.class) return 0;
            if (r == CameraPosition.class) return new CameraPosition(new LatLng(59.33, 18.06), 12f, 0f, 0f);
            if (r == IObjectWrapper.class) return ObjectWrapper.wrap(args == null ? new Object() : args[0]);
            if (r == VisibleRegion.class) {
                LatLng sw = new LatLng(59.0, 17.5), ne = new LatLng(59.6, 18.5);
                return new VisibleRegion(sw, new LatLng(59.0, 18.5), new LatLng(59.6, 17.5), ne, new LatLngBounds(sw, ne));
            }
            if (r.isInterface()) return playServices(r);
            return null;
        });
    }

    private static List<MarkerItem> items(ClusterManager<ClusterItem> manager) {
        List<MarkerItem> items = new ArrayList<>();
        for (ClusterItem item : manager.getAlgorithm().getItems()) items.add((MarkerItem) item);
        return items;
    }

    /** Hands the map fragment a map on the Play services stand-in. */
    private static GTAMapFragment readyMap(GTAMapFragment map) {
        BitmapDescriptorFactory.zza((zzi) playServices(zzi.class));
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) playServices(ICameraUpdateFactoryDelegate.class));
        map.onMapReady(new GoogleMap((IGoogleMapDelegate) playServices(IGoogleMapDelegate.class)));
        return map;
    }

    @Test
    public void theMapMarksTheServersClientLocationsAndColleagues() throws Exception {
        // Cem, on his shift, reports his position from his own device.
        String cem = JobsTestSupport.call("/login", null, "{\"username\":\"cem\",\"password\":\"cem-pass\",\"deviceKey\":\"device-cem\"}")
                .getAsJsonObject().get("sessionId").getAsString();
        JobsTestSupport.call("/phonehome", cem, "{\"deviceKey\":\"device-cem\",\"workshiftId\":\"00000000-0000-4000-8000-000000000023\","
                + "\"latitude\":59.3301,\"longitude\":18.0702}");
        // The device has a fix (the map's component cannot take a location request answered with none).
        LocationManager gps = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(gps).simulateLocation(fix(59.3293, 18.0686));
        JobsTestSupport.runServiceUntil(service, () -> service.locationComponent.lastLocation != null);
        GTAMapFragment map = readyMap(openMapFromDashboard(activity));

        // The map asks for colleagues' positions again 5 s after it resumes.
        JobsTestSupport.runServiceUntil(service, () -> service.mapComponent.workResourceRepository.getObserver().polling);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        JobsTestSupport.runServiceUntil(service, () -> !items(map.clientLocationManager).isEmpty() && !items(map.workResourceManager).isEmpty());
        MarkerItem harbour = null;
        for (MarkerItem item : items(map.clientLocationManager)) if ("Harbour Warehouse".equals(item.title)) harbour = item;
        assertEquals(59.3326, harbour.position.latitude, 1e-6);
        assertEquals(18.0649, harbour.position.longitude, 1e-6);
        List<MarkerItem> colleagues = items(map.workResourceManager);
        assertEquals(1, colleagues.size());
        assertEquals("00000000-0000-4000-8000-000000000003", ((WorkResourceItem) colleagues.get(0)).workResource.getUserId());
        assertEquals(59.3301, colleagues.get(0).position.latitude, 1e-6);
    }

    @Test
    public void navigationShowsEachStepAndTheDistanceLeftAsTheGpsFixesMoveAlongTheRoute() throws Exception {
        LocationManager gps = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        LatLng start = new LatLng(59.3293, 18.0686), corner = new LatLng(59.3326, 18.0686), harbour = new LatLng(59.3326, 18.0649);
        shadowOf(gps).simulateLocation(fix(start.latitude, start.longitude));
        JobsTestSupport.runServiceUntil(service, () -> service.locationComponent.lastLocation != null);
        // On the map, the user picks the client location and navigates to it.
        openMapFromDashboard(activity);
        JobsTestSupport.runServiceUntil(service, () -> service.mapComponent.currentLocation != null
                && ClientLocationComponent.getLocation(HARBOUR) != null);
        activity.openClientLocationDialog(HARBOUR);
        JobsTestSupport.idle();
        NavigationWidget widget = JobsTestSupport.shown(activity).requireView().findViewById(R.id.navigationWidget);
        tap(widget.findViewById(R.id.navigateToView));
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        JobsTestSupport.idle();
        GTAMapFragment map = readyMap((GTAMapFragment) JobsTestSupport.shown(activity));
        JobsTestSupport.runServiceUntil(service, () -> map.navigationState.direction != null);
        assertEquals("59.3293,18.0686", RestStubServer.data().list("directionRequests").get(0).getAsJsonObject().get("origin").getAsString());
        assertEquals(1, map.navigationOverlays.size());
        assertEquals(1, map.navigationMarkers.size());

        GTANavigationFragment panel = map.navigationFragment;
        panel.startNavigationView.performClick();
        JobsTestSupport.runServiceUntil(service, () -> map.navigationState.showingPreview);
        assertEquals(View.VISIBLE, panel.activeHolder.getVisibility());
        double turn = SphericalUtil.computeDistanceBetween(corner, harbour);

        // Along the first step: its instruction, the way to the turn and the way left.
        LatLng first = new LatLng(59.3300, 18.0686);
        shadowOf(gps).simulateLocation(fix(first.latitude, first.longitude, 5));
        double toTurn = SphericalUtil.computeDistanceBetween(first, corner);
        // The start fix's progress may still arrive first: wait for this fix's.
        JobsTestSupport.runServiceUntil(service, () -> "Head north".equals(panel.turnByTurnInstructionsView.getText().toString())
                && String.format("%.0f m", toTurn).equals(panel.turnByTurnNextManeuverTextView.getText().toString()));
        assertTrue(panel.statusView.getText().toString(), panel.statusView.getText().toString()
                .startsWith(String.format("%.0f m remaining", toTurn + turn)));

        // Past the turn: the second step, and less of the way left.
        LatLng second = new LatLng(59.3326, 18.0670);
        shadowOf(gps).simulateLocation(fix(second.latitude, second.longitude, 10));
        JobsTestSupport.runServiceUntil(service, () -> "Turn left".equals(panel.turnByTurnInstructionsView.getText().toString()));
        assertTrue(panel.statusView.getText().toString(), panel.statusView.getText().toString()
                .startsWith(String.format("%.0f m remaining", SphericalUtil.computeDistanceBetween(second, harbour))));
    }
}
