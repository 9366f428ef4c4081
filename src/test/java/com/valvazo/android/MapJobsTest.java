package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.openMapFromDashboard;
import static com.valvazo.android.JobsTestSupport.tap;
import static com.valvazo.android.JobsTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.parceler.Parcels;

import stubs.server.RestStubServer;
import unnamed.GTAMapFragment;
import unnamed.GenericPickerHost;
import com.valvazo.android.library.ui.generic_picker_dialog_fragment.GenericPickerItem;

/** The map opened from the dashboard, with the client locations of the active shift. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    private static final String HARBOUR = "00000000-0000-4000-8000-000000000051";

    private MainActivity activity;
    private GTAService service;

    @Before
    public void logInOnAShiftWithTheMapEnabled() throws Exception {
        // Granted in the first-run setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RestStubServer.start(0);
        RestStubServer.data().db.getAsJsonObject("loginSettings").addProperty("mapEnabled", true);
        JobsTestSupport.logInOnShift("anna", "anna-pass", "00000000-0000-4000-8000-000000000021");
        service = JobsTestSupport.startService();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    @Test
    public void mapTileShowsTheShiftsClientLocations() throws Exception {
        JobsTestSupport.runServiceUntil(service, () -> ClientLocationComponent.getLocation(HARBOUR) != null);
        GTAMapFragment map = openMapFromDashboard(activity);
        JobsTestSupport.runServiceUntil(service, () -> map.clientLocationButton.getVisibility() == View.VISIBLE);
        float resting = map.clientLocationButton.getElevation();
        tap(map.clientLocationButton);
        idle();
        // The button, raised while pressed, is back at rest.
        assertEquals(resting, map.clientLocationButton.getElevation(), 0f);
        GenericPickerHost picker = (GenericPickerHost) activity.getSupportFragmentManager().findFragmentByTag("picker");
        List<GenericPickerItem> items = Parcels.unwrap(picker.requireArguments().getParcelable("args_picker_items"));
        List<String> names = new ArrayList<>();
        for (GenericPickerItem item : items) names.add(item.getPrimaryText());
        assertTrue(names.toString(), names.contains("Harbour Warehouse"));
    }

    @Test
    public void aGpsFixMovesTheMapsCurrentLocation() throws Exception {
        GTAMapFragment map = openMapFromDashboard(activity);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(59.3326);
        fix.setLongitude(18.0649);
        fix.setTime(System.currentTimeMillis());
        LocationManager gps = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(gps).simulateLocation(fix);
        JobsTestSupport.runServiceUntil(service, () -> map.currentLocation.getLocation() != null);
        assertEquals(59.3326, map.currentLocation.getLocation().getLatitude(), 1e-6);
        assertEquals(18.0649, map.currentLocation.getLocation().getLongitude(), 1e-6);
    }
}
