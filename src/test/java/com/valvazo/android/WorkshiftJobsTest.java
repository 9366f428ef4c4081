/*
 * Robolectric tests for work shifts against the data in RestStubServer: listing the user's shifts,
 * starting a new shift in a work area, and selecting a planned one. Each test first logs in, sets
 * Wi-Fi, starts GTAService and builds MainActivity, then checks the UI, local settings and the
 * server's workShifts records.
 */
package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.runServiceUntil;
import static com.valvazo.android.JobsTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.services.gta.GTAService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RestStubServer;
import unnamed.AppSettings;
import unnamed.WorkAreaRepository;
import unnamed.WorkOrderListFragment;
import unnamed.WorkshiftListFragment;

@RunWith(RobolectricTestRunner.class)
public class WorkshiftJobsTest {
    private static final String ANNA = "00000000-0000-4000-8000-000000000001";
    private static final String CENTRAL_PATROL = "00000000-0000-4000-8000-000000000011";
    /**
     * A shift that the list test expects not to see for the logged-in user.
     */
    private static final String CEM_SHIFT = "00000000-0000-4000-8000-000000000023";
    private static final String ANNA_SHIFT = "00000000-0000-4000-8000-000000000021";
    private GTAService service;
    private MainActivity activity;

    @Before
    public void logInAgainstTheStandInServer() throws Exception {
        // Login and network state are set before the service starts, and the activity is built
        // last.
        JobsTestSupport.logIn("anna", "anna-pass");
        JobsTestSupport.onWifi();
        service = JobsTestSupport.startService();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    @Test
    public void workshiftListShowsTheUsersShiftsFromTheServer() throws Exception {
        WorkshiftListFragment list = (WorkshiftListFragment) JobsTestSupport.openFromDrawer(activity, R.id.navigation_workshift);
        // The list fills as service requests complete, so the service runs until it has rows.
        runServiceUntil(service, () -> list.adapter.getCount() > 0);
        java.util.Set<String> ids = new java.util.HashSet<>();
        // Ids go into a set so the checks do not depend on list order.
        for (int i = 0; i < list.adapter.getCount(); i++) ids.add(((Workshift) list.adapter.getItem(i)).getId());
        assertTrue(ids.contains(ANNA_SHIFT));
        assertTrue(!ids.contains(CEM_SHIFT));
        // The shift is also reachable through WorkAreaRepository with its work area name filled
        // in.
        assertEquals("Central Patrol", WorkAreaRepository.getWorkshift(ANNA_SHIFT).getWorkareaName());
    }

    @Test
    public void startingAShiftInAWorkAreaStoresItOnTheServerAndMakesItActive() throws Exception {
        // Returns the id of the new shift, used to look up the record it created on the server.
        String id = JobsTestSupport.startPatrolShift(activity, service);
        JsonObject stored = RestStubServer.data().need("workShifts", id, "Work shift");
        assertEquals(CENTRAL_PATROL, stored.get("workAreaId").getAsString());
        assertEquals(ANNA, stored.get("userId").getAsString());
        assertEquals("InProgress", stored.get("status").getAsString());
    }

    @Test
    public void selectingAListedPlannedShiftBringsItsOrdersAndMakesItActive() throws Exception {
        JobsTestSupport.selectShift(activity, ANNA_SHIFT);
        WorkOrderListFragment runSheet = (WorkOrderListFragment) shown(activity);
        // First waits for the server to mark the selected shift InProgress, then waits for its
        // orders to reach the run sheet.
        runServiceUntil(service, () -> "InProgress".equals(RestStubServer.data().need("workShifts", ANNA_SHIFT, "Work shift").get("status").getAsString()));
        // The run sheet opened by the selection lists the orders as they come down.
        runServiceUntil(service, () -> !runSheet.visibleWorkOrders.isEmpty());
        assertEquals("Warehouse round", runSheet.visibleWorkOrders.get(0).getName());
        // Selection also records the shift as the active one in app settings.
        assertEquals(ANNA_SHIFT, AppSettings.getInstance().getActiveWorkshiftId());
    }
}
