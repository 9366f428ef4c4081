package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.changesOfType;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.model.entities.WorkFlowScheme;
import com.valvazo.android.model.entities.WorkFlowState;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.GTABeaconComponent.GTABeaconComponent;

import java.time.Duration;
import java.util.Collections;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.RestStubServer;
import unnamed.AppSettings;
import unnamed.BeaconRepository;
import unnamed.DatabaseProvider;
import unnamed.WorkFlowManager;

/** Beacons: the shift's beacons fetched from the server, monitored and ranged, and reported as presence. */
@RunWith(RobolectricTestRunner.class)
public class BeaconJobsTest {
    private static final String SHIFT = "00000000-0000-4000-8000-000000000021";
    private static final String BEACON = "00000000-0000-4000-8000-000000000151";
    private static final String SCHEME = "00000000-0000-4000-8000-000000000932";
    private static final String STARTED = "00000000-0000-4000-8000-000000000943";
    private static final String ORDER = "00000000-0000-4000-8000-000000000972";
    private static final String TASK = "00000000-0000-4000-8000-000000000982";

    @Before
    public void logIn() throws Exception {
        JobsTestSupport.logIn("anna", "anna-pass");
        AppSettings settings = AppSettings.getInstance();
        // What the login stores from a server that has beacons on, with proof of presence.
        settings.putBoolean("BeaconsEnabled", true);
        settings.putBoolean("BeaconsProofOfPresence", true);
        settings.putBoolean("BeaconLogDistance", false);
        settings.putInteger("BeaconSampleIntervalSeconds", 1);
        settings.putString("ActiveWorkshiftId", null);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ReflectionHelpers.setStaticField(BeaconRepository.class, "dao", null);
        ReflectionHelpers.setStaticField(BeaconManager.class, "sInstance", null);
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        AppSettings.getInstance().putString("ActiveWorkshiftId", null);
        AppSettings.getInstance().putBoolean("BeaconsEnabled", false);
        ReflectionHelpers.setStaticField(WorkFlowManager.class, "instance", null);
        ReflectionHelpers.setStaticField(BeaconRepository.class, "dao", null);
    }

    /** A started round of the shift with a checkpoint at the beacon, as the work order sync stores it. */
    private static void storeRoundWithBeaconCheckpoint() throws Exception {
        OrmLiteDatabaseHelper db = DatabaseProvider.getDatabaseHelper();
        ConnectionSource source = db.getConnectionSource();
        WorkFlowScheme scheme = new WorkFlowScheme(SCHEME);
        scheme.setKey("Patrol");
        DaoManager.createDao(source, WorkFlowScheme.class).createOrUpdate(scheme);
        WorkFlowState state = new WorkFlowState();
        state.setId(STARTED);
        state.setKey("Started");
        state.setName("Started");
        state.setResolved("false");
        state.setWorkFlowSchemeId(SCHEME);
        DaoManager.createDao(source, WorkFlowState.class).createOrUpdate(state);
        WorkFlowManager.getInstance().reload();

        WorkOrder order = new WorkOrder();
        order.setId(ORDER);
        order.setName("Gate round");
        order.setWorkShiftId(SHIFT);
        order.setWorkFlowSchemeId(SCHEME);
        order.setWorkFlowStateId(STARTED);
        db.daoProvider.getWorkOrderDao().createOrUpdate(order);
        WorkOrderTask task = new WorkOrderTask();
        task.setId(TASK);
        task.setWorkOrderId(ORDER);
        task.setName("Warehouse gate");
        task.setTaskType("BEACON");
        task.setDataValue(BEACON);
        task.setStatus("Unresolved");
        db.daoProvider.getWorkOrderTaskDao().createOrUpdate(task);
    }

    @Test
    public void beaconOfTheShiftInRangeResolvesItsCheckpointAndIsReportedAsPresence() throws Exception {
        storeRoundWithBeaconCheckpoint();
        GTAService service = JobsTestSupport.startService();
        // Starting a shift starts the beacon component, which fetches the shift's beacons and monitors them.
        AppSettings.getInstance().setActiveWorkshiftId(SHIFT);
        GTABeaconComponent beacons = service.beaconComponent;
        JobsTestSupport.runServiceUntil(service, () -> beacons.monitoredRegions.size() == 1);
        Region region = beacons.monitoredRegions.get(0);
        assertEquals(BEACON, region.getUniqueId());
        assertEquals("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6", region.getId1().toString());

        // The beacon library's callbacks: inside the region, then the beacon ranged in it.
        beacons.didDetermineStateForRegion(MonitorNotifier.INSIDE, region);
        Beacon seen = new Beacon.Builder().setId1("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6").setId2("1").setId3("1")
                .setRssi(-61).setTxPower(-59).setBluetoothAddress("00:11:22:33:44:55").build();
        beacons.didRangeBeaconsInRegion(Collections.singletonList(seen), region);

        JobsTestSupport.runServiceUntil(service, () -> "Resolved".equals(DatabaseProvider.getDatabaseHelper().getWorkOrderTask(TASK).getStatus()));
        // Proof of presence: after the report interval the sighting is queued for the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        JobsTestSupport.runServiceUntil(service, () -> changesOfType("report_beacon_events").contains(BEACON));

        // Ending the shift stops the component: its beacons are forgotten and no longer monitored.
        AppSettings.getInstance().setActiveWorkshiftId(null);
        JobsTestSupport.runServiceUntil(service, () -> beacons.monitoredRegions.isEmpty());
        assertEquals(0, BeaconRepository.dao.countOf());
    }
}
