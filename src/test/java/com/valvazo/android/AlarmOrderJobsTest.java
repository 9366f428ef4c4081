/*
 * Covers four edits on one alarm order, each made through its order page in MainActivity and each
 * checked on RestStubServer's data. The setup logs Anna in on her shift, starts the service and
 * builds the activity. Every test then opens the page, acts on a view and hands control to
 * runServiceUntil until the polled server data shows the change. serverOrder() looks the order up
 * on every call, so each poll sees the newest upload.
 */
package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.idle;
import static com.valvazo.android.JobsTestSupport.runServiceUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.ui.features.workorder.WorkOrderAlarmResponseFragment;
import com.valvazo.android.ui.features.workorder.WorkOrderFragment;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RestStubServer;
import unnamed.WorkOrderNotesFragment;
import unnamed.WorkOrderPropertyFragment;
import unnamed.WorkOrderPropertyView;

/** Jobs on an alarm order of the run sheet: its alarm response, notes, properties and the chief-role ask. */
@RunWith(RobolectricTestRunner.class)
public class AlarmOrderJobsTest {
    private static final String ANNA_SHIFT = "00000000-0000-4000-8000-000000000021";
    private static final String ORDER = "00000000-0000-4000-8000-000000000073";

    private GTAService service;
    private MainActivity activity;

    /** Anna on her shift (the server has notes and properties tabs on), the base data and the shift's orders downloaded. */
    @Before
    public void downloadTheRunSheet() throws Exception {
        JobsTestSupport.logInOnShift("anna", "anna-pass", ANNA_SHIFT);
        service = JobsTestSupport.startService();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    private static JsonObject serverOrder() {
        return RestStubServer.data().need("workOrders", ORDER, "Work order");
    }

    @Test
    public void markingAFalseAlarmReachesTheServer() throws Exception {
        WorkOrderAlarmResponseFragment response = JobsTestSupport.openOrderPage(activity, ORDER, 2).alarmResponseFragment;
        assertNotNull(response);
        response.falseAlarmCheckBox.performClick();
        runServiceUntil(service, () -> serverOrder().getAsJsonObject("alarmResponse").get("isFalseAlarm").getAsBoolean());
    }

    @Test
    public void aNoteWrittenOnTheNotesTabReachesTheServer() throws Exception {
        WorkOrderNotesFragment notes = JobsTestSupport.openOrderPage(activity, ORDER, 5).summaryFragment;
        notes.messageView.setText("Smoke in stairwell B");
        notes.sendButton.performClick();
        // Scans all of the order's server notes for the exact text, so other notes do not affect
        // the check; returning false keeps the service running.
        runServiceUntil(service, () -> {
            for (com.google.gson.JsonElement n : serverOrder().getAsJsonArray("notes")) {
                if ("Smoke in stairwell B".equals(n.getAsJsonObject().get("text").getAsString())) return true;
            }
            return false;
        });
    }

    @Test
    public void togglingAPropertyStoresItOnTheServer() throws Exception {
        WorkOrderFragment order = JobsTestSupport.openOrderPage(activity, ORDER, 10);
        WorkOrderPropertyFragment properties = null;
        // The loop keeps the last matching child, not the first; with no match, properties stays
        // null and the assert below fails.
        for (Fragment f : order.getChildFragmentManager().getFragments()) {
            if (f instanceof WorkOrderPropertyFragment) properties = (WorkOrderPropertyFragment) f;
        }
        assertNotNull(properties);
        // A second local is needed because properties is reassigned in the loop, and a lambda may
        // only capture effectively final locals.
        WorkOrderPropertyFragment shownProperties = properties;
        // Waits for at least one row, since the test reads row 0 next.
        runServiceUntil(service, () -> shownProperties.adapter.getCount() > 0);
        ListView list = properties.requireView().findViewById(R.id.listView);
        WorkOrderPropertyView row = (WorkOrderPropertyView) properties.adapter.getView(0, null, list);
        assertEquals("Dog on site", row.keyView.getText().toString());
        row.toggleButton.performClick();
        // Gson's getAsString gives "true" for a boolean and for a string value alike, so the check
        // holds for either form.
        runServiceUntil(service, () -> "true".equals(serverProperty().get("value").getAsString()));
    }

    /**
     * Reads the first propertyMap entry of the order as looked up on this call.
     */
    private static JsonObject serverProperty() {
        return serverOrder().getAsJsonArray("propertyMap").get(0).getAsJsonObject();
    }

    @Test
    public void aResponderAsksTheChiefForTheChiefRole() throws Exception {
        // Asking for the chief role is offered to a responder.
        JobsTestSupport.pickMoreAction(JobsTestSupport.openOrderPage(activity, ORDER, 6), 2);
        // The assertions run inside the polled condition: the first CHIEF_REQUEST message for
        // ORDER must go from Anna to Cem, or the test fails at once instead of polling on.
        runServiceUntil(service, () -> {
            for (com.google.gson.JsonElement e : RestStubServer.data().list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if ("CHIEF_REQUEST".equals(m.get("type").getAsString()) && ORDER.equals(m.get("workOrderId").getAsString())) {
                    // Anna asks Cem, the order's chief.
                    assertEquals("00000000-0000-4000-8000-000000000001", m.get("from").getAsString());
                    assertEquals("00000000-0000-4000-8000-000000000003", m.get("to").getAsString());
                    return true;
                }
            }
            return false;
        });
    }
}
