/*
 * Robolectric tests of a supervisor's flows against RestStubServer. Setup logs the user in on
 * BO_SHIFT and starts the service and activity. It waits for the MALL client location and the
 * supervisor regions, goes home, taps the dashboard tile of button type 11, and stores the
 * resulting AlarmQueueFragment once it lists a row. The tests compare the queue row with the
 * server's QUEUED order. openQueuedAlarm leads to the delegation screen, where tests either pick a
 * region or delegate the alarm to CEM and check the server's order and the app's queued changes.
 * The queue field and the serverOrder and page helpers are shared by all tests.
 */
package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.idle;
import static com.valvazo.android.JobsTestSupport.runServiceUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;
import com.valvazo.android.ui.features.supervisor.alarm_queue.AlarmQueueListItemView;
import com.valvazo.android.ui.features.supervisor.delegation.DelegateWorkOrderFragment;
import com.valvazo.android.ui.features.supervisor.delegation.DelegationWidget;
import com.valvazo.android.ui.features.supervisor.delegation.RegionWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.RestStubServer;
import unnamed.AlarmQueueFragment;
import unnamed.DelegationPageFragment;
import unnamed.DeviceItemView;
import unnamed.TreeNavigationItemView;
import unnamed.WorkResourceListItemView2;
import unnamed.WorkResourceListView;

/** A supervisor's jobs: the alarm queue from the dashboard, a region picked, a queued alarm delegated. */
@RunWith(RobolectricTestRunner.class)
public class SupervisorJobsTest {
    /**
     * Ids that must match the stub server's data; CEM and CEM_SHIFT are the assignee and shift
     * expected on QUEUED after delegation.
     */
    private static final String BO_SHIFT = "00000000-0000-4000-8000-000000000024";
    private static final String QUEUED = "00000000-0000-4000-8000-000000000074";
    private static final String MALL = "00000000-0000-4000-8000-000000000052";
    private static final String NORTH = "00000000-0000-4000-8000-000000000062";
    private static final String CEM = "00000000-0000-4000-8000-000000000003";
    private static final String CEM_SHIFT = "00000000-0000-4000-8000-000000000023";

    private GTAService service;
    private MainActivity activity;
    /**
     * Set in setup and read by every test; its adapter holds the queue rows.
     */
    private AlarmQueueFragment queue;

    /** Bo, a supervisor, on his shift, whose queue holds an unassigned alarm: the queue opened from its dashboard tile. */
    @Before
    public void openTheQueueFromTheDashboard() throws Exception {
        JobsTestSupport.logInOnShift("bo", "bo-pass", BO_SHIFT);
        service = JobsTestSupport.startService();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the client location and the regions are awaited before the dashboard is opened.
        runServiceUntil(service, () -> ClientLocationComponent.getLocation(MALL) != null && service.supervisorComponent.regions != null);
        activity.navigateHome();
        idle();
        GridView grid = JobsTestSupport.shown(activity).requireView().findViewById(R.id.gridview);
        // Each tile is built fresh from the adapter rather than taken from laid-out children;
        // every tile whose button type is 11 gets clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            DeviceItemView tile = (DeviceItemView) grid.getAdapter().getView(i, null, grid);
            if (tile.getButtonDefinition().type == 11) tile.performClick();
        }
        idle();
        queue = (AlarmQueueFragment) JobsTestSupport.shown(activity);
        // Waits until the queue adapter holds at least one row.
        runServiceUntil(service, () -> queue.adapter.getCount() > 0);
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    private static JsonObject serverOrder() {
        // Looks up the server's current JSON for the QUEUED order by id.
        return RestStubServer.data().need("workOrders", QUEUED, "Work order");
    }

    private AlarmQueueListItemView queueRow() {
        // Row 0 is built with the fragment's root view as parent, and that root is cast to a
        // ListView.
        return (AlarmQueueListItemView) queue.adapter.getView(0, null, (ListView) queue.requireView());
    }

    @Test
    public void theQueueShowsTheServersUnassignedAlarm() {
        // Exactly one row, and the server order has no assignedTo yet, which ties the row to the
        // unassigned alarm.
        assertEquals(1, queue.adapter.getCount());
        assertEquals(serverOrder().get("name").getAsString(), queueRow().primaryTextView.getText().toString());
        assertFalse(serverOrder().has("assignedTo"));
    }

