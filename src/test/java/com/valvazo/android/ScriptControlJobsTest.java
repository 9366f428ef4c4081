/*
 * Drives the script control screen through one full location script under Robolectric. Setup logs
 * the test user in and starts GTAService; teardown stops the REST stub server and ends the app.
 * The test fills one script step's start and end coordinates, then takes the screen through
 * initialize, play and stop. After each click it hands service work to GTAService until the screen
 * shows the expected state, so each step waits on what the screen shows rather than on time.
 */
package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.ui.features.scriptcontrol.ScriptControlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RestStubServer;

/** Script control, a debug screen: a location script played in place of GPS. */
@RunWith(RobolectricTestRunner.class)
public class ScriptControlJobsTest {

    /**
     * Started in setup and passed to every runServiceUntil call, which is what carries each script
     * state change along.
     */
    private GTAService service;

    @Before
    public void logInWithTheServiceRunning() throws Exception {
        JobsTestSupport.logIn("anna", "anna-pass");
        service = JobsTestSupport.startService();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    @Test
    public void scriptControlPlaysALocationScript() throws Exception {
        // As the debug screen's button starts it (DebugActivity itself can't inflate here: its
        // GraphView library is built against the old support library, which this build lacks).
        ScriptControlActivity script = Robolectric.buildActivity(ScriptControlActivity.class).setup().get();
        // Adds one step row to scriptStateHolder; the lookup below reads child 0, so it relies on
        // this being the only row.
        script.addNewScriptButton.performClick();
        View step = ((LinearLayout) script.findViewById(R.id.scriptStateHolder)).getChildAt(0);
        ((EditText) step.findViewById(R.id.fromLatitudeView)).setText("59.3326");
        ((EditText) step.findViewById(R.id.fromLongitudeView)).setText("18.0649");
        ((EditText) step.findViewById(R.id.toLatitudeView)).setText("59.3346");
        ((EditText) step.findViewById(R.id.toLongitudeView)).setText("18.0632");
        // Initialization counts as done once the pause/play button turns visible; the state text
        // is only checked after that wait.
        script.initializeButton.performClick();
        JobsTestSupport.runServiceUntil(service, () -> script.pausePlayButton.getVisibility() == View.VISIBLE);
        assertEquals("ScriptState: INITIALIZED", script.scriptStateView.getText().toString());

        // The same button starts playback. The wait ends once the location text contains "Lat:
        // 59.33", and the step's ends, 59.3326 and 59.3346, both begin with that, so any point on
        // the path passes.
        script.pausePlayButton.performClick();
        JobsTestSupport.runServiceUntil(service, () -> script.locationView.getText().toString().contains("Lat: 59.33"));
        assertEquals("ScriptState: RUNNING", script.scriptStateView.getText().toString());
        assertEquals("PAUSE", script.pausePlayButton.getText().toString());
        String location = script.locationView.getText().toString();
        // The longitudes 18.0649 and 18.0632 both begin 18.06, so any played point between them
        // matches.
        assertTrue(location, location.contains("Long: 18.06"));

        script.stopButton.performClick();
        JobsTestSupport.runServiceUntil(service, () -> "ScriptState: STOPPED".equals(script.scriptStateView.getText().toString()));
        idle();
    }
}
