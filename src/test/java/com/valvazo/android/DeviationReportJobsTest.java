package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.idle;
import static com.valvazo.android.JobsTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RestStubServer;
import unnamed.AppSettings;

/** Deviation reports on a client location, a work area, a key ring and a physical key, from the screens that offer them. */
@RunWith(RobolectricTestRunner.class)
public class DeviationReportJobsTest {

    private MainActivity activity;
    private GTAService service;

    @Before
    public void logInOnAServerThatTakesDeviationReports() throws Exception {
        JsonObject login = JobsTestSupport.logIn("anna", "anna-pass");
        // As the login stores it; deviation reporting needs a protocol above 400.
        AppSettings.getInstance().putInteger("ServiceProtocolVersion", login.get("protocolVersion").getAsInt());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        service = JobsTestSupport.startService();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
    }

    /** Types the text into the report screen shown, sends it and waits for the server to hold it; returns what it stored. */
    private JsonObject report(String text) throws Exception {
        Fragment screen = shown(activity);
        View view = screen.requireView();
        view.findViewById(R.id.freeTextView).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) screen.getChildFragmentManager().getFragments().get(0);
        ((EditText) dialog.getDialog().findViewById(R.id.textInputEdit)).setText(text);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        view.findViewById(R.id.reportIssueView).performClick();
        idle();
        activity.startSyncTask();
        JobsTestSupport.runServiceUntil(service, () -> stored(text) != null);
        return stored(text);
    }

    private static JsonObject stored(String text) {
        for (JsonElement e : RestStubServer.data().list("deviationReports")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("text") && text.equals(r.get("text").getAsString())) return r;
        }
        return null;
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    @Test
    public void clientLocationDeviationIsReported() throws Exception {
        ClientLocation harbour = new ClientLocation();
        harbour.setId("00000000-0000-4000-8000-000000000051");
        harbour.setName("Harbour Warehouse");
        ClientLocationComponent.storeLocations(activity, Collections.singletonList(harbour));
        activity.openClientLocationDialog(harbour.getId());
        idle();
        shown(activity).requireView().findViewById(R.id.deviationReportButton).performClick();
        idle();
        assertTrue(String.valueOf(shown(activity)), shown(activity) instanceof unnamed.ClientLocationDeviationReportFragment);

        JsonObject stored = report("Fence torn at the harbour gate");
        assertEquals("Location", s(stored, "topic"));
        assertEquals(harbour.getId(), s(stored, "targetId"));
    }

    @Test
    public void workAreaDeviationIsReported() throws Exception {
        Workshift shift = new Workshift();
        shift.setId("00000000-0000-4000-8000-000000000021");
        shift.setWorkAreaId("00000000-0000-4000-8000-000000000011");
        shift.setWorkareaName("Central Patrol");
        activity.openWorkshiftDetails(shift);
        idle();
        shown(activity).requireView().findViewById(R.id.deviationReportButton).performClick();
        idle();
        assertTrue(String.valueOf(shown(activity)), shown(activity) instanceof unnamed.WorkAreaReportFragment);

        JsonObject stored = report("Street lights out in the area");
        assertEquals("WorkArea", s(stored, "topic"));
        assertEquals("00000000-0000-4000-8000-000000000011", s(stored, "targetId"));
    }

    private static final String WORK_ORDER = "00000000-0000-4000-8000-000000000071";
    private static final String RING = "00000000-0000-4000-8000-000000000143";

    /** The key ring screen of the work order's ring, which the user holds: key rings and keys can be reported by the one holding them. */
    private Fragment keyRingScreen() throws Exception {
        KeyManagementRepositoryImpl keys = (KeyManagementRepositoryImpl) activity.scannerHelper;
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> keys.fetchKeyInformationForWorkOrder(WORK_ORDER, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> keys.keyItemScanned("KR-200", "Out", null, null, c));
        JobsTestSupport.runServiceUntil(service, () -> keys.findKeyRingById(RING).isCheckedOutByYouState());
        activity.openKeyRing(RING);
        idle();
        return shown(activity);
    }

    @Test
    public void keyRingDeviationIsReported() throws Exception {
        Fragment ring = keyRingScreen();
        Fragment details = ring.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.valvazo.android.ui.features.keymanagement.details.KeyRingDetailsFragment)
                .findFirst().get();
        JobsTestSupport.runServiceUntil(service, () -> details.requireView().findViewById(R.id.reportIssueView).getVisibility() == View.VISIBLE);
        details.requireView().findViewById(R.id.reportIssueView).performClick();
        idle();

        JsonObject stored = report("Ring tag cracked");
        assertEquals("KeyRing", s(stored, "topic"));
        assertEquals(RING, s(stored, "targetId"));
    }

    @Test
    public void physicalKeyDeviationIsReported() throws Exception {
        Fragment ring = keyRingScreen();
        Fragment keyList = ring.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.valvazo.android.ui.features.keymanagement.details.KeyRingKeysFragment)
                .findFirst().get();
        RecyclerView list = keyList.requireView().findViewById(R.id.KEYMGMT_KEYS);
        JobsTestSupport.runServiceUntil(service, () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.list_item).performClick();
        idle();
        View details = shown(activity).requireView();
        JobsTestSupport.runServiceUntil(service, () -> details.findViewById(R.id.reportButton).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.reportButton).performClick();
        idle();

        JsonObject stored = report("Key bent");
        assertEquals("Key", s(stored, "topic"));
        assertEquals("00000000-0000-4000-8000-000000000144", s(stored, "targetId"));
    }
}
