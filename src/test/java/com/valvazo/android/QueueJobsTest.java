/*
 * Robolectric test of the change-queue screen. A ping made while the stub REST server is stopped
 * must leave the stored ping timestamp unchanged and show up on the changes screen as not sent or
 * failed. Once the server listens again on its old port, pressing push must alter the server's
 * awareness list and show a sync time. After a pause and resume, the screen must show nothing
 * waiting and a positive sent count. Setup logs in on a shift and starts the service before each
 * test, and teardown stops the server and ends the app.
 */
package com.valvazo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvazo.android.services.gta.GTAService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.RestStubServer;
import com.valvazo.android.helpers.PreferencesHelper;
import unnamed.ChangesFragment;
import unnamed.InformationFragment;

/** The queues a user can look into: the change-set queue's status screen. */
@RunWith(RobolectricTestRunner.class)
public class QueueJobsTest {
    /**
     * Shift the test user logs in on before each test.
     */
    private static final String ANNA_SHIFT = "00000000-0000-4000-8000-000000000021";

    /**
     * Service started afresh in each setup and driven by runServiceUntil inside the test.
     */
    private GTAService service;

    @Before
    public void logIn() throws Exception {
        JobsTestSupport.logInOnShift("anna", "anna-pass", ANNA_SHIFT);
        service = JobsTestSupport.startService();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    @Test
    public void changesScreenShowsWhatWaitsAndSendsItOnPush() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        InformationFragment info = (InformationFragment) JobsTestSupport.openFromDrawer(activity, R.id.navigation_information);
        // A ping while the server is out of reach is kept as a change for later.
        String lastPing = PreferencesHelper.getString(activity, "prefs_ping_timestamp", "0");
        // The port is saved before stopping so that listen(port) can later bring the server back
        // on the same port.
        int port = RestStubServer.port();
        RestStubServer.stop();
        // With the server stopped the ping cannot get through; the button becoming enabled again
        // marks the end of the attempt.
        info.pingButton.performClick();
        JobsTestSupport.runServiceUntil(service, () -> info.pingButton.isEnabled());
        // An unchanged timestamp shows that no ping reply was recorded.
        assertEquals(lastPing, PreferencesHelper.getString(activity, "prefs_ping_timestamp", "0"));

        info.infoSyncDataButton.performClick();
        JobsTestSupport.idle();
        ChangesFragment changes = (ChangesFragment) JobsTestSupport.shown(activity);
        // The service stores the change; the screen counts again when told it is stored.
        JobsTestSupport.runServiceUntil(service, () -> changes.notPushedCount + changes.failedCount > 0);
        assertEquals("Not sent: " + changes.notPushedCount, changes.notPushedView.getText().toString());
        assertEquals("Failed: " + changes.failedCount, changes.failedView.getText().toString());

        // Back in reach, the push button sends the queue; the screen shows the sync and, on
        // return, that nothing waits.
        String heard = RestStubServer.data().list("awareness").toString();
        RestStubServer.listen(port);
        changes.pushButton.performClick();
        JobsTestSupport.runServiceUntil(service, () -> !heard.equals(RestStubServer.data().list("awareness").toString()));
        JobsTestSupport.runServiceUntil(service, () -> changes.latestSyncView.getText().toString().startsWith("Latest sync: "));
        // The zero counts are checked only after this pause and resume, not right after the sync.
        controller.pause().resume();
        JobsTestSupport.idle();
        assertEquals("Not sent: 0", changes.notPushedView.getText().toString());
        assertEquals("Failed: 0", changes.failedView.getText().toString());
        assertTrue(changes.pushedCount > 0);
        assertEquals("Sent: " + changes.pushedCount, changes.pushedView.getText().toString());
    }
}
