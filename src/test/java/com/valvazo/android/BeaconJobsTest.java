/*
 * Runs one beacon case end to end against the REST stub server. The shift's beacon is fetched and
 * monitored, and the beacon library's callbacks are called by hand to place the device in its
 * region and range it. The beacon checkpoint task then resolves and a presence report is queued.
 * Ending the shift on the server stops monitoring and empties the beacon store. Setup edits the
 * stub data before login: beacons and proof of presence on, a Started state in the first workflow
 * scheme, and a started work order with one BEACON task. The static beacon store, beacon manager
 * and workflow manager are cleared so their state does not carry between tests.
 */
package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.changesOfType;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import stubs.server.StubData;
import unnamed.BeaconRepository;
import unnamed.DatabaseProvider;
import unnamed.WorkFlowManager;

/** Beacons: the shift's beacons fetched from the server, monitored and ranged, and reported as presence. */
@RunWith(RobolectricTestRunner.class)
public class BeaconJobsTest {
    private static final String SHIFT = "00000000-0000-4000-8000-000000000021";
    private static final String BEACON = "00000000-0000-4000-8000-000000000151";
    private static final String PATROL = "00000000-0000-4000-8000-000000000031";
    private static final String STARTED = "00000000-0000-4000-8000-000000000943";
    private static final String ORDER = "00000000-0000-4000-8000-000000000972";
    private static final String TASK = "00000000-0000-4000-8000-000000000982";

    /**
     * A started round of Anna's shift with a checkpoint at the beacon, on a server that has beacons
     * on, with proof of presence, and a "Started" state in its patrol scheme.
     */
    @Before
    public void logIn() throws Exception {
        // Declares Bluetooth LE on the package manager, so the app's feature check finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ReflectionHelpers.setStaticField(BeaconRepository.class, "dao", null);
        // Nulling the singletons makes the store and the beacon manager create fresh instances in
        // this test.
        ReflectionHelpers.setStaticField(BeaconManager.class, "sInstance", null);
        RestStubServer.start(0);
        JsonObject settings = RestStubServer.data().db.getAsJsonObject("loginSettings");
        settings.addProperty("beaconsEnabled", true);
        settings.addProperty("beaconProofOfPresence", true);
        // The added state's id is the one the work order below uses as its workflow state, so the
        // order counts as started.
        RestStubServer.data().db.getAsJsonObject("baseData").getAsJsonArray("workFlowSchemes").get(0).getAsJsonObject().getAsJsonArray("states")
                .add(JsonParser.parseString("{\"id\":\"" + STARTED + "\",\"key\":\"Started\",\"name\":\"Started\",\"resolved\":\"false\"}"));
        // The single task is of type BEACON, its data value is the beacon's id, and one execution
        // is enough to resolve it.
        RestStubServer.data().list("workOrders").add(JsonParser.parseString("{\"id\":\"" + ORDER + "\",\"name\":\"Gate round\","
                + "\"workShiftId\":\"" + SHIFT + "\",\"assignedTo\":\"00000000-0000-4000-8000-000000000001\",\"workFlowSchemeId\":\"" + PATROL
                + "\",\"workFlowStateId\":\"" + STARTED + "\",\"timestamp\":\"2026-12-14T00:00:00Z\",\"tasks\":[{\"id\":\"" + TASK
                + "\",\"name\":\"Warehouse gate\",\"taskType\":\"BEACON\",\"dataValue\":\"" + BEACON + "\",\"minExecutions\":1,"
                + "\"status\":\"Unresolved\",\"index\":0}]}"));
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
        ReflectionHelpers.setStaticField(WorkFlowManager.class, "instance", null);
        ReflectionHelpers.setStaticField(BeaconRepository.class, "dao", null);
    }

    @Test
    public void beaconOfTheShiftInRangeResolvesItsCheckpointAndIsReportedAsPresence() throws Exception {
        // Taking the shift starts the beacon component, which fetches the shift's beacons and monitors them.
        JobsTestSupport.logInOnShift("anna", "anna-pass", SHIFT);
        GTAService service = JobsTestSupport.startService();
        GTABeaconComponent beacons = service.beaconComponent;
        // Waits until exactly one region is monitored, the one for the shift's only beacon.
        JobsTestSupport.runServiceUntil(service, () -> beacons.monitoredRegions.size() == 1);
        Region region = beacons.monitoredRegions.get(0);
        // The region's unique id is the beacon's id, and its id1 is the identifier the server gave
        // for that beacon.
        assertEquals(BEACON, region.getUniqueId());
        assertEquals("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6", region.getId1().toString());

        // The beacon library's callbacks: inside the region, then the beacon ranged in it.
        beacons.didDetermineStateForRegion(MonitorNotifier.INSIDE, region);
        // The sighted beacon has the region's id1, so ranging matches it to the checkpoint.
        Beacon seen = new Beacon.Builder().setId1("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6").setId2("1").setId3("1")
                .setRssi(-61).setTxPower(-59).setBluetoothAddress("00:11:22:33:44:55").build();
        beacons.didRangeBeaconsInRegion(Collections.singletonList(seen), region);

        // The checkpoint task in the local database turns Resolved once the ranging is handled.
        JobsTestSupport.runServiceUntil(service, () -> "Resolved".equals(DatabaseProvider.getDatabaseHelper().getWorkOrderTask(TASK).getStatus()));
        // Proof of presence: after the report interval the sighting is queued for the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(beacons.proofOfPresenceTask.repeatDelayMillis));
        // The beacon's id appearing among queued changes of this type shows the presence report
        // was queued.
        JobsTestSupport.runServiceUntil(service, () -> changesOfType("report_beacon_events").contains(BEACON));

        // The operator ends the shift: the component stops, its beacons forgotten and no longer monitored.
        RestStubServer.data().need("workShifts", SHIFT, "Work shift").addProperty("status", "Finished");
        // The server marks the shift finished, raises a shift-edited event with the new status,
        // and the push makes the app fetch it.
        RestStubServer.data().raise(null, SHIFT, "workShift_Edited", StubData.obj("newStatus", "Finished"));
        JobsTestSupport.push();
        JobsTestSupport.runServiceUntil(service, () -> beacons.monitoredRegions.isEmpty());
        // A count of zero shows the stored beacons were deleted along with the monitoring.
        assertEquals(0, BeaconRepository.dao.countOf());
    }
}
