/*
 * Robolectric tests of scanning through the app's service. A device scanner service is bound by
 * intent, and camera preview frames carrying a generated QR code go to the key check-out screen
 * and to the barcode scanner activity. Helpers build stub-server data (a patrol order with a
 * barcode task and a transition into an added Started state), draw a QR code into a preview frame
 * and push it through the shadow camera's preview callback. The tests then wait on the local
 * database, on queued update_workorder_task changes or on the server's key ring status. A static
 * reader counter is reset before each test, and the workflow singleton and Build.MODEL are
 * restored after each.
 */
package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.changesOfType;
import static com.valvazo.android.JobsTestSupport.serverKeyItemStatusIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;


import com.elrono.aidc.AidcManager;
import com.elrono.datacollectionservice.DataCollectionService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.ui.activities.barcodeScanner.BarcodeScannerActivity;
import com.valvazo.android.ui.fragments.WorkshiftDetailsFragment;


import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.RestStubServer;
import stubs.server.StubData;
import unnamed.CameraPreview;
import unnamed.DataValueConfirmDialog;
import unnamed.DatabaseProvider;
import unnamed.InformationFragment;
import unnamed.KeyCheckOutFragment;
import unnamed.ScannerView;
import unnamed.WorkFlowManager;
import unnamed.WorkOrderTaskDetailsFragment;

/** Scanning jobs: the device, Bluetooth and camera scanners reaching the scan receiver of the service. */
@RunWith(RobolectricTestRunner.class)
public class ScanningJobsTest {
    /**
     * Shift every test logs in on.
     */
    private static final String SHIFT = "00000000-0000-4000-8000-000000000021";
    private static final String PATROL = "00000000-0000-4000-8000-000000000031";
    /**
     * State the added transitions leave from; the new patrol order is placed in it.
     */
    private static final String NEW = "00000000-0000-4000-8000-000000000041";
    /**
     * Started state appended to the first scheme by serverPatrolWithCheckpoint.
     */
    private static final String STARTED = "00000000-0000-4000-8000-000000000942";
    /**
     * Order and its barcode task created by serverPatrolWithCheckpoint.
     */
    private static final String ORDER = "00000000-0000-4000-8000-000000000971";
    private static final String TASK = "00000000-0000-4000-8000-000000000981";
    /**
     * Round order, its scheme and the Started state added to that scheme for the tag test.
     */
    private static final String ROUND = "00000000-0000-4000-8000-000000000071";
    private static final String ROUND_SCHEME = "00000000-0000-4000-8000-000000000031";
    private static final String ROUND_STARTED = "00000000-0000-4000-8000-000000000944";
    /**
     * Barcode task added to the round for the camera tag test.
     */
    private static final String TAG_TASK = "00000000-0000-4000-8000-000000000110";

    /**
     * Build.MODEL as it was when the test object was built, put back in teardown because one test
     * overwrites it by reflection.
     */
    private final String model = Build.MODEL;

    @Before
    public void resetScanner() {
        // Zeroes the reader library's static count of barcode instances so a count left by an
        // earlier test does not carry over.
        ReflectionHelpers.setStaticField(com.elrono.aidc.BarcodeReader.class, "numberOfBarcodeInstance", 0);
    }

