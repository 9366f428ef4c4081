/*
 * Runs onboarding against RestStubServer: pairing by token, password login onto the dashboard, and
 * a service check that moves the stored service URL to the local server. startServer starts the
 * server, points the pairing and service-check hosts at it through system properties, and prepares
 * Firebase and network naming. stopServer clears those properties and stops everything. runUntil
 * acts as the system: it hands each started-service request to a GTAService, created on the first
 * request, and idles the main looper until a condition holds or 15 seconds pass. nextActivity
 * reads back which activity a screen started.
 */
package com.valvazo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;
import com.valvazo.android.ui.activities.DevicePairingActivity;
import com.valvazo.android.ui.activities.LoginActivity;
import com.valvazo.android.ui.activities.ProvisionActivity;

import java.io.IOException;
import java.time.Duration;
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

import stubs.server.RestStubServer;
import unnamed.AppSettings;
import unnamed.DashboardFragment;

/** Onboarding: pairing, service check, login and logout, run against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {

    /**
     * Base URL of this test's server; the stored service URLs are expected to begin with it.
     */
    private String host;
    private GTAService service;

    @Before
    public void startServer() throws IOException {
        // start(0) returns the port the server listens on, and that port forms the host used by
        // both properties.
        host = "http://127.0.0.1:" + RestStubServer.start(0);
        System.setProperty("gta.pairingHost", host);
        System.setProperty("gta.serviceCheckHost", host);
        JobsTestSupport.standInFirebase("com.google.firebase.sessions.FirebaseSessionsRegistrar");
        JobsTestSupport.nameNetworks();
    }

    @After
    public void stopServer() {
        // Cleared so that the next test's hosts come only from its own server.
        System.clearProperty("gta.pairingHost");
        System.clearProperty("gta.serviceCheckHost");
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    /** Hands the service the requests the managers started, as the system would, until done holds. */
    private void runUntil(BooleanSupplier done) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // A 15-second limit on the wall clock, checked once on each pass.
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out");
            Intent request;
            while ((request = app.getNextStartedService()) != null) {
                // The service is created only when the first request arrives and is reused after
                // that, so a test that starts no service never creates one.
                if (service == null) service = JobsTestSupport.startService();
                service.onStartCommand(request, 0, 1);
            }
            // Advances the main looper by 10 ms so that posted callbacks run, then lets 20 ms of
            // real time pass for threads the looper does not drive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being ignored.
                throw new AssertionError(e);
            }
        }
    }

    private static String nextActivity(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when the activity started nothing; otherwise the class name, which the tests
        // compare with Class.getName().
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void pairingTokenFindsTheInstanceAndPairsTheDevice() {
        DevicePairingActivity pairing = Robolectric.buildActivity(DevicePairingActivity.class).setup().get();
        ((EditText) pairing.findViewById(R.id.devicePairingTokenTextEdit)).setText(" PAIRDEMO ");
        pairing.connectButton.performClick();

        // Pairing counts as done when the activity finishes; by then it must have started
        // ProvisionActivity and stored a device key and the server's /v1 URL.
        runUntil(pairing::isFinishing);
        assertEquals(ProvisionActivity.class.getName(), nextActivity(pairing));
        assertNotNull(AppSettings.getInstance().getDeviceKey());
        assertEquals(host + "/v1", AppSettings.getInstance().getServiceUrl());
    }

    @Test
    public void passwordLoginOpensTheMainScreenOnItsHomeWithASession() throws IOException {
        // The device is paired before the login screen opens.
        JobsTestSupport.pairDevice();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isApplicationStart", true)).setup().get();
        login.usernameField.setText("anna");
        login.passwordField.setText("anna-pass");
        login.loginButton.performClick();

        // The finished login must start MainActivity; that intent then builds the main screen,
        // whose shown fragment must be the dashboard.
        runUntil(login::isFinishing);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(JobsTestSupport.shown(Robolectric.buildActivity(MainActivity.class, main).setup().get()) instanceof DashboardFragment);
        assertTrue(AppSettings.getInstance().isLoggedIn());
        assertEquals("anna", AppSettings.getInstance().getLoggedInUsername());
    }

    @Test
    public void serviceCheckMovesTheDeviceToTheInstanceItsTenantNowHas() {
        // Writes a device key and a service URL on an .invalid host straight into AppSettings,
        // with no pairing.
        AppSettings.getInstance().putString("DeviceKey", "device-demo-1");
        AppSettings.getInstance().putString("ServiceUrl", "http://old-instance.invalid/mobileservice/v1");
        // As a REST call that met a 404, 503 or timeout does.
        DeviceManager manager = new DeviceManager(RuntimeEnvironment.getApplication());
        // The check gets the current URL and demo; the stored URL must end up on the local host
        // with the /mobileservice/v1 path.
        manager.checkServiceUrl(AppSettings.getInstance().getServiceUrl(), "demo");
        runUntil(() -> AppSettings.getInstance().getServiceUrl().startsWith(host));
        assertEquals(host + "/mobileservice/v1", AppSettings.getInstance().getServiceUrl());
    }
}
