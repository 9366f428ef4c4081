/*
 * Exercises app-shell features that need no login of their own: the crash handler's stored list,
 * the theme switch in settings, pairing from a file on shared storage, and the hidden debug
 * screen. Tests that need server data either pair the device through JobsTestSupport or start the
 * REST stub server themselves. Every test ends with the server stopped and the app ended. Screens
 * are reached as a user would reach them: a click, then building the next activity from the intent
 * the previous screen started.
 */
package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Process;

import androidx.preference.SwitchPreference;

import com.valvazo.android.debug.DebugActivity;
import com.valvazo.android.debug.GTAException;
import com.valvazo.android.debug.GTAExceptionHandler;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.library.ui.demo_activity.LibraryDemoActivity;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.ui.activities.DevicePairingActivity;
import com.valvazo.android.ui.activities.PrefsActivity;
import com.valvazo.android.ui.activities.ProvisionActivity;
import com.valvazo.android.ui.fragments.PrefsFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.server.RestStubServer;
import unnamed.AppSettings;
import unnamed.InformationFragment;

/** The app shell's jobs: crash list, settings screen, pairing by file, debug screens. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    @Test
    public void anUncaughtExceptionOnAThreadLandsInTheCrashList() throws Exception {
        // Thrown on a plain thread so that the app's default uncaught-exception handler, not
        // JUnit, receives it.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker crashed");
        });
        worker.start();
        // Waits up to 10 seconds; the isAlive check fails the test if the thread hung instead of
        // dying.
        worker.join(10000);
        assertFalse(worker.isAlive());

        // Exactly one crash is expected, so the stored list must start empty in each test.
        List<GTAException> crashes = GTAExceptionHandler.loadExceptions(App.instance);
        assertEquals(1, crashes.size());
        assertEquals("worker crashed", crashes.get(0).getMessage());
    }

    @Test
    public void dashboardThemeItemOpensSettingsWhoseSwitchSetsTheDarkTheme() throws Exception {
        JobsTestSupport.pairDevice();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_change_theme);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PrefsActivity.class.getName(), next.getComponent().getClassName());

        PrefsActivity prefs = Robolectric.buildActivity(PrefsActivity.class, next).setup().get();
        PrefsFragment fragment = (PrefsFragment) prefs.getSupportFragmentManager().findFragmentById(R.id.prefsFragment);
        SwitchPreference light = fragment.findPreference("prefs_light_theme");
        // The light-theme switch starts checked; one click unchecks it, after which getTheme must
        // report 1.
        assertTrue(light.isChecked());
        light.performClick();
        idle();
        assertEquals(1, PreferencesHelper.getTheme(main));
    }

    @Test
    public void pairingFileOnSharedStoragePairsTheDevice() throws Exception {
        // The file names the instance; pairing stores its service URL, the instance's /v1.
        String host = "http://127.0.0.1:" + RestStubServer.start(0);
        // Registers shared storage with Robolectric so the pairing file has a directory to be
        // written to.
        ShadowEnvironment.addExternalDir("sdcard");
        File file = new File(android.os.Environment.getExternalStorageDirectory(), "valvazo_pairing.txt");
        file.getParentFile().mkdirs();
        // The host on the first line and PAIRDEMO on the second, separated by newlines.
        Files.write(file.toPath(), (host + "\nPAIRDEMO\n").getBytes(StandardCharsets.UTF_8));
        // All-files access, as the user grants it in the system settings.
        shadowOf(App.instance.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), App.instance.getPackageName(), AppOpsManager.MODE_ALLOWED);
        JobsTestSupport.nameNetworks();

        DevicePairingActivity pairing = Robolectric.buildActivity(DevicePairingActivity.class).setup().get();
        // The file pairing button sits behind the advanced link, so that click comes first.
        pairing.advancedTextView.performClick();
        pairing.filePairingButton.performClick();
        GTAService service = JobsTestSupport.startService();
        // The pairing screen finishing marks success, and it then hands off to provisioning.
        JobsTestSupport.runServiceUntil(service, pairing::isFinishing);

        assertEquals(ProvisionActivity.class.getName(), shadowOf(pairing).getNextStartedActivity().getComponent().getClassName());
        assertEquals(host + "/v1", AppSettings.getInstance().getServiceUrl());
        assertTrue(AppSettings.getInstance().getDeviceKey() != null);
        // The pairing file is deleted once it has been used.
        assertFalse(file.exists());
    }

    @Test
    public void sixTapsOnTheUserNameOpenTheDebugScreenAndItsComponentDemo() throws Exception {
        JobsTestSupport.pairDevice();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InformationFragment information = (InformationFragment) JobsTestSupport.openFromDrawer(main, R.id.navigation_information);
        // The debug button starts hidden; six clicks on the user name reveal it.
        assertFalse(information.debugButton.isShown());
        for (int i = 0; i < 6; i++) {
            information.userNameTextView.performClick();
        }
        information.debugButton.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), next.getComponent().getClassName());

        // The screen asks the service for the activity events on resume (a process Robolectric
        // doesn't rank foreground asks with background location); the answer fills the log, and a
        // tap on the log folds it open.
        shadowOf(App.instance).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, next).setup().get();
        JobsTestSupport.nameNetworks();
        // A condition that already holds makes this a short burst of service work rather than a
        // real wait, so the screen's resume request gets its answer.
        JobsTestSupport.runServiceUntil(JobsTestSupport.startService(), () -> true);
        debug.findViewById(R.id.activity_event_log).performClick();
        // The tap on the log must leave the debug screen open.
        assertFalse(debug.isFinishing());
        debug.findViewById(R.id.show_ui_components).performClick();
        Intent demo = shadowOf(debug).getNextStartedActivity();
        assertEquals(LibraryDemoActivity.class.getName(), demo.getComponent().getClassName());
        // The component demo screen must inflate and show its generic text-view button.
        assertTrue(Robolectric.buildActivity(LibraryDemoActivity.class, demo).setup().get().findViewById(R.id.genericTextViewButton).isShown());
    }
}