    /** Leaves no scheme or device model behind for the test classes after this one. */
    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
        // Clears the workflow singleton so the next test builds it from its own data.
        ReflectionHelpers.setStaticField(WorkFlowManager.class, "instance", null);
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
    }

    /** A patrol of Anna's shift with a checkpoint tag, in a patrol scheme that can start it, on the server. */
    private static void serverPatrolWithCheckpoint(String tag) throws Exception {
        RestStubServer.start(0);
        // The first workflow scheme of the base data gets a Started state and a transition from
        // NEW into it.
        JsonObject patrol = RestStubServer.data().db.getAsJsonObject("baseData").getAsJsonArray("workFlowSchemes").get(0).getAsJsonObject();
        patrol.getAsJsonArray("states").add(JsonParser.parseString("{\"id\":\"" + STARTED + "\",\"key\":\"Started\",\"name\":\"Started\",\"resolved\":\"false\"}"));
        patrol.getAsJsonArray("transitions").add(JsonParser.parseString("{\"id\":99,\"fromState\":\"" + NEW + "\",\"toState\":\"" + STARTED + "\",\"name\":\"Started\"}"));
        // The order belongs to the shift, starts in NEW and has one BARCODE task whose dataValue
        // is the tag, needing one execution.
        RestStubServer.data().list("workOrders").add(JsonParser.parseString("{\"id\":\"" + ORDER + "\",\"name\":\"Night patrol\","
                + "\"workShiftId\":\"" + SHIFT + "\",\"assignedTo\":\"00000000-0000-4000-8000-000000000001\",\"workFlowSchemeId\":\"" + PATROL
                + "\",\"workFlowStateId\":\"" + NEW + "\",\"timestamp\":\"2026-12-14T00:00:00Z\",\"tasks\":[{\"id\":\"" + TASK
                + "\",\"name\":\"Gate checkpoint\",\"taskType\":\"BARCODE\",\"dataValue\":\"" + tag + "\",\"minExecutions\":1,"
                + "\"status\":\"Unresolved\",\"index\":0}]}"));
    }

    @Test
    public void deviceScannerReadResolvesTheCheckpointAndStartsItsPatrol() throws Exception {
        serverPatrolWithCheckpoint("CP-17");
        // On a CN51 the service connects to the device's data collection service.
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "CN51");
        Application app = RuntimeEnvironment.getApplication();
        // The scanner service is set up by Robolectric, and its binder is returned for a bind to
        // the matching action and package, so the app connects to it.
        DataCollectionService scanner = Robolectric.setupService(DataCollectionService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.elrono.datacollectionservice.DataCollectionService").setPackage("com.elrono.datacollectionservice"),
                new ComponentName(app, DataCollectionService.class), scanner.onBind(null));
        JobsTestSupport.logInOnShift("anna", "anna-pass", SHIFT);
        GTAService service = JobsTestSupport.startService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The code is sent with spaces around it, yet the task holding CP-17 must end up resolved,
        // so the spaces must not stop the match.
        scanner.scan(" CP-17 ", "Code128", "j");

        // Three waits follow: the local task becomes Resolved, the order moves to Started through
        // the added transition, and the task id appears in queued update changes.
        JobsTestSupport.runServiceUntil(service, () -> "Resolved".equals(DatabaseProvider.getDatabaseHelper().getWorkOrderTask(TASK).getStatus()));
        JobsTestSupport.runServiceUntil(service, () -> STARTED.equals(DatabaseProvider.getDatabaseHelper().getWorkOrder(ORDER, false, false).getWorkFlowStateId()));
        // The resolution is queued for the server.
        JobsTestSupport.runServiceUntil(service, () -> changesOfType("update_workorder_task").contains(TASK));
        // The scan is confirmed with its task; the go-to button opens the task's details.
        assertEquals("Gate checkpoint", confirmedName(activity));
        confirmation(activity).gotoView.performClick();
        JobsTestSupport.idle();
        WorkOrderTaskDetailsFragment details = (WorkOrderTaskDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("WorkOrderTaskDetailsFragment");
        JobsTestSupport.runServiceUntil(service, () -> "Gate checkpoint".equals(details.nameView.getText().toString()));
        // Closes the details dialog before the next scan.
        details.getDialog().cancel();

        // A code of no task, key ring or container shows the no-match page.
        scanner.scan("XX-99", "Code128", "j");
        JobsTestSupport.runServiceUntil(service, () -> confirmation(activity) != null);
        assertEquals(activity.getString(R.string.default_workordertask_no_match_found), confirmedName(activity));
        AidcManager.disconnectService();
    }

    private static DataValueConfirmDialog confirmation(MainActivity activity) {
        return (DataValueConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("DataValueConfirmDialog");
    }

    /** The task name on the page the scan's confirmation dialog shows. */
    private static String confirmedName(MainActivity activity) {
        DataValueConfirmDialog dialog = confirmation(activity);
        // Instantiating the current item through the pager's adapter gives the page fragment being
        // shown, whose view holds the name.
        Fragment page = (Fragment) dialog.pagerAdapter.instantiateItem(dialog.pagerView, dialog.pagerView.getCurrentItem());
        return ((TextView) page.requireView().findViewById(R.id.taskNameView)).getText().toString();
    }

    /** A camera preview frame (its luminance plane, then chroma) showing a QR code of the text. */
    private static byte[] frameShowing(String text, int width, int height) throws Exception {
        // The code fills three quarters of the shorter side, centred; for 640 by 480 that is a
        // 360-pixel square at left 140, top 60.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // Width times height luminance bytes plus half as many for chroma; 640 by 480 gives 307200
        // plus 153600, or 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // Filling with 0xFF makes a white background; only dark modules are then set to 0, and
        // only inside the luminance plane.
        java.util.Arrays.fill(frame, (byte) 0xFF);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Row-major index into the luminance plane: row top+y times the width, plus column
                // left+x.
                if (code.get(x, y)) frame[(top + y) * width + left + x] = 0;
            }
        }
        return frame;
    }

    @Test
    public void cameraScanOnTheCheckOutScreenChecksTheKeyRingOut() throws Exception {
        // Camera permission is granted up front so the scanner view can open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JobsTestSupport.logInOnShift("anna", "anna-pass", SHIFT);
        GTAService service = JobsTestSupport.startService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The key rings of the shift's order come down, as when the order was added to the started shift.
        JobsTestSupport.runServiceUntil(service, () -> "InProgress".equals(RestStubServer.data().need("workShifts", SHIFT, "Work shift").get("status").getAsString()));
        KeyManagementRepositoryImpl keys = (KeyManagementRepositoryImpl) activity.scannerHelper;
        // The activity's scanner helper is cast to the key repository, and its suspend fetch for
        // the order is run to completion with runBlocking.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> keys.fetchKeyInformationForWorkOrder("00000000-0000-4000-8000-000000000071", c));
        // Ending the shift from the log-out dialog shows its details, which offer its work area's rings for check-out.
        ((InformationFragment) JobsTestSupport.openFromDrawer(activity, R.id.navigation_information)).logOutButton.performClick();
        JobsTestSupport.idle();
        DialogFragment logOut = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LogOutDialogFragment");
        logOut.requireView().findViewById(R.id.endWorkshiftButton).performClick();
        JobsTestSupport.idle();
        WorkshiftDetailsFragment details = (WorkshiftDetailsFragment) JobsTestSupport.shown(activity);
        JobsTestSupport.runServiceUntil(service, () -> details.checkOutKeyRingsButton.getVisibility() == View.VISIBLE);
        details.checkOutKeyRingsButton.performClick();
        JobsTestSupport.idle();
        KeyCheckOutFragment screen = (KeyCheckOutFragment) JobsTestSupport.shown(activity);
        // Exactly one key ring is offered for check-out.
        assertEquals(1, screen.adapter.getItemCount());
        // Turning the scanner on makes the scanner view that the frame is sent to.
        screen.scannerToggleView.performClick();
        JobsTestSupport.idle();

        showToCamera(screen.keyRingPresenter.scannerView, "KR-200");

        // Success is read on the stub server: the status of ring KR-200 becomes Out.
        JobsTestSupport.runServiceUntil(service, () -> serverKeyItemStatusIs("keyRings", "KR-200", "Out"));
    }

    /** The camera's preview surface comes up and its next frame shows a code of the text. */
    private static void showToCamera(ScannerView scanner, String text) throws Exception {
        CameraPreview preview = scanner.cameraPreview;
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        // A copy is iterated because a callback may change the holder's callback list while it
        // runs.
        for (SurfaceHolder.Callback callback : new java.util.ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The frame is built at the camera's own preview size so its byte layout matches the
        // dimensions the decoder uses.
        Camera.Size size = scanner.camera.getParameters().getPreviewSize();
        shadowOf(scanner.camera).invokePreviewCallback(frameShowing(text, size.width, size.height));
    }

    @Test
    public void cameraScanFromATagTaskOnTheTasksTabResolvesIt() throws Exception {
        // The dispatcher adds a gate tag to Anna's round.
        RestStubServer.start(0);
        // Barcode task at index 2 of the round, holding CP-40 and needing one execution.
        RestStubServer.data().need("workOrders", ROUND, "Work order").getAsJsonArray("tasks").add(StubData.obj("id", TAG_TASK, "name", "Gate tag",
                "taskType", "BARCODE", "dataValue", "CP-40", "status", "Unresolved", "minExecutions", 1, "index", 2));
        // Its patrols start with the first tag scanned.
        JsonObject patrol = StubData.find(StubData.arr(RestStubServer.data().db.getAsJsonObject("baseData"), "workFlowSchemes"), "id", ROUND_SCHEME);
        patrol.getAsJsonArray("states").add(StubData.obj("id", ROUND_STARTED, "key", "Started", "name", "Started", "resolved", "false"));
        patrol.getAsJsonArray("transitions").add(StubData.obj("id", 6, "fromState", "00000000-0000-4000-8000-000000000041", "toState", ROUND_STARTED, "name", "Started"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JobsTestSupport.logInOnShift("anna", "anna-pass", SHIFT);
        GTAService service = JobsTestSupport.startService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tag task's first action button starts the scanner activity for a result.
        JobsTestSupport.openTaskDialog(activity, service, ROUND, "Gate tag").actionButton1.performClick();

        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The scanner activity is built from that same intent and then shown the frame.
        BarcodeScannerActivity camera = Robolectric.buildActivity(BarcodeScannerActivity.class, scan).setup().get();
        showToCamera(camera.scannerView, "CP-40");
        // It must finish right after decoding the frame.
        assertTrue(camera.isFinishing());
        // Its result code and intent are passed back to the main activity, as Android would pass
        // them.
        shadowOf(activity).receiveResult(scan, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        JobsTestSupport.runServiceUntil(service, () -> "Resolved".equals(DatabaseProvider.getDatabaseHelper().getWorkOrderTask(TAG_TASK).getStatus()));
        JobsTestSupport.runServiceUntil(service, () -> changesOfType("update_workorder_task").contains(TAG_TASK));
    }
}
