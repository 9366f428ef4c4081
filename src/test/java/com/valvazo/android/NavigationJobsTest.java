package com.valvazo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;
import com.valvazo.android.services.gta.components.DeviceComponent.support.LocationValueManager;
import com.valvazo.android.ui.fragments.map.navigation.NavigationWidget;

import java.net.InetSocketAddress;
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
import unnamed.DirectionClient;
import unnamed.DirectionService;
import unnamed.GTAMapFragment;
import unnamed.InformationFragment;

/** In-app navigation to a client location, and the service's own position. */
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
}
