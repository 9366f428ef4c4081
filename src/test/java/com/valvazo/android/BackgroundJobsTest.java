package com.valvazo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvazo.android.debug.DebugActivity;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.RestStubServer;
import unnamed.AppSettings;
import unnamed.BaseDataFragment;
import unnamed.ClientLocationItem;
import unnamed.ClientLocationsFragment;
import unnamed.InformationFragment;

/** Information screen, notification polling and phone home, change-set sync, base data, client locations, debug screens. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    private int port;
    private String base;
    private GTAService service;
    private MainActivity activity;

    @Before
    public void logInAgainstTheStandInServer() throws IOException {
        // The screens ask the service from a process Robolectric doesn't rank foreground.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_BACKGROUND_LOCATION");
        port = RestStubServer.start(0);
        base = "http://127.0.0.1:" + port + "/v1";
        AppSettings settings = AppSettings.getInstance();
        settings.putString("ServiceUrl", base);
        settings.putString("DeviceKey", "device-demo-1");
        JsonObject login = post("/login", "{\"username\":\"anna\",\"password\":\"anna-pass\",\"deviceKey\":\"device-demo-1\"}");
        settings.putString("LoggedInSessionId", login.get("sessionId").getAsString());
        settings.putString("LoggedInUserId", "00000000-0000-4000-8000-000000000001");
        settings.putInteger("ServiceProtocolVersion", login.get("protocolVersion").getAsInt());
        settings.putString("ActiveWorkshiftId", "00000000-0000-4000-8000-000000000021");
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

    private static int unusedPort() throws IOException {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        }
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

    private InformationFragment openInformation() {
        MenuItem item = activity.navigationView.getMenu().findItem(R.id.navigation_information);
        activity.onNavigationItemSelected(item);
        shadowOf(Looper.getMainLooper()).idle();
        return (InformationFragment) shown();
    }

    private boolean serverHeardFrom(String deviceKey) {
        for (JsonElement e : RestStubServer.data().list("awareness")) {
            if (deviceKey.equals(e.getAsJsonObject().get("deviceKey").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void pingOnTheInformationScreenPollsNotificationsAndPhonesHome() throws Exception {
        InformationFragment info = openInformation();
        info.pingButton.performClick();
        assertFalse(info.pingButton.isEnabled());
        runServiceUntil(() -> info.pingButton.isEnabled());
        assertTrue(serverHeardFrom("device-demo-1"));
        String stamp = PreferencesHelper.getString(activity, "prefs_ping_timestamp", "0");
        assertFalse("0".equals(stamp));
        assertTrue(info.pingButton.getText().toString().contains(stamp));
    }

    @Test
    public void aFailedPollIsKeptAsAChangeAndSyncedLater() throws Exception {
        InformationFragment info = openInformation();
        AppSettings.getInstance().putString("ServiceUrl", "http://127.0.0.1:" + unusedPort() + "/v1");
        info.pingButton.performClick();
        runServiceUntil(() -> info.pingButton.isEnabled());
        assertEquals("0", PreferencesHelper.getString(activity, "prefs_ping_timestamp", "0"));
        // The server is reachable again; the stored awareness ping goes out as a change set.
        AppSettings.getInstance().putString("ServiceUrl", base);
        activity.startSyncTask();
        runServiceUntil(() -> serverHeardFrom("device-demo-1"));
    }

    @Test
    public void baseDataUpdateFromTheInformationScreenDownloads() throws Exception {
        InformationFragment info = openInformation();
        info.infoBaseDataButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BaseDataFragment baseData = (BaseDataFragment) shown();
        baseData.updateButton.performClick();
        assertFalse(baseData.updateButton.isEnabled());
        runServiceUntil(() -> baseData.updateButton.isEnabled());
        assertTrue(baseData.statusView.getText().toString(), baseData.statusView.getText().toString().startsWith("Base data was downloaded"));
    }

    @Test
    public void clientLocationsOfTheActiveShiftAreFetchedAndListed() throws Exception {
        InformationFragment info = openInformation();
        runServiceUntil(() -> ClientLocationComponent.getLocation("00000000-0000-4000-8000-000000000051") != null);
        info.clientLocationsButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClientLocationsFragment list = (ClientLocationsFragment) shown();
        assertTrue(list.listHolder.getChildAt(0) instanceof ClientLocationItem);
    }

    @Test
    public void sixTapsOnTheUserNameOpenTheDebugScreens() {
        InformationFragment info = openInformation();
        for (int i = 0; i < 6; i++) info.userNameTextView.performClick();
        info.debugButton.performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent debug = app.getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), debug.getComponent().getClassName());
    }
}
