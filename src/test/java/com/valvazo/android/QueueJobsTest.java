package com.valvazo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvazo.android.services.gta.GTAService;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.RestStubServer;
import com.valvazo.android.helpers.PreferencesHelper;
import unnamed.AppSettings;
import unnamed.ChangesFragment;
import unnamed.InformationFragment;

/** The queues a user can look into: the change-set queue's status screen. */
@RunWith(RobolectricTestRunner.class)
public class QueueJobsTest {
    private static final String ANNA_SHIFT = "00000000-0000-4000-8000-000000000021";

    private String base;
    private GTAService service;

    @Before
    public void logIn() throws Exception {
        JobsTestSupport.logInOnShift("anna", "anna-pass", ANNA_SHIFT);
        base = AppSettings.getInstance().getServiceUrl();
        service = JobsTestSupport.startService();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
    }

    private static int unusedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    public void changesScreenShowsWhatWaitsAndSendsItOnPush() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        InformationFragment info = (InformationFragment) JobsTestSupport.openFromDrawer(activity, R.id.navigation_information);
        // A ping while the server is out of reach is kept as a change for later.
        AppSettings.getInstance().putString("ServiceUrl", "http://127.0.0.1:" + unusedPort() + "/v1");
        info.pingButton.performClick();
        JobsTestSupport.runServiceUntil(service, () -> info.pingButton.isEnabled());
        assertEquals("0", PreferencesHelper.getString(activity, "prefs_ping_timestamp", "0"));

        info.infoSyncDataButton.performClick();
        JobsTestSupport.idle();
        ChangesFragment changes = (ChangesFragment) JobsTestSupport.shown(activity);
        // The service stores the change; the screen counts again when told it is stored.
        JobsTestSupport.runServiceUntil(service, () -> changes.notPushedCount + changes.failedCount > 0);
        assertEquals("Not sent: " + changes.notPushedCount, changes.notPushedView.getText().toString());
        assertEquals("Failed: " + changes.failedCount, changes.failedView.getText().toString());

        // Back in reach, the push button sends the queue; the screen shows the sync and, on
        // return, that nothing waits.
        AppSettings.getInstance().putString("ServiceUrl", base);
        changes.pushButton.performClick();
        JobsTestSupport.runServiceUntil(service, () -> JobsTestSupport.serverHeardFrom("device-demo-1"));
        JobsTestSupport.runServiceUntil(service, () -> changes.latestSyncView.getText().toString().startsWith("Latest sync: "));
        controller.pause().resume();
        JobsTestSupport.idle();
        assertEquals("Not sent: 0", changes.notPushedView.getText().toString());
        assertEquals("Failed: 0", changes.failedView.getText().toString());
        assertTrue(changes.pushedCount > 0);
        assertEquals("Sent: " + changes.pushedCount, changes.pushedView.getText().toString());
    }
}
