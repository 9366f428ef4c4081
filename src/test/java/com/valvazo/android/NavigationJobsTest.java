package com.valvazo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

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
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;
import com.valvazo.android.services.gta.components.DeviceComponent.support.LocationValueManager;
import com.valvazo.android.ui.fragments.map.navigation.NavigationWidget;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.server.RestStubServer;
import unnamed.AppSettings;
import unnamed.DashboardFragment;
import unnamed.DeviceItemView;
import unnamed.DirectionClient;
import unnamed.DirectionService;
import unnamed.GTAMapFragment;
import unnamed.InformationFragment;
import unnamed.MarkerItem;
import unnamed.WorkResourceItem;

/** In-app navigation to a client location, the map's markers from the server's data, and the service's own position. */
@RunWith(RobolectricTestRunner.class)
public class NavigationJobsTest {

    private static final String HARBOUR = "00000000-0000-4000-8000-000000000051";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private GTAService service;
    private HttpServer directions;
    private final List<String> routeRequests = new CopyOnWriteArrayList<>();

    @Before
    public void logInOnAShiftWithMapAndNavigation() throws Exception {
        JobsTestSupport.logIn("anna", "anna-pass");
        AppSettings settings = AppSettings.getInstance();
        settings.putBoolean("EnableMap", true);
        settings.putBoolean("EnableNavigation", true);
        settings.putString("ActiveWorkshiftId", "00000000-0000-4000-8000-000000000021");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        service = JobsTestSupport.startService();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopServers() {
        RestStubServer.stop();
        if (directions != null) directions.stop(0);
        DirectionClient.instance = null;
    }

    /**
     * The directions service stand-in: it records each route request and, holding no road data,
     * answers as the real service does for points it cannot join by road.
     */
    private void startDirections() throws Exception {
        directions = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        directions.createContext("/", exchange -> {
            routeRequests.add(exchange.getRequestURI().getRawQuery());
            byte[] body = "{\"status\":\"ZERO_RESULTS\",\"routes\":[]}".getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        directions.start();
        DirectionClient.instance = new DirectionClient();
        DirectionClient.instance.service = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + directions.getAddress().getPort() + "/maps/api/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(DirectionService.class);
    }

    private static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /** The widget's buttons answer touches, not clicks. */
    private static void tap(View button) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void navigateToAClientLocationOpensTheMapAndAsksForTheRoute() throws Exception {
        startDirections();
        JobsTestSupport.runServiceUntil(service, () -> ClientLocationComponent.getLocation(HARBOUR) != null);

        activity.openClientLocationDialog(HARBOUR);
        JobsTestSupport.idle();
        NavigationWidget widget = JobsTestSupport.shown(activity).requireView().findViewById(R.id.navigationWidget);
        tap(widget.findViewById(R.id.navigateToView));
        // singleTask: the running activity gets the intent.
        Intent navigateTo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller.newIntent(navigateTo);

        JobsTestSupport.runServiceUntil(service, () -> !routeRequests.isEmpty());
        String query = routeRequests.get(0);
        assertTrue(query, query.contains("destination=59.3326%2C18.0649"));
        assertTrue(query, query.contains("mode=driving") && query.contains("units=metric"));
        // Without a route the map previews the target.
        GTAMapFragment map = (GTAMapFragment) JobsTestSupport.shown(activity);
        JobsTestSupport.runServiceUntil(service, () -> map.navigationState.active);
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

        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.navigation_information));
        JobsTestSupport.idle();
        ((InformationFragment) JobsTestSupport.shown(activity)).pingButton.performClick();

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
        activity.navigateHome();
        JobsTestSupport.idle();
        DashboardFragment dashboard = (DashboardFragment) JobsTestSupport.shown(activity);
        GridView grid = dashboard.requireView().findViewById(R.id.gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            DeviceItemView tile = (DeviceItemView) grid.getAdapter().getView(i, null, grid);
            if (tile.getButtonDefinition().type == 5) tile.performClick();
        }
        JobsTestSupport.idle();
        GTAMapFragment map = (GTAMapFragment) JobsTestSupport.shown(activity);
        BitmapDescriptorFactory.zza((zzi) playServices(zzi.class));
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) playServices(ICameraUpdateFactoryDelegate.class));
        map.onMapReady(new GoogleMap((IGoogleMapDelegate) playServices(IGoogleMapDelegate.class)));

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
}
