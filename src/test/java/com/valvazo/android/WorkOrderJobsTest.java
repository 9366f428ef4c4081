/*
 * Robolectric tests of viewing and creating work orders against RestStubServer. Setup starts the
 * server and adds a SIGNATURE task to the ROUND order before login and service start, so that the
 * app downloads it. The tests walk the order's tabs, create an order from the first work spec and
 * find it on the server, and filter the spec list by search. They also sign the signature task,
 * then check the local task, its attachment and the queued changes.
 */
package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.idle;
import static com.valvazo.android.JobsTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.DaoManager;
import com.valvazo.android.model.entities.Attachment;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.ui.activities.CaptureSignatureActivity;
import com.valvazo.android.ui.features.workorder.WorkOrderFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RestStubServer;
import stubs.server.StubData;
import unnamed.DatabaseProvider;
import unnamed.WorkSpecDialogFragment;
import unnamed.WorkSpecListFragment;
import unnamed.WorkSpecView;

/** Work order jobs: view an order and its tabs; create an order from a work spec. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderJobsTest {
    private static final String ANNA_SHIFT = "00000000-0000-4000-8000-000000000021";
    private static final String ROUND = "00000000-0000-4000-8000-000000000071";
    private static final String EXTRA_ROUND_SPEC = "00000000-0000-4000-8000-000000000091";
    private static final String SIGNATURE_TASK = "00000000-0000-4000-8000-000000000109";
    private static final String SITE = "00000000-0000-4000-8000-000000000051";

    private GTAService service;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server is started before its ROUND order is edited, and the edit comes before login
        // so that the download includes the new task.
        RestStubServer.start(0);
        // The dispatcher asks for the client's signature on Anna's round.
        RestStubServer.data().need("workOrders", ROUND, "Work order").getAsJsonArray("tasks").add(StubData.obj("id", SIGNATURE_TASK,
                "name", "Customer signature", "taskType", "SIGNATURE", "clientLocationId", SITE, "status", "Unresolved", "minExecutions", 1, "index", 2));
        JobsTestSupport.logInOnShift("anna", "anna-pass", ANNA_SHIFT);
        service = JobsTestSupport.startService();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    @Test
    public void orderPickedOnTheRunSheetOpensWithItsTabs() throws Exception {
        WorkOrderFragment order = JobsTestSupport.openOrder(activity, ROUND, 0);
        assertEquals(ROUND, order.getWorkOrderId());
        ViewPager pager = order.viewPager;
        List<String> titles = new ArrayList<>();
        // Each page is selected and then idled in turn, so that the pager creates every tab's
        // fragment; later checks read detailFragment and locationFragment.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
            pager.setCurrentItem(i);
            idle();
        }
        // The titles must match exactly, in this order.
        assertEquals(List.of("Details", "Tasks", "Event reports", "Location", "More"), titles);
        TextView name = order.detailFragment.requireView().findViewById(R.id.workOrderNameView);
        assertEquals("Warehouse round", name.getText().toString());
        // The more tab offers the order's actions, the roles state from the service included.
        JobsTestSupport.runServiceUntil(service, () -> !order.locationFragment.filterOptions.isEmpty());
    }

    @Test
    public void patrolCreatedFromAWorkSpecIsStoredAndOpened() throws Exception {
        WorkSpecListFragment specs = (WorkSpecListFragment) JobsTestSupport.openFromDrawer(activity, R.id.navigation_create_patrol);
        JobsTestSupport.runServiceUntil(service, () -> specs.assignmentList.getChildCount() > 0);
        // Taps the first spec row; the confirm in the dialog then creates the order, and the test
        // waits until the order screen is shown.
        specs.assignmentList.getChildAt(0).performClick();
        idle();
        WorkSpecDialogFragment dialog = (WorkSpecDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(WorkSpecDialogFragment.class.getSimpleName());
        dialog.confirmButton.performClick();
        JobsTestSupport.runServiceUntil(service, () -> shown(activity) instanceof WorkOrderFragment);
        String id = ((WorkOrderFragment) shown(activity)).getWorkOrderId();
        JsonObject stored = null;
        // Finds the order stored on the server under the id shown in the app; stored stays null if
        // it was never sent.
        for (JsonElement wo : RestStubServer.data().list("workOrders")) {
            if (id.equals(wo.getAsJsonObject().get("id").getAsString())) stored = wo.getAsJsonObject();
        }
        assertNotNull(stored);
        assertEquals(EXTRA_ROUND_SPEC, stored.get("workSpecId").getAsString());
        assertEquals(ANNA_SHIFT, stored.get("workShiftId").getAsString());
    }

    @Test
    public void searchingTheWorkSpecsListsOnlyTheMatchingOne() throws Exception {
        // A deep copy is taken so that changing the id and name does not alter the first spec; the
        // copy is added as a second spec.
        JsonObject gateCheck = RestStubServer.data().list("workSpecs").get(0).getAsJsonObject().deepCopy();
        gateCheck.addProperty("id", "00000000-0000-4000-8000-000000000092");
        gateCheck.addProperty("name", "Gate check");
        RestStubServer.data().list("workSpecs").add(gateCheck);
        WorkSpecListFragment specs = (WorkSpecListFragment) JobsTestSupport.openFromDrawer(activity, R.id.navigation_create_patrol);
        JobsTestSupport.runServiceUntil(service, () -> specs.assignmentList.getChildCount() == 2);
        specs.searchView.setText("gate");
        // The search runs on the IME search action, not on typing, so setText alone would leave
        // two rows.
        specs.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        JobsTestSupport.runServiceUntil(service, () -> specs.assignmentList.getChildCount() == 1);
        assertEquals("Gate check", ((WorkSpecView) specs.assignmentList.getChildAt(0)).nameView.getText().toString());
    }

    @Test
    public void signatureTaskOnTheTasksTabIsSignedStoredAndQueuedWithItsFile() throws Exception {
        JobsTestSupport.tapTask(activity, service, ROUND, "Customer signature");
        // Builds the signature activity from the intent the app started, because Robolectric does
        // not launch started activities.
        CaptureSignatureActivity screen = Robolectric.buildActivity(CaptureSignatureActivity.class,
                JobsTestSupport.startedActivity(CaptureSignatureActivity.class)).setup().get();
        // A tap on the signature view gives it a stroke before the name is entered and Sign is
        // pressed.
        JobsTestSupport.tap(screen.mSignatureView);
        screen.mName.setText("Ann Client");
        screen.mSign.performClick();
        assertTrue(screen.isFinishing());

        // The signed task and its file wait in the queue for the server.
        JobsTestSupport.runServiceUntil(service, () -> JobsTestSupport.changesOfType("create_workorder_task").contains("Ann Client"));
        // The signed task is found by the typed signer name, which it is expected to store as its
        // name.
        WorkOrderTask signed = (WorkOrderTask) DatabaseProvider.getDatabaseHelper().daoProvider.getWorkOrderTaskDao().queryForEq("name", "Ann Client").get(0);
        assertEquals("Resolved", signed.getStatus());
        assertEquals(SITE, signed.getClientLocationId());
        // The first stored attachment's user file id must equal the task's data value, and that
        // value must appear in a queued create_user_file change.
        Attachment file = DaoManager.createDao(DatabaseProvider.getHelper().getConnectionSource(), Attachment.class).queryForAll().get(0);
        assertEquals(signed.getDataValue(), file.getUserFileId().toString());
        assertTrue(JobsTestSupport.changesOfType("create_user_file").contains(signed.getDataValue()));
    }
}
