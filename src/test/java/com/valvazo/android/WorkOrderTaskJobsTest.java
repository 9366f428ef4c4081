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
import unnamed.DatabaseProvider;
import unnamed.EnterDataValueFragment;
import unnamed.WorkOrderTaskDetailsFragment;
import unnamed.WorkOrderTaskDialog;

/** Work order jobs: a task's data value and a position report, through the app's task dialogs and service. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTaskJobsTest {
    private static final String ORDER = "00000000-0000-4000-8000-000000000071";
    private static final String TASK = "00000000-0000-4000-8000-000000000101";
    private static final String SITE = "00000000-0000-4000-8000-000000000051";
    private static final String POSITION_TASK = "00000000-0000-4000-8000-000000000102";

    private GTAService service;

    /** Anna on her shift, whose round has a reading task and a position task at the site, on the server. */
    @Before
    public void setUp() throws Exception {
        RestStubServer.start(0);
        JsonArray tasks = RestStubServer.data().need("workOrders", ORDER, "Work order").getAsJsonArray("tasks");
        tasks.get(0).getAsJsonObject().addProperty("name", "Meter reading");
        tasks.get(0).getAsJsonObject().addProperty("taskType", "READING");
        tasks.get(1).getAsJsonObject().addProperty("name", "Report position");
        tasks.get(1).getAsJsonObject().addProperty("taskType", "POSITION");
        tasks.get(1).getAsJsonObject().addProperty("clientLocationId", SITE);
        JobsTestSupport.logInOnShift("anna", "anna-pass", "00000000-0000-4000-8000-000000000021");
        service = JobsTestSupport.startService();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
    }

    /** Runs every service request the app has started through GTAService, as the system would. */
    private void runServiceRequests() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int round = 0; round < 50; round++) {
            idleAll();
            Intent next = app.getNextStartedService();
            if (next == null) return;
            if (GTAService.class.getName().equals(next.getComponent().getClassName())) {
                service.onStartCommand(next, 0, round);
            }
        }
    }

    private void idleAll() {
        shadowOf(Looper.getMainLooper()).idle();
        Set<Looper> loopers = new LinkedHashSet<>();
        for (BaseServiceComponent component : service.components) {
            for (ComponentAction action : component.actions) loopers.add(action.handler.getLooper());
        }
        for (Looper looper : loopers) {
            if (looper != Looper.getMainLooper()) shadowOf(looper).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        T fragment = type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
        assertNotNull(type.getSimpleName() + " not shown", fragment);
        return fragment;
    }

    @Test
    public void readingTaskValueIsEnteredStoredAndQueuedForTheServer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openTaskCompletion(DatabaseProvider.getDatabaseHelper().getWorkOrderTask(TASK));
        shown(activity, WorkOrderTaskDetailsFragment.class).statusButton.performClick();
        shown(activity, WorkOrderTaskDialog.class).actionButton1.performClick();
        EnterDataValueFragment entry = shown(activity, EnterDataValueFragment.class);
        entry.dataValueView.setText("17.5");
        entry.okButton.performClick();

        runServiceRequests();

        WorkOrderTask stored = DatabaseProvider.getDatabaseHelper().getWorkOrderTask(TASK);
        assertEquals("17.5", stored.getDataValue());
        assertEquals("Resolved", stored.getStatus());
        assertTrue(changesOfType("update_workorder_task").get(0).getDataJson().contains("17.5"));
    }

    private static List<ChangesSync> changesOfType(String type) throws Exception {
        List<ChangesSync> changes = JobsTestSupport.queuedChanges(type);
        assertEquals(1, changes.size());
        return changes;
    }

    @Test
    public void positionTaskReportsThePositionAsAChange() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openTaskCompletion(DatabaseProvider.getDatabaseHelper().getWorkOrderTask(POSITION_TASK));
        shown(activity, WorkOrderTaskDetailsFragment.class).statusButton.performClick();
        shown(activity, WorkOrderTaskDialog.class).actionButton1.performClick();

        runServiceRequests();

        String report = changesOfType("report_position").get(0).getDataJson();
        assertTrue(report.contains(ORDER));
        assertTrue("position reported for the task's client location", report.contains(SITE));
    }
}
