/*
 * Robolectric tests that drive MainActivity through the Tasks tab to complete work order tasks of
 * four types, then check the local database, the queued change records and the data held by
 * RestStubServer. setUp edits the work order's task array in the server data before logging in and
 * starting GTAService, so the changed tasks are already in place when the app first asks for them.
 * Robolectric does not run started services itself, so runServiceRequests and idleAll hand each
 * started intent to the shared service and idle the loopers its component handlers run on.
 * complete and serverTask are shared by the tests to tap through a task and read back the server's
 * copy.
 */
package com.valvazo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valvazo.android.model.entities.ChangesSync;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ComponentAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubs.server.RestStubServer;
import stubs.server.StubData;
import unnamed.DatabaseProvider;
import unnamed.EnterDataValueFragment;
import unnamed.WorkOrderTaskDetailsFragment;
import unnamed.WorkOrderTaskDialog;

/** Work order jobs: a task completed from its row on the Tasks tab, through the task details, its dialogs and the service. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTaskJobsTest {
    private static final String ORDER = "00000000-0000-4000-8000-000000000071";
    /**
     * Id of the first task in the order's existing server data; the reading test looks it up after
     * completing "Meter reading", which setUp writes into tasks[0].
     */
    private static final String TASK = "00000000-0000-4000-8000-000000000101";
    private static final String SITE = "00000000-0000-4000-8000-000000000051";
    /**
     * Ids for the two tasks appended in setUp with index 2 and 3, after the two existing entries.
     */
    private static final String CHECK_TASK = "00000000-0000-4000-8000-000000000114";
    private static final String YESNO_TASK = "00000000-0000-4000-8000-000000000115";

    /**
     * Created in setUp and shared by every helper that delivers intents or idles its component
     * loopers.
     */
    private GTAService service;

    /** Anna on her shift, whose round has a reading, a position, a checkpoint and a yes/no task at the site, on the server. */
    @Before
    public void setUp() throws Exception {
        RestStubServer.start(0);
        // The first two existing task entries are renamed and retyped in place, so the order must
        // already hold at least two tasks.
        JsonArray tasks = RestStubServer.data().need("workOrders", ORDER, "Work order").getAsJsonArray("tasks");
        tasks.get(0).getAsJsonObject().addProperty("name", "Meter reading");
        tasks.get(0).getAsJsonObject().addProperty("taskType", "READING");
        tasks.get(1).getAsJsonObject().addProperty("name", "Report position");
        tasks.get(1).getAsJsonObject().addProperty("taskType", "POSITION");
        // The position task is tied to SITE; the second test waits for a report_position change
        // that contains this id.
        tasks.get(1).getAsJsonObject().addProperty("clientLocationId", SITE);
        tasks.add(StubData.obj("id", CHECK_TASK, "name", "Gate checked", "taskType", "CHECKPOINT", "status", "Unresolved", "minExecutions", 1, "index", 2));
        tasks.add(StubData.obj("id", YESNO_TASK, "name", "Lights off", "taskType", "YESNO", "status", "Unresolved", "minExecutions", 1, "index", 3));
        // Login and shift come before the service starts.
        JobsTestSupport.logInOnShift("anna", "anna-pass", "00000000-0000-4000-8000-000000000021");
        service = JobsTestSupport.startService();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    /** Runs every service request the app has started through GTAService, as the system would. */
    private void runServiceRequests() {
        // Each round idles all loopers, then takes the next started intent; an empty queue ends
        // the loop, and the cap of 50 rounds stops a chain of requests that keeps starting new
        // ones.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int round = 0; round < 50; round++) {
            idleAll();
            Intent next = app.getNextStartedService();
            if (next == null) return;
            // Only GTAService intents are delivered, with the round number as start id; any other
            // started intent is taken off the queue and dropped.
            if (GTAService.class.getName().equals(next.getComponent().getClassName())) {
                service.onStartCommand(next, 0, round);
            }
        }
    }

    /**
     * Idles the main looper first so UI code can start requests, then each handler looper of the
     * service components, then the main looper again to deliver results posted back.
     */
    private void idleAll() {
        shadowOf(Looper.getMainLooper()).idle();
        // A set, because several actions can share one looper; the linked order keeps idling in
        // component order.
        Set<Looper> loopers = new LinkedHashSet<>();
        for (BaseServiceComponent component : service.components) {
            for (ComponentAction action : component.actions) loopers.add(action.handler.getLooper());
        }
        for (Looper looper : loopers) {
            if (looper != Looper.getMainLooper()) shadowOf(looper).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling first commits pending fragment transactions; the fragment is found by a tag equal to
     * its simple class name, and the test fails with that name if none is shown.
     */
    private static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        T fragment = type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
        assertNotNull(type.getSimpleName() + " not shown", fragment);
        return fragment;
    }

    @Test
    public void readingTaskValueIsEnteredStoredAndQueuedForTheServer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a reading task the dialog's first button leads to the value entry fragment.
        JobsTestSupport.openTaskDialog(activity, service, ORDER, "Meter reading").actionButton1.performClick();
        EnterDataValueFragment entry = shown(activity, EnterDataValueFragment.class);
        // The value "17.5" is traced to three places: the stored data value, the Resolved status,
        // and the JSON of the single queued update_workorder_task change.
        entry.dataValueView.setText("17.5");
        entry.okButton.performClick();

        // The OK tap only starts requests; they run when pumped here.
        runServiceRequests();

        WorkOrderTask stored = DatabaseProvider.getDatabaseHelper().getWorkOrderTask(TASK);
        assertEquals("17.5", stored.getDataValue());
        assertEquals("Resolved", stored.getStatus());
        assertTrue(changesOfType("update_workorder_task").get(0).getDataJson().contains("17.5"));
    }

    /**
     * Fails unless exactly one change of the type is queued, so a duplicate change also fails the
     * test.
     */
    private static List<ChangesSync> changesOfType(String type) throws Exception {
        List<ChangesSync> changes = JobsTestSupport.queuedChanges(type);
        assertEquals(1, changes.size());
        return changes;
    }

    @Test
    public void checkpointYesNoAndPositionTasksAreCompletedFromTheirRows() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // "Done" and "No" are the status button texts expected after the first and second buttons;
        // the position task passes null, so no status is awaited for it.
        complete(activity, "Gate checked", true, "Done");
        complete(activity, "Lights off", false, "No");
        complete(activity, "Report position", true, null);
        // Once the answer and the position at the task's site are queued, the drawer item that sends the queue now.
        JobsTestSupport.runServiceUntil(service, () -> JobsTestSupport.changesOfType("update_workorder_task").contains(YESNO_TASK)
                && JobsTestSupport.changesOfType("report_position").contains(SITE));
        // Opening this drawer item sends the queued changes to the server.
        JobsTestSupport.openFromDrawer(activity, R.id.navigation_write_event_report);
        // Server values are lowercase ("done", "no") while the status button shows "Done" and
        // "No"; the event log check looks for the quoted string "Position" in its JSON text.
        JobsTestSupport.runServiceUntil(service, () -> "Resolved".equals(serverTask(CHECK_TASK, "status")) && "no".equals(serverTask(YESNO_TASK, "dataValue"))
                && RestStubServer.data().need("workOrders", ORDER, "Work order").get("eventLog").toString().contains("\"Position\""));
        assertEquals("done", serverTask(CHECK_TASK, "dataValue"));
        assertEquals("Resolved", serverTask(YESNO_TASK, "status"));
    }

    /** Taps the task's row, the status button of its details and the dialog's first or second button; the details then show the status given. */
    private void complete(MainActivity activity, String name, boolean first, String status) throws Exception {
        WorkOrderTaskDialog dialog = JobsTestSupport.openTaskDialog(activity, service, ORDER, name);
        (first ? dialog.actionButton1 : dialog.actionButton2).performClick();
        WorkOrderTaskDetailsFragment details = shown(activity, WorkOrderTaskDetailsFragment.class);
        // The status text changes only after service work, so the service is run until it matches.
        if (status != null) JobsTestSupport.runServiceUntil(service, () -> status.equals(details.statusButton.getText().toString()));
        // Closing the details dialog returns to the list, so the next task's row can be opened.
        details.getDialog().cancel();
    }

    /**
     * Returns null when the task has no such key, which is why callers write
     * "Resolved".equals(...) rather than calling equals on the result.
     */
    private static String serverTask(String id, String key) {
        JsonObject task = StubData.find(RestStubServer.data().need("workOrders", ORDER, "Work order").getAsJsonArray("tasks"), "id", id);
        return task.has(key) ? task.get(key).getAsString() : null;
    }
}
