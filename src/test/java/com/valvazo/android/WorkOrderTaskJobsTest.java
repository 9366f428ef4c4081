package com.valvazo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.model.entities.ChangesSync;
import com.valvazo.android.model.entities.WorkOrder;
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
import unnamed.AppSettings;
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

    @Before
    public void setUp() throws Exception {
        AppSettings.getInstance().putString("ServiceUrl", "http://127.0.0.1:" + RestStubServer.start(0) + "/v1");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        JobsTestSupport.nameNetworks();
        // The order and its reading task as the work order sync stores them.
        OrmLiteDatabaseHelper db = DatabaseProvider.getDatabaseHelper();
        WorkOrder order = new WorkOrder();
        order.setId(ORDER);
        order.setName("Alarm Storgatan 1");
        order.setWorkFlowSchemeId("00000000-0000-4000-8000-000000000031");
        order.setWorkFlowStateId("00000000-0000-4000-8000-000000000041");
        db.daoProvider.getWorkOrderDao().createOrUpdate(order);
        WorkOrderTask task = new WorkOrderTask();
        task.setId(TASK);
        task.setWorkOrderId(ORDER);
        task.setName("Meter reading");
        task.setTaskType("READING");
        task.setStatus("Unresolved");
        db.daoProvider.getWorkOrderTaskDao().createOrUpdate(task);
        task.setId(POSITION_TASK);
        task.setName("Report position");
        task.setTaskType("POSITION");
        task.setClientLocationId(SITE);
        db.daoProvider.getWorkOrderTaskDao().createOrUpdate(task);
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
    }

    /** Runs every service request the app has started through GTAService, as the system would. */
    private void runServiceRequests() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        if (service == null) service = Robolectric.buildService(GTAService.class).create().get();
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
        List<ChangesSync> changes = DatabaseProvider.getDatabaseHelper().daoProvider.getChangesSyncDao().queryForEq("type", type);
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
