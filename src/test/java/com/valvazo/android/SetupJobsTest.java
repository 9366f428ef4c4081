/*
 * Covers three setup paths against a freshly started REST stub server, with Firebase set up
 * through JobsTestSupport: the first-run provisioning dialog, the web login whose redirect carries
 * a username and token, and registering a new push token. GTAService is started lazily in
 * runUntil, so only tests that need server work start it, and the field then holds it for the rest
 * of that test. Tests read and write the stub server's JSON data directly, both to configure the
 * tenant's loginSettings and to check what the app stored.
 */
package com.valvazo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvazo.android.services.firebase.MyFirebaseMessagingService;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.ui.activities.LoginActivity;
import com.valvazo.android.ui.activities.LoginWebActivity;
import com.valvazo.android.ui.activities.ProvisionActivity;

import java.util.Map;
import java.util.function.BooleanSupplier;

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
import unnamed.ProvisionDialogFragment;

/** First-run setup, web login with its second step, push token registration. */
@RunWith(RobolectricTestRunner.class)
public class SetupJobsTest {
    /**
     * Null until runUntil first needs it; the provisioning test never starts it.
     */
    private GTAService service;

    @Before
    public void startServerAndFirebase() throws Exception {
        // Port 0 lets the server bind any free port.
        RestStubServer.start(0);
        JobsTestSupport.standInFirebase();
        JobsTestSupport.nameNetworks();
        // The crash reporter ends the JVM on any uncaught background exception.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    /** Hands the app's service requests to GTAService, as the system would, until done holds. */
    private void runUntil(BooleanSupplier done) throws InterruptedException {
        // Started on first use only, so later calls in the same test reuse that service.
        if (service == null) service = JobsTestSupport.startService();
        JobsTestSupport.runServiceUntil(service, done);
    }

    private static String nextActivity(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when the activity started nothing; otherwise the started component's class name,
        // which callers compare with Class.getName().
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstRunSetupAsksForThePermissionsAndThenOpensLogin() {
        ActivityController<ProvisionActivity> controller = Robolectric.buildActivity(ProvisionActivity.class).setup();
        ProvisionActivity provision = controller.get();
        JobsTestSupport.idle();
        ProvisionDialogFragment dialog = provision.provisionDialog;
        // The first OK starts the permission steps; the pause and resume after it play the return
        // from the system settings screen.
        dialog.okButton.performClick();
        // Back from the exact-alarm settings the setup goes on.
        controller.pause().resume();
        JobsTestSupport.idle();

        // After that return, the dialog shows its permissions icon and HAS_PROVISIONED is stored;
        // a second OK opens login and finishes provisioning.
        assertTrue(dialog.permissionsIcon.isShown());
        assertTrue(provision.preferencesHolder.prefs.getBoolean("HAS_PROVISIONED", false));
        dialog.okButton.performClick();
        assertEquals(LoginActivity.class.getName(), nextActivity(provision));
        assertTrue(provision.isFinishing());
    }

    @Test
    public void webLoginRedirectLogsInWithTheTokenAsSecondStep() throws Exception {
        // The tenant logs in on the web; pairing tells the device where.
        RestStubServer.data().db.getAsJsonObject("loginSettings").addProperty("accountWebUrl", "127.0.0.1/account");
        // Pairing happens after accountWebUrl is set, so the login screen at once hands off to
        // LoginWebActivity, as the next assertion checks.
        JobsTestSupport.pairDevice();
        AppSettings settings = AppSettings.getInstance();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginWebActivity.class.getName(), web.getComponent().getClassName());
        LoginWebActivity loginWeb = Robolectric.buildActivity(LoginWebActivity.class, web).setup().get();

        // The login page sends the browser back to the deployment with the user and a token.
        WebView view = loginWeb.mMainWebView;
        // The client must take over the redirect to its return URL (returning true) and read
        // username and token from the query; runUntil then carries the login to the server.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                request(loginWeb.mReturnUrl + "?username=anna&token=mfa-anna")));

        runUntil(loginWeb::isFinishing);
        assertTrue(settings.isLoggedIn());
        // The user id the server's data gives the test user.
        assertEquals("00000000-0000-4000-8000-000000000001", settings.getLoggedInUserId());
        JsonObject session = RestStubServer.data().sessions.get(settings.getLoggedInSessionId());
        // The server's session record must carry this device's key, which ties the web login to
        // the paired device.
        assertEquals(settings.getDeviceKey(), session.get("deviceKey").getAsString());
    }

    @Test
    public void newPushTokenIsRegisteredForTheDevice() throws Exception {
        // Firebase is set as the tenant's push provider before login, so the app has a provider to
        // register the token with.
        RestStubServer.data().db.getAsJsonObject("loginSettings").addProperty("pushNotificationProvider", "Firebase");
        JobsTestSupport.logIn("anna", "anna-pass");
        MyFirebaseMessagingService messaging = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        messaging.onNewToken("push-token-1234");
        // Passes once the device record with this device's key holds the new token. Records
        // without pushToken are skipped, and a different token returns false, so the wait goes on.
        runUntil(() -> {
            for (JsonElement device : RestStubServer.data().list("devices")) {
                JsonObject d = device.getAsJsonObject();
                if (AppSettings.getInstance().getDeviceKey().equals(d.get("deviceKey").getAsString()) && d.has("pushToken")) {
                    return "push-token-1234".equals(d.get("pushToken").getAsString());
                }
            }
            return false;
        });
    }

    /**
     * A main-frame GET redirect; only getUrl carries data the client reads here.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
