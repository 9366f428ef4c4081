/*
 * Files deviation reports from four screens against the REST stub server: a client location
 * dialog, the work shift details, a key ring's details and one of its keys. Each test reaches the
 * screen and presses its report button. assertReported then writes the text, starts a sync, waits
 * until the server holds a report with that text and checks its topic and target id. The key tests
 * first fetch the work order's key information and scan the ring out, waiting until it shows as
 * checked out by the user. Login takes no shift; the client location test selects one itself.
 */
package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.idle;
import static com.valvazo.android.JobsTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl;
import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;


import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RestStubServer;

/** Deviation reports on a client location, a work area, a key ring and a physical key, from the screens that offer them. */
@RunWith(RobolectricTestRunner.class)
public class DeviationReportJobsTest {

    private MainActivity activity;
    private GTAService service;

    @Before
    public void logInOnAServerThatTakesDeviationReports() throws Exception {
        // Deviation reporting needs a protocol above 400, which the login answer gives.
        JobsTestSupport.logIn("anna", "anna-pass");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        service = JobsTestSupport.startService();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    /** Types the text into the report screen shown, sends it and checks what the server stores of it. */
    private void assertReported(String text, String topic, String targetId) throws Exception {
        JobsTestSupport.writeDeviationReport(activity, text);
        // The sync sends the report; the wait ends once the server's list holds it.
        activity.startSyncTask();
        JobsTestSupport.runServiceUntil(service, () -> stored(text) != null);
        // The report is looked up by its text, so each test uses a text of its own.
        assertEquals(topic, s(stored(text), "topic"));
        assertEquals(targetId, s(stored(text), "targetId"));
    }

    /** Presses the deviation report button of the screen shown, which opens the report screen of this type. */
    private void openReportScreen(Class<?> type) {
        // requireView throws when the shown fragment has no view.
        shown(activity).requireView().findViewById(R.id.deviationReportButton).performClick();
        idle();
        // The message is the fragment shown, so a failure names the screen that opened instead.
        assertTrue(String.valueOf(shown(activity)), type.isInstance(shown(activity)));
    }

    private static JsonObject stored(String text) {
        for (JsonElement e : RestStubServer.data().list("deviationReports")) {
            JsonObject r = e.getAsJsonObject();
            // Records without text are skipped; the first match is returned, null when none.
            if (r.has("text") && text.equals(r.get("text").getAsString())) return r;
        }
        return null;
    }

    private static String s(JsonObject o, String key) {
        // A missing key or a JSON null gives null instead of throwing, so assertEquals reports the
        // mismatch.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    @Test
    public void clientLocationDeviationIsReported() throws Exception {
        // On her shift the service fetches the shift's client locations.
        JobsTestSupport.selectShift(activity, "00000000-0000-4000-8000-000000000021");
        String harbour = "00000000-0000-4000-8000-000000000051";
        JobsTestSupport.runServiceUntil(service, () -> ClientLocationComponent.getLocation(harbour) != null);
        activity.openClientLocationDialog(harbour);
        idle();
        openReportScreen(unnamed.ClientLocationDeviationReportFragment.class);

        assertReported("Fence torn at the harbour gate", "Location", harbour);
    }

    @Test
    public void workAreaDeviationIsReported() throws Exception {
        // The shift is built locally; the work area id set here is the target the report must
        // carry.
        Workshift shift = new Workshift();
        shift.setId("00000000-0000-4000-8000-000000000021");
        shift.setWorkAreaId("00000000-0000-4000-8000-000000000011");
        shift.setWorkareaName("Central Patrol");
        activity.openWorkshiftDetails(shift);
        idle();
        openReportScreen(unnamed.WorkAreaReportFragment.class);

        assertReported("Street lights out in the area", "WorkArea", "00000000-0000-4000-8000-000000000011");
    }

    private static final String WORK_ORDER = "00000000-0000-4000-8000-000000000071";
    private static final String RING = "00000000-0000-4000-8000-000000000143";

    /** The key ring screen of the work order's ring, which the user holds: key rings and keys can be reported by the one holding them. */
    private Fragment keyRingScreen() throws Exception {
        // The activity's scanner helper is cast to the repository implementation to call its
        // suspend functions.
        KeyManagementRepositoryImpl keys = (KeyManagementRepositoryImpl) activity.scannerHelper;
        // runBlocking runs each suspend call on this thread until it finishes, passing the
        // continuation c as the last argument, as Java calls to Kotlin suspend functions need.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> keys.fetchKeyInformationForWorkOrder(WORK_ORDER, c));
        // Scanning the ring's code with "Out" checks the ring out to the user.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> keys.keyItemScanned("KR-200", "Out", null, null, c));
        JobsTestSupport.runServiceUntil(service, () -> keys.findKeyRingById(RING).isCheckedOutByYouState());
        activity.openKeyRing(RING);
        idle();
        return shown(activity);
    }

    @Test
    public void keyRingDeviationIsReported() throws Exception {
        Fragment ring = keyRingScreen();
        // The details child fragment of the ring screen; get() throws if it is missing.
        Fragment details = ring.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.valvazo.android.ui.features.keymanagement.details.KeyRingDetailsFragment)
                .findFirst().get();
        // The report view is only shown once the ring's details have loaded, so the test waits for
        // it.
        JobsTestSupport.runServiceUntil(service, () -> details.requireView().findViewById(R.id.reportIssueView).getVisibility() == View.VISIBLE);
        details.requireView().findViewById(R.id.reportIssueView).performClick();
        idle();

        assertReported("Ring tag cracked", "KeyRing", RING);
    }

    @Test
    public void physicalKeyDeviationIsReported() throws Exception {
        Fragment ring = keyRingScreen();
        Fragment keyList = ring.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.valvazo.android.ui.features.keymanagement.details.KeyRingKeysFragment)
                .findFirst().get();
        RecyclerView list = keyList.requireView().findViewById(R.id.KEYMGMT_KEYS);
        JobsTestSupport.runServiceUntil(service, () -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Clicking the first key opens its details screen.
        list.getChildAt(0).findViewById(R.id.list_item).performClick();
        idle();
        View details = shown(activity).requireView();
        JobsTestSupport.runServiceUntil(service, () -> details.findViewById(R.id.reportButton).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.reportButton).performClick();
        idle();

        // The target id is that of the first key listed on the ring.
        assertReported("Key bent", "Key", "00000000-0000-4000-8000-000000000144");
    }
}
