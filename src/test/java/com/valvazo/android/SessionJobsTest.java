/*
 * Checks three ways a logged-in session ends or is rechecked: the user's own log-out, a flush
 * command the server queues for the device, and a network change after the server has dropped the
 * session. Setup grants background location, clears Robolectric's record of killed processes, logs
 * the test user in, starts GTAService and builds MainActivity. After each action the test runs the
 * service until a visible sign holds (the dialog is gone, the process is killed, or the activity
 * is finishing). It then checks AppSettings and the stub server's data, and loginScreen rebuilds
 * the login screen from the intent that was fired, to read its message.
 */
package com.valvazo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.ui.activities.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import stubs.server.RestStubServer;
import unnamed.AppSettings;
import unnamed.InformationFragment;

/** Log out (by the user, by the server's flush command) and what a network change does to the session. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {
    /**
     * Session id from the login reply; tests look it up in, or remove it from, the server's
     * sessions map.
     */
    private String session;
    private GTAService service;
    private MainActivity activity;

    @Before
    public void logInAsAnna() throws Exception {
        // A crash reporter that an earlier class's Firebase set up ends the JVM on any uncaught
        // background exception; this class starts none.
        Thread.setDefaultUncaughtExceptionHandler(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_BACKGROUND_LOCATION");
        // Clearing first means that wasKilled only reports kills made during this test.
        ShadowProcess.clearKilledProcesses();
        session = JobsTestSupport.logIn("anna", "anna-pass").get("sessionId").getAsString();
        service = JobsTestSupport.startService();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    private InformationFragment openInformation() {
        return (InformationFragment) JobsTestSupport.openFromDrawer(activity, R.id.navigation_information);
    }

    /** The login screen that the main screen gave way to, as the log-out opened it. */
    private LoginActivity loginScreen() {
        // Both callers expect the log-out to have finished the main screen; the LoginActivity
        // intent it fired is replayed so the login screen's fields hold what the app passed.
        assertTrue(activity.isFinishing());
        android.content.Intent login = JobsTestSupport.startedActivity(LoginActivity.class);
        assertNotNull("no login screen", login);
        return Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    }

    @Test
    public void logOutFromTheInformationScreenEndsTheSessionAndClearsTheUser() throws Exception {
        openInformation().logOutButton.performClick();
        JobsTestSupport.idle();
        // The information screen's button only opens a confirmation dialog, found by its fragment
        // tag; the dialog's own logOutButton does the log-out.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LogOutDialogFragment");
        Button logOut = dialog.requireView().findViewById(R.id.logOutButton);
        assertEquals(activity.getString(R.string.logout), logOut.getText().toString());
        logOut.performClick();

        // The dialog leaving the fragment manager marks the log-out as finished; by then the
        // server must have dropped the session.
        JobsTestSupport.runServiceUntil(service, () -> !dialog.isAdded());
        assertFalse(RestStubServer.data().sessions.containsKey(session));
        assertFalse(AppSettings.getInstance().isLoggedIn());
        assertNull(AppSettings.getInstance().getLoggedInUsername());
        // A user log-out leaves the process running, unlike the flush command in the next test.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // The user's own log-out has no message to tell.
        assertEquals("", loginScreen().messageView.getText().toString());
    }

    @Test
    public void flushCommandFromThePhoneHomeLogsOutAndEndsTheProcess() throws Exception {
        // The command waits on the server under this device's key; the ping makes the app call the
        // server, and that call is how the command reaches the app.
        RestStubServer.data().queueCommand(AppSettings.getInstance().getDeviceKey(), "flush");
        openInformation().pingButton.performClick();
        // Robolectric records the kill instead of ending the JVM.
        JobsTestSupport.runServiceUntil(service, () -> ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(AppSettings.getInstance().isLoggedIn());
        assertNull(AppSettings.getInstance().getLoggedInUsername());
    }

    @Test
    public void networkBackChecksTheSessionAndLogsOutOneEndedElsewhere() throws Exception {
        // With the session gone on the server, the app can only find out by checking it, which the
        // network returning sets off.
        RestStubServer.data().sessions.remove(session);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi network is made active before the broadcast, so the app sees the
        // network as up when it handles the broadcast.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        JobsTestSupport.nameNetworks();
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        JobsTestSupport.runServiceUntil(service, activity::isFinishing);
        assertFalse(AppSettings.getInstance().isLoggedIn());
        // Besides the log-out, the service's network component records the connection as up.
        assertTrue(service.networkComponent.connected);
        // Logged in elsewhere: the login screen tells so, the name kept for the next login.
        LoginActivity login = loginScreen();
        assertEquals(activity.getString(R.string.error_connection_unauthorized), login.messageView.getText().toString());
        // The username field is prefilled with the name of the user who was logged out.
        assertEquals("anna", login.usernameField.getText().toString());
    }
}
