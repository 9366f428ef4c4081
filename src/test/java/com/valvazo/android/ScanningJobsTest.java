package com.valvazo.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import com.elrono.aidc.AidcManager;
import com.elrono.datacollectionservice.DataCollectionService;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.model.entities.ChangesSync;
import com.valvazo.android.model.entities.WorkFlowScheme;
import com.valvazo.android.model.entities.WorkFlowState;
import com.valvazo.android.model.entities.WorkFlowTransition;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.services.gta.GTAService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.RestStubServer;
import unnamed.AppSettings;
import unnamed.DatabaseProvider;
import unnamed.WorkFlowManager;

/** Scanning jobs: the device, Bluetooth and camera scanners reaching the scan receiver of the service. */
@RunWith(RobolectricTestRunner.class)
public class ScanningJobsTest {
    private static final String SHIFT = "00000000-0000-4000-8000-000000000021";
    private static final String SCHEME = "00000000-0000-4000-8000-000000000931";
    private static final String NEW = "00000000-0000-4000-8000-000000000941";
    private static final String STARTED = "00000000-0000-4000-8000-000000000942";
    private static final String ORDER = "00000000-0000-4000-8000-000000000971";
    private static final String TASK = "00000000-0000-4000-8000-000000000981";

    @Before
    public void logIn() throws Exception {
        JobsTestSupport.logIn("anna", "anna-pass");
        AppSettings.getInstance().setActiveWorkshiftId(SHIFT);
        ReflectionHelpers.setStaticField(com.elrono.aidc.BarcodeReader.class, "numberOfBarcodeInstance", 0);
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
    }

    /** A patrol of the active shift with a checkpoint tag, as the work order sync stores it, in a scheme that can start it. */
    private static void storePatrolWithCheckpoint(String tag) throws Exception {
        OrmLiteDatabaseHelper db = DatabaseProvider.getDatabaseHelper();
        ConnectionSource source = db.getConnectionSource();
        WorkFlowScheme scheme = new WorkFlowScheme(SCHEME);
        scheme.setKey("Patrol");
        DaoManager.createDao(source, WorkFlowScheme.class).createOrUpdate(scheme);
        for (String[] s : new String[][] {{NEW, "New", "false"}, {STARTED, "Started", "false"}}) {
            WorkFlowState state = new WorkFlowState();
            state.setId(s[0]);
            state.setKey(s[1]);
            state.setName(s[1]);
            state.setResolved(s[2]);
            state.setWorkFlowSchemeId(SCHEME);
            DaoManager.createDao(source, WorkFlowState.class).createOrUpdate(state);
        }
        WorkFlowTransition start = new WorkFlowTransition();
        start.setFromState(NEW);
        start.setToState(STARTED);
        start.setName("Started");
        start.setWorkFlowSchemeId(SCHEME);
        DaoManager.createDao(source, WorkFlowTransition.class).create(start);
        WorkFlowManager.getInstance().reload();

        WorkOrder order = new WorkOrder();
        order.setId(ORDER);
        order.setName("Night patrol");
        order.setWorkShiftId(SHIFT);
        order.setWorkFlowSchemeId(SCHEME);
        order.setWorkFlowStateId(NEW);
        db.daoProvider.getWorkOrderDao().createOrUpdate(order);
        WorkOrderTask task = new WorkOrderTask();
        task.setId(TASK);
        task.setWorkOrderId(ORDER);
        task.setName("Gate checkpoint");
        task.setTaskType("BARCODE");
        task.setDataValue(tag);
        task.setStatus("Unresolved");
        db.daoProvider.getWorkOrderTaskDao().createOrUpdate(task);
    }

    /** As JobsTestSupport.runServiceUntil, passing over the device scanner's bind request, which names no component. */
    private static void serveUntil(GTAService service, java.util.function.BooleanSupplier done) throws InterruptedException {
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            org.junit.Assert.assertTrue("timed out", System.currentTimeMillis() < deadline);
            Intent request;
            while ((request = app.getNextStartedService()) != null) {
                if (request.getComponent() != null && GTAService.class.getName().equals(request.getComponent().getClassName())) service.onStartCommand(request, 0, 1);
            }
            JobsTestSupport.idle();
            Thread.sleep(20);
        }
    }

    private static String changesOfType(String type) {
        try {
            StringBuilder all = new StringBuilder();
            for (Object change : DatabaseProvider.getDatabaseHelper().daoProvider.getChangesSyncDao().queryForEq("type", type)) {
                all.append(((ChangesSync) change).getDataJson());
            }
            return all.toString();
        } catch (java.sql.SQLException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void deviceScannerReadResolvesTheCheckpointAndStartsItsPatrol() throws Exception {
        storePatrolWithCheckpoint("CP-17");
        // On a CN51 the service connects to the device's data collection service.
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "CN51");
        Application app = RuntimeEnvironment.getApplication();
        DataCollectionService scanner = Robolectric.setupService(DataCollectionService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.elrono.datacollectionservice.DataCollectionService").setPackage("com.elrono.datacollectionservice"),
                new ComponentName(app, DataCollectionService.class), scanner.onBind(null));
        GTAService service = JobsTestSupport.startService();
        JobsTestSupport.idle();

        scanner.scan(" CP-17 ", "Code128", "j");

        serveUntil(service, () -> "Resolved".equals(DatabaseProvider.getDatabaseHelper().getWorkOrderTask(TASK).getStatus()));
        serveUntil(service, () -> STARTED.equals(DatabaseProvider.getDatabaseHelper().getWorkOrder(ORDER, false, false).getWorkFlowStateId()));
        // The resolution is queued for the server.
        serveUntil(service, () -> changesOfType("update_workorder_task").contains(TASK));
        AidcManager.disconnectService();
    }
}