    /** Taps the queued alarm's row and waits for the delegation screen to show its region and offer the colleagues on shift. */
    private DelegateWorkOrderFragment openQueuedAlarm() throws InterruptedException {
        queueRow().performClick();
        idle();
        DelegateWorkOrderFragment delegate = (DelegateWorkOrderFragment) JobsTestSupport.shown(activity);
        DelegationWidget widget = delegate.requireView().findViewById(R.id.delegationWidget);
        RegionWidget region = delegate.requireView().findViewById(R.id.regionWidget);
        // All four conditions must hold: the child page exists and lists colleagues, the widget
        // holds a delegation state with its order, and the region name is filled in.
        runServiceUntil(service, () -> page(delegate) != null && !page(delegate).workResources.isEmpty()
                && widget.delegationState != null && widget.delegationState.getWorkOrder() != null
                && region.secondaryTextView.length() > 0);
        return delegate;
    }

    @Test
    public void theSupervisorPicksARegion() throws Exception {
        DelegateWorkOrderFragment delegate = openQueuedAlarm();
        RegionWidget region = delegate.requireView().findViewById(R.id.regionWidget);
        region.performClick();
        idle();
        // The sheet offers the server's regions; Bo picks North, where the server has no one on shift.
        ListView rows = region.selectionSheet.listView;
        // Waits until the sheet lists as many rows as the server has regions.
        runServiceUntil(service, () -> rows.getAdapter().getCount() == RestStubServer.data().list("regions").size());
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            TreeNavigationItemView row = (TreeNavigationItemView) rows.getAdapter().getView(i, null, rows);
            // Clicks every row titled "North"; the rows are built from the adapter, as the tiles
            // are above.
            if (row.getText().toString().equals("North")) row.performClick();
        }
        // The empty colleague list confirms that the page reloaded for a region with no one on
        // shift.
        runServiceUntil(service, () -> "North".equals(region.secondaryTextView.getText().toString()) && page(delegate).workResources.isEmpty());
        // The service's supervisor component records the picked region's id.
        assertEquals(NORTH, service.supervisorComponent.regionId);
    }

    @Test
    public void theSupervisorDelegatesAQueuedAlarmToAColleagueOnShift() throws Exception {
        DelegateWorkOrderFragment delegate = openQueuedAlarm();
        DelegationPageFragment page = page(delegate);
        // The first colleague offered is CEM; tapColleague always taps row 0.
        assertEquals(CEM, page.workResources.get(0).getUserId());
        DelegationWidget widget = delegate.requireView().findViewById(R.id.delegationWidget);
        // The panel names the alarm; a colleague tapped is shown in it with the Delegate button, tapped again taken back.
        assertEquals("#4712", widget.alarmNumberView.getText().toString());
        // The first tap adds the colleague to the panel and shows the Delegate button, the second
        // takes the colleague back out and hides it, and the third adds them again before
        // delegating.
        tapColleague(page);
        runServiceUntil(service, () -> widget.workResourcesView.getChildCount() == 1);
        assertEquals(page.workResources.get(0).getDisplayName(), ((WorkResourceListView) widget.workResourcesView.getChildAt(0)).primaryTextView.getText().toString());
        assertEquals(View.VISIBLE, widget.delegateButton.getVisibility());
        tapColleague(page);
        runServiceUntil(service, () -> widget.workResourcesView.getChildCount() == 0);
        assertEquals(View.GONE, widget.delegateButton.getVisibility());
        tapColleague(page);
        runServiceUntil(service, () -> widget.delegateButton.getVisibility() == View.VISIBLE);
        widget.delegateButton.performClick();
        idle();
        // The confirm dialog is found by its tag, and its positive button is pressed to send the
        // delegation.
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DelegateWorkOrderDialog");
        ((android.app.AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the server has set assignedTo, then checks both the assignee and the shift
        // it was moved to.
        runServiceUntil(service, () -> serverOrder().has("assignedTo"));
        assertEquals(CEM, serverOrder().get("assignedTo").getAsString());
        assertEquals(CEM_SHIFT, serverOrder().get("workShiftId").getAsString());
        // The app takes the server's answer: its change is done and not sent again.
        runServiceUntil(service, () -> JobsTestSupport.queuedChanges("delegate_workorder").stream().allMatch(c -> "pushed".equals(c.getStatus())));
    }

    /**
     * Builds row 0 of the page's adapter with its list as parent, then sends a down and an up
     * touch to the row's action view; idle() runs what the touch posted.
     */
    private void tapColleague(DelegationPageFragment page) {
        WorkResourceListItemView2 row = (WorkResourceListItemView2) page.adapter.getView(0, null, page.requireView().findViewById(R.id.listView));
        // The action button answers touches, not clicks.
        row.primaryActionView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        row.primaryActionView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    /**
     * Returns the first DelegationPageFragment among the child fragments, or null while none is
     * attached; callers poll until it is not null.
     */
    private static DelegationPageFragment page(DelegateWorkOrderFragment delegate) {
        for (Fragment f : delegate.getChildFragmentManager().getFragments()) {
            if (f instanceof DelegationPageFragment) return (DelegationPageFragment) f;
        }
        return null;
    }
}
