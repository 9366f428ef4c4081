/*
 * Drives two chief-only jobs on one alarm order through the real activity and service against
 * RestStubServer. The setup edits the server data before logging in, so the downloaded run sheet
 * already makes Anna chief, allows location changes and has a gate location under the harbour.
 * Each test clicks through the screens and calls idle() so queued UI work runs, then hands control
 * to runServiceUntil until the server data shows the change. serverOrder() looks the order up
 * again on every call, so those polled conditions see what the service uploads.
 */
package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.idle;
import static com.valvazo.android.JobsTestSupport.runServiceUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;
import com.valvazo.android.ui.features.supervisor.delegation.DelegateWorkOrderFragment;
import com.valvazo.android.ui.features.supervisor.delegation.DelegationWidget;
import com.valvazo.android.ui.features.workorder.WorkOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.RestStubServer;
import unnamed.DatabaseProvider;
import unnamed.DelegationPageFragment;
import unnamed.WorkResourceListItemView2;

/** Jobs of an alarm order's chief: moving the order to another client location; delegating it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmChiefJobsTest {
    private static final String ANNA = "00000000-0000-4000-8000-000000000001";
    private static final String CEM = "00000000-0000-4000-8000-000000000003";
    private static final String ANNA_SHIFT = "00000000-0000-4000-8000-000000000021";
    private static final String ORDER = "00000000-0000-4000-8000-000000000073";
    private static final String HARBOUR = "00000000-0000-4000-8000-000000000051";
    private static final String GATE = "00000000-0000-4000-8000-000000000059";

    private GTAService service;
    private MainActivity activity;

    /** Anna leads the Harbour Office alarm; the harbour warehouse has a gate building; the server allows moves. */
    @Before
    public void downloadTheRunSheet() throws Exception {
        // The server data is changed here, before logging in, so the login and the shift download
        // already carry these edits.
        RestStubServer.start(0);
        RestStubServer.data().db.getAsJsonObject("loginSettings").addProperty("enableWorkOrderLocationChange", true);
        for (JsonElement r : serverOrder().getAsJsonArray("responders")) {
            // Anna becomes chief and every other responder a plain responder, so she is the
            // order's only chief.
            r.getAsJsonObject().addProperty("role", ANNA.equals(r.getAsJsonObject().get("userId").getAsString()) ? "Chief" : "Responder");
        }
        // deepCopy leaves the first client location untouched; the copy takes a new id, name and
        // parent, which makes it a child of HARBOUR.
        JsonObject gate = RestStubServer.data().list("clientLocations").get(0).getAsJsonObject().deepCopy();
        gate.addProperty("id", GATE);
        gate.addProperty("name", "Harbour Gate 2");
        gate.addProperty("parentId", HARBOUR);
        RestStubServer.data().list("clientLocations").add(gate);

        // On the shift the service fetches the shift's client locations.
        JobsTestSupport.logInOnShift("anna", "anna-pass", ANNA_SHIFT);
        service = JobsTestSupport.startService();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the service has fetched the shift's locations including the added gate, so
        // the picker in the first test can offer it.
        runServiceUntil(service, () -> ClientLocationComponent.getLocation(GATE) != null);
    }

    /**
     * Runs after every test, so each test starts its own server and app.
     */
    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    private static JsonObject serverOrder() {
        return RestStubServer.data().need("workOrders", ORDER, "Work order");
    }

    @Test
    public void theChiefMovesTheOrderToASubLocation() throws Exception {
        WorkOrderFragment order = JobsTestSupport.openOrderPage(activity, ORDER, 4);
        assertNotNull(order.infoFragment);
        View fab = order.infoFragment.requireView().findViewById(R.id.changeClientLocationFab);
        // The change-location button is expected to be visible for this chief, with location
        // changes allowed by the setup.
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        idle();

        // The picker offers the harbour warehouse and its gate; Anna picks the gate and confirms.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = picker.getListView();
        assertEquals(2, choices.getAdapter().getCount());
        // Index 1 is passed as both the position and the id to the list's item-click handling.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        idle();
        // The confirmation is looked up by its tag in the info page's parent fragment manager and
        // cast to the androidx AlertDialog, unlike the delegation confirm below, which is a
        // platform AlertDialog.
        DialogFragment confirm = (DialogFragment) order.infoFragment.getParentFragmentManager().findFragmentByTag("ConfirmDialogBuilder");
        assertNotNull(confirm);
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The move counts as done only once the server's order carries GATE; the local database
        // copy must then match it as well.
        runServiceUntil(service, () -> GATE.equals(serverOrder().get("clientLocationId").getAsString()));
        assertEquals(GATE, DatabaseProvider.getHelper().getWorkOrder(ORDER, false, false).getClientLocationId());
    }

    @Test
    public void theChiefDelegatesTheOrderToAColleagueOnShift() throws Exception {
        JobsTestSupport.pickMoreAction(JobsTestSupport.openOrderPage(activity, ORDER, 6), 1);
        DelegateWorkOrderFragment delegate = (DelegateWorkOrderFragment) JobsTestSupport.shown(activity);
        DelegationWidget widget = delegate.requireView().findViewById(R.id.delegationWidget);
        // The page fragment and the widget fill in asynchronously, so the test waits until the
        // page exists, lists its resources and the widget holds a delegation state with its order;
        // page() scans the fragments again on each check.
        runServiceUntil(service, () -> page(delegate) != null && !page(delegate).workResources.isEmpty()
                && widget.delegationState != null && widget.delegationState.getWorkOrder() != null);

        // Cem, on shift, is the one colleague offered: his row's action adds him to the delegation.
        DelegationPageFragment page = page(delegate);
        assertEquals(CEM, page.workResources.get(0).getUserId());
        // The row view is built straight from the adapter, with the page's list as parent, rather
        // than taken from the screen.
        WorkResourceListItemView2 cem = (WorkResourceListItemView2) page.adapter.getView(0, null, page.requireView().findViewById(R.id.listView));
        // The action button answers touches, not clicks.
        cem.primaryActionView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A down and then an up event make up one touch; obtain's arguments are down time, event
        // time, action, x, y and meta state, all zero except the action.
        cem.primaryActionView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        runServiceUntil(service, () -> widget.delegateButton.getVisibility() == View.VISIBLE);
        widget.delegateButton.performClick();
        idle();
        // This confirm sits in the activity's fragment manager under its own tag; pressing its
        // positive button should end with the server recording Cem in assignedTo.
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DelegateWorkOrderDialog");
        ((android.app.AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runServiceUntil(service, () -> CEM.equals(serverOrder().get("assignedTo").getAsString()));
    }

    /**
     * Returns the first DelegationPageFragment among the delegation screen's child fragments, or
     * null while none is attached, so the polled condition stays false.
     */
    private static DelegationPageFragment page(DelegateWorkOrderFragment delegate) {
        for (androidx.fragment.app.Fragment f : delegate.getChildFragmentManager().getFragments()) {
            if (f instanceof DelegationPageFragment) return (DelegationPageFragment) f;
        }
        return null;
    }
}
