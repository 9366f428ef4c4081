package com.valvazo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvazo.android.model.entities.WorkArea;
import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.gta.GTAService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.server.RestStubServer;
import unnamed.AppSettings;
import unnamed.WorkAreaRepository;
import unnamed.WorkOrderListFragment;
import unnamed.WorkshiftListFragment;
import com.valvazo.android.ui.fragments.WorkshiftDetailsFragment;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WorkshiftJobsTest {
    private static final String ANNA = "00000000-0000-4000-8000-000000000001";
    private static final String CENTRAL_PATROL = "00000000-0000-4000-8000-000000000011";
    private static final String CEM_SHIFT = "00000000-0000-4000-8000-000000000023";
    private static final String ANNA_SHIFT = "00000000-0000-4000-8000-000000000021";
    private String base;
    private GTAService service;
    private MainActivity activity;

    @Before
    public void logInAgainstTheStandInServer() throws IOException {
        base = "http://127.0.0.1:" + RestStubServer.start(0) + "/v1";
        AppSettings settings = AppSettings.getInstance();
        settings.putString("ServiceUrl", base);
        settings.putString("DeviceKey", "device-demo-1");
        JsonObject login = post("/login", "{\"username\":\"anna\",\"password\":\"anna-pass\",\"deviceKey\":\"device-demo-1\"}");
        settings.putString("LoggedInSessionId", login.get("sessionId").getAsString());
        settings.putString("LoggedInUserId", ANNA);
        settings.setActiveWorkshiftId(null);
        org.robolectric.android.controller.ServiceController<GTAService> controller = Robolectric.buildService(GTAService.class);
        onWifi(RuntimeEnvironment.getApplication());
        onWifi(controller.get());
        service = controller.create().get();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Robolectric's default networks have no type name, which a device's always have. */
    private static void onWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        JobsTestSupport.nameNetworks();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
    }

    private JsonObject post(String path, String body) throws IOException {
        return JobsTestSupport.call(path, null, body).getAsJsonObject();
    }


    /** Hands every request the screens sent to the service, as the system would, until the condition holds. */
    private void runServiceUntil(BooleanSupplier done) throws InterruptedException {
        JobsTestSupport.runServiceUntil(service, done);
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void pickDrawerItem(int id) {
        MenuItem item = activity.navigationView.getMenu().findItem(id);
        activity.onNavigationItemSelected(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void workshiftListShowsTheUsersShiftsFromTheServer() throws Exception {
        pickDrawerItem(R.id.navigation_workshift);
        WorkshiftListFragment list = (WorkshiftListFragment) shown();
        runServiceUntil(() -> list.adapter.getCount() > 0);
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (int i = 0; i < list.adapter.getCount(); i++) ids.add(((Workshift) list.adapter.getItem(i)).getId());
        assertTrue(ids.contains(ANNA_SHIFT));
        assertTrue(!ids.contains(CEM_SHIFT));
        assertEquals("Central Patrol", WorkAreaRepository.getWorkshift(ANNA_SHIFT).getWorkareaName());
    }

    /** Starts a shift in Central Patrol from now on, as the create screen hands it to the shift screen. */
    private String startShift() throws Exception {
        WorkArea area = GsonHelper.fromJson(WorkArea.class, "{\"id\":\"" + CENTRAL_PATROL + "\",\"name\":\"Central Patrol\",\"type\":\"Patrol\"}");
        Date start = new Date();
        activity.openWorkArea(area, start, new Date(start.getTime() + 8 * 3600000L));
        shadowOf(Looper.getMainLooper()).idle();
        shown().requireView().findViewById(R.id.workshiftActionButton).performClick();
        runServiceUntil(() -> AppSettings.getInstance().getActiveWorkshiftId() != null);
        return AppSettings.getInstance().getActiveWorkshiftId();
    }

    @Test
    public void startingAShiftInAWorkAreaStoresItOnTheServerAndMakesItActive() throws Exception {
        String id = startShift();
        JsonObject stored = null;
        for (com.google.gson.JsonElement ws : RestStubServer.data().list("workShifts")) {
            if (id.equals(ws.getAsJsonObject().get("id").getAsString())) stored = ws.getAsJsonObject();
        }
        assertEquals(CENTRAL_PATROL, stored.get("workAreaId").getAsString());
        assertEquals(ANNA, stored.get("userId").getAsString());
        assertEquals("InProgress", stored.get("status").getAsString());
    }

    @Test
    public void selectingAListedShiftOpensItsRunSheet() throws Exception {
        pickDrawerItem(R.id.navigation_workshift);
        WorkshiftListFragment list = (WorkshiftListFragment) shown();
        runServiceUntil(() -> list.adapter.getCount() > 0);
        list.onListItemClick(list.getListView(), null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        WorkshiftDetailsFragment details = (WorkshiftDetailsFragment) shown();
        assertEquals(ANNA_SHIFT, details.workshift.getId());
        details.requireView().findViewById(R.id.workshiftActionButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof WorkOrderListFragment);
    }
}
