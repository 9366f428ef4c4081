/*
 * Robolectric tests of actions on ORDER in ANNA_SHIFT against RestStubServer. Setup starts the
 * server and adds a READING task to the server's order before logging in and starting the service,
 * so that the downloaded order includes the task. The tests press a state section and wait for the
 * server's workflow state, cancel through the comment dialog, enter a reading value and check the
 * local row and the queued change, and pick a more-action that must start a share chooser.
 */
package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.pickMoreAction;
import static com.valvazo.android.JobsTestSupport.idle;
import static com.valvazo.android.JobsTestSupport.runServiceUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.ui.features.workorder.WorkOrderDetailsFragment;
import com.valvazo.android.ui.features.workorder.WorkOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.RestStubServer;
import unnamed.DatabaseProvider;
import unnamed.EnterDataValueFragment;
import unnamed.CancelWorkOrderDialogFragment;
import unnamed.WorkOrderListFragment;
import unnamed.StateSection;

import java.util.ArrayList;
import java.util.List;

/** Work order jobs on an order of the run sheet: state changes, cancelling, and the order's own screens. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderActionJobsTest {
    private static final String ANNA_SHIFT = "00000000-0000-4000-8000-000000000021";
    private static final String ORDER = "00000000-0000-4000-8000-000000000071";
    private static final String READING = "00000000-0000-4000-8000-000000000109";

    private GTAService service;
    private MainActivity activity;

    /** Anna on her shift, with the base data and the shift's orders downloaded by the service. */
    @Before
    public void downloadTheRunSheet() throws Exception {
        // The server is started here so that its order data can be edited before the app downloads
        // it at login.
        RestStubServer.start(0);
        // The dispatcher has added a meter reading to the round.
        serverOrder().getAsJsonArray("tasks").add(JsonParser.parseString("{\"id\":\"" + READING
                + "\",\"name\":\"Meter reading\",\"taskType\":\"READING\",\"status\":\"Unresolved\",\"index\":2,\"minExecutions\":1}"));
        JobsTestSupport.logInOnShift("anna", "anna-pass", ANNA_SHIFT);
        service = JobsTestSupport.startService();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    private WorkOrderFragment openOrder(int tab) {
        return JobsTestSupport.openOrder(activity, ORDER, tab);
    }

    private static JsonObject serverOrder() {
        return RestStubServer.data().need("workOrders", ORDER, "Work order");
    }

    @Test
    public void stateButtonMovesTheOrderOnOnTheServer() throws Exception {
        // Tab 0 is opened; its detail fragment must already exist for the state sections to be
        // read.
        WorkOrderDetailsFragment details = openOrder(0).detailFragment;
        assertNotNull(details);
        // The first state section is expected to be the "Received" action; a click on its view
        // sends the change.
        StateSection received = details.stateSections.get(0);
        assertEquals("Received", received.action);
        received.view.performClick();
        // Polls the server's stored workFlowStateId until it equals the expected state id.
        runServiceUntil(service, () -> "00000000-0000-4000-8000-000000000042".equals(serverOrder().get("workFlowStateId").getAsString()));
    }

    @Test
    public void cancellingNeedsACommentAndCancelsTheOrderOnTheServer() throws Exception {
        // The second state section is the "Cancelled" action.
        StateSection cancel = openOrder(0).detailFragment.stateSections.get(1);
        assertEquals("Cancelled", cancel.action);
        cancel.view.performClick();
        idle();
        CancelWorkOrderDialogFragment dialog = (CancelWorkOrderDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CancelWorkOrderDialogFragment.class.getSimpleName());
        assertNotNull("cancel dialog not shown", dialog);
        // Confirming with an empty comment must leave the dialog added; only the second confirm,
        // after a comment is typed, goes through.
        dialog.confirmButton.performClick();
        idle();
        assertTrue("cancelled without a comment", dialog.isAdded());
        dialog.commentView.setText("Gate locked, no access");
        dialog.confirmButton.performClick();
        idle();
        // Anna is a responder on the order: she leaves it as "ResponderCancelled".
        runServiceUntil(service, () -> "00000000-0000-4000-8000-000000000047".equals(serverOrder().get("workFlowStateId").getAsString()));
        assertEquals("Gate locked, no access", serverOrder().get("comment").getAsString());
        // After cancelling, the app is expected to show the work order list.
        assertTrue(JobsTestSupport.shown(activity) instanceof WorkOrderListFragment);
    }

    @Test
    public void aReadingTaskOpenedFromItsRowStoresItsValueAndQueuesItForTheServer() throws Exception {
        // Opens the task dialog for the "Meter reading" row and presses its first action button.
        JobsTestSupport.openTaskDialog(activity, service, ORDER, "Meter reading").actionButton1.performClick();
        idle();
        // The fragment list is copied so that removeIf filters the copy and not the manager's own
        // list; exactly one EnterDataValueFragment must remain.
        List<Fragment> entries = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        entries.removeIf(f -> !(f instanceof EnterDataValueFragment));
        assertEquals("one dialog for one tap", 1, entries.size());
        EnterDataValueFragment entry = (EnterDataValueFragment) entries.get(0);
        entry.dataValueView.setText("17.5");
        entry.okButton.performClick();
        // Waits until a queued change of type update_workorder_task contains the typed value; the
        // local task row is then checked too.
        runServiceUntil(service, () -> JobsTestSupport.changesOfType("update_workorder_task").contains("17.5"));
        assertEquals("17.5", DatabaseProvider.getHelper().getWorkOrderTask(READING).getDataValue());
    }

    @Test
    public void shareOffersTheOrderToOtherApps() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Picks the more-action at index 4, which must start an activity.
        pickMoreAction(openOrder(0), 4);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and its text is the order's name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Warehouse round", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
