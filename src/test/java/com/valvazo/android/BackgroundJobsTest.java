/*
 * Exercises the information screen's background jobs against the REST stub server: the ping that
 * polls notifications and phones home, the base data download, and the client location list of the
 * active shift. Before each test the user logs in on a shift, the device is put on Wi-Fi, the
 * service starts and the main activity is set up; afterwards the server stops and the app ends. A
 * test presses a button, runs the service until the button is enabled again or the data has
 * arrived, then checks server records, preferences or the screen shown.
 */
package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.idle;
import static com.valvazo.android.JobsTestSupport.runServiceUntil;
import static com.valvazo.android.JobsTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RestStubServer;
import unnamed.BaseDataFragment;
import unnamed.ClientLocationItem;
import unnamed.ClientLocationsFragment;
import unnamed.InformationFragment;

/** Information screen, notification polling and phone home, base data, client locations, debug screens. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    private GTAService service;
    private MainActivity activity;

    @Before
    public void logInAgainstTheStandInServer() throws Exception {
        JobsTestSupport.logInOnShift("anna", "anna-pass", "00000000-0000-4000-8000-000000000021");
        // The Wi-Fi connection is set up before the service starts.
        JobsTestSupport.onWifi();
        service = JobsTestSupport.startService();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    private InformationFragment openInformation() {
        // Opens the screen from the drawer item and casts the fragment that is then shown.
        return (InformationFragment) JobsTestSupport.openFromDrawer(activity, R.id.navigation_information);
    }

    @Test
    public void pingOnTheInformationScreenPollsNotificationsAndPhonesHome() throws Exception {
        InformationFragment info = openInformation();
        // Server awareness records as text before the ping, to compare with after it.
        String heard = RestStubServer.data().list("awareness").toString();
        info.pingButton.performClick();
        // The button is disabled while the ping runs; the wait below ends when it is enabled
        // again.
        assertFalse(info.pingButton.isEnabled());
        runServiceUntil(service, () -> info.pingButton.isEnabled());
        assertFalse(heard.equals(RestStubServer.data().list("awareness").toString()));
        // The default "0" is returned when no ping time is stored, so any other value means the
        // ping stored one.
        String stamp = PreferencesHelper.getString(activity, "prefs_ping_timestamp", "0");
        assertFalse("0".equals(stamp));
        assertTrue(info.pingButton.getText().toString().contains(stamp));
    }

    @Test
    public void baseDataUpdateFromTheInformationScreenDownloads() throws Exception {
        InformationFragment info = openInformation();
        info.infoBaseDataButton.performClick();
        idle();
        BaseDataFragment baseData = (BaseDataFragment) shown(activity);
        baseData.updateButton.performClick();
        // As with the ping, the disabled button marks the download as running.
        assertFalse(baseData.updateButton.isEnabled());
        runServiceUntil(service, () -> baseData.updateButton.isEnabled());
        // The status text is the assertion message, so a failure shows what the screen said.
        assertTrue(baseData.statusView.getText().toString(), baseData.statusView.getText().toString().startsWith("Base data was downloaded"));
    }

    @Test
    public void clientLocationsOfTheActiveShiftAreFetchedAndListed() throws Exception {
        InformationFragment info = openInformation();
        // Waits until the service has fetched the location, so the list has an entry when it
        // opens.
        runServiceUntil(service, () -> ClientLocationComponent.getLocation("00000000-0000-4000-8000-000000000051") != null);
        info.clientLocationsButton.performClick();
        idle();
        ClientLocationsFragment list = (ClientLocationsFragment) shown(activity);
        assertTrue(list.listHolder.getChildAt(0) instanceof ClientLocationItem);
    }
}
