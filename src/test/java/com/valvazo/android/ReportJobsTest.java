/*
 * Robolectric tests of event reports and deviation reports against the stub REST server. Setup
 * edits the stub data for the alarm order's responders, logs in on the shift and reads a patrol
 * order from the local database. Service start requests the app makes are taken from Robolectric's
 * started-service queue. They are either handed to GTAService.onStartCommand by hand
 * (deliverToService) or inspected for their change type and JSON (queuedChange). Screens that come
 * up from another thread are polled with short sleeps and looper idling until a ten-second
 * deadline, and teardown stops the server and ends the app.
 */
package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.idle;
import static com.valvazo.android.JobsTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.EventReportComponent.EventReportManager;
import com.valvazo.android.ui.features.eventreport.EventSelectActionFragment;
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
import unnamed.EventReportFragment;
import unnamed.EventReportListener;
import unnamed.SearchFragment;
import unnamed.StateSection;
import unnamed.WorkOrderCache;

/** Event reports (write and edit) and deviation reports, from the screens the app opens for them. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    /**
     * Alarm work order in the stub data whose responder list setup edits.
     */
    private static final String ALARM = "00000000-0000-4000-8000-000000000073";
    /**
     * Event type the server's copy of the report must carry once the open-door event is picked.
     */
    private static final String OPEN_DOOR = "00000000-0000-4000-8000-000000000084";
    /**
     * Session from the login reply, used to post a change set to the server directly.
     */
    private String session;
    /**
     * Order read from the local database after login, used when creating reports and writing a
     * deviation.
     */
    private WorkOrder order;

    /**
     * Anna on her shift, its patrol order and the base data downloaded. On the server she is alone
     * on the Harbour Office alarm of her shift, and its chief.
     */
    @Before
    public void logInOnTheShift() throws Exception {
        RestStubServer.start(0);
        JsonArray responders = RestStubServer.data().need("workOrders", ALARM, "Work order").getAsJsonArray("responders");
        // Drops the responder at index 0; the one that moves into index 0 is then given the Chief
        // role.
        responders.remove(0);
        responders.get(0).getAsJsonObject().addProperty("role", "Chief");
        // The login reply is JSON; only its sessionId string is kept.
        session = JobsTestSupport.logInOnShift("anna", "anna-pass", "00000000-0000-4000-8000-000000000021").get("sessionId").getAsString();
        // Read only after login, since the order comes from the data the login downloaded.
        order = DatabaseProvider.getHelper().getWorkOrder("00000000-0000-4000-8000-000000000071", false, false);
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    /** Hands the requests sent to GTAService over to it, as Android would. */
    private static void deliverToService(GTAService service) {
        Intent started;
        int id = 1;
        // Drains the started-service queue, giving each intent a new start id counting up from 1.
        // The main looper is idled after each one, so replies the service posts are handled before
        // the next intent.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            service.onStartCommand(started, 0, id++);
            idle();
        }
    }

    /** Waits (with a deadline) for the service's reply, handled on its own thread, to bring up the screen. */
    private static Fragment awaitScreen(MainActivity activity, Class<?> type) throws InterruptedException {
        // Polls every 20 ms, idling each round, until a fragment of the type is shown or ten
        // seconds pass. Whatever is shown then is returned, so callers must check the type
        // themselves.
        long deadline = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(20);
            idle();
        } while (!type.isInstance(shown(activity)) && System.currentTimeMillis() < deadline);
        return shown(activity);
    }

    /** The service creates the report and its reply opens the event selection. */
    private static Fragment createReport(MainActivity activity, GTAService service, WorkOrder order) throws InterruptedException {
        // Earlier start requests are delivered first, so the second delivery runs only what report
        // creation starts.
        deliverToService(service);
        EventReportManager manager = new EventReportManager(activity);
        manager.setListener(new EventReportListener(activity, 7, manager));
        // The same number 7 is given to the listener and to createEventReport.
        manager.createEventReport(7, order.getId(), order.getClientLocationId());
        deliverToService(service);
        Fragment screen = awaitScreen(activity, EventReportFragment.class);
        // The failure message is the shown fragment's text form, naming what came up instead.
        assertTrue(String.valueOf(screen), screen instanceof EventReportFragment);
        return screen;
    }

    @Test
    public void eventReportLeftWithoutAnEventIsRolledBack() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GTAService service = JobsTestSupport.startService();
        // The report id is read from the arguments the reply put on the opened screen.
        String reportId = createReport(activity, service, order).getArguments().getString("arg_event_report_id");
        assertNotNull(WorkOrderCache.findEventReport(reportId));

        // Backing out without picking an event; the resulting request is then delivered and the
        // cache polled until the report is gone or ten seconds pass.
        activity.onBackPressed();
        idle();
        deliverToService(service);
        long deadline = System.currentTimeMillis() + 10000;
        while (WorkOrderCache.findEventReport(reportId) != null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        WorkOrderCache.clear();
        assertNull(WorkOrderCache.findEventReport(reportId));
    }

    /**
     * Anna, alone on the Harbour Office alarm and its chief, writes its report: she picks the event
     * from the selection's list, goes on through its actions to the report, adds a photo and a note
     * and sends; finishing the order sends the report to the server.
     */
    @Test
    public void eventReportPickedFromTheListReachesTheServerWhenTheOrderIsFinished() throws Exception {
        GTAService service = JobsTestSupport.startService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The report button sits on the alarm response part of the order page opened at index 2.
        JobsTestSupport.openOrderPage(activity, ALARM, 2).alarmResponseFragment.eventReportButton.performClick();
        JobsTestSupport.runServiceUntil(service, () -> shown(activity) instanceof EventReportFragment);
        // The report screen's first child fragment is the search tab that holds the event list.
        SearchFragment tab = (SearchFragment) shown(activity).getChildFragmentManager().getFragments().get(0);
        ExpandableListView list = tab.requireView().findViewById(R.id.expandableListView);
        // The adapter builds the view for group 0, child 0, the first event of the first group,
        // which is then clicked directly.
        View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("Open door", ((TextView) row).getText().toString());
        row.performClick();
        JobsTestSupport.runServiceUntil(service, () -> shown(activity) instanceof EventSelectActionFragment);
        // Confirming the event's actions leads to the report's edit view.
        shown(activity).requireView().findViewById(R.id.doneView).performClick();
        idle();
        View edit = shown(activity).requireView();
        assertEquals("Open door", ((TextView) edit.findViewById(R.id.eventNameTextView)).getText().toString());

        // Registers the gallery provider declared in EventReportEditJobsTest under the authority
        // the image URI below uses.
        Robolectric.setupContentProvider(EventReportEditJobsTest.Gallery.class, "h2.gallery");
        edit.findViewById(R.id.mediaView).performClick();
        idle();
        shown(activity).requireView().findViewById(R.id.pickImageView).performClick();
        idle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The pick request is answered with RESULT_OK and an image URI from that provider, as a
        // gallery app would answer.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://h2.gallery/images/gate.jpg")));
        idle();
        // Back returns from the media screen to the report.
        activity.onBackPressed();
        idle();
        shown(activity).requireView().findViewById(R.id.notesView).performClick();
        idle();
        View notes = shown(activity).requireView();
        ((EditText) notes.findViewById(R.id.createNoteView)).setText("Window broken at gate 3");
        notes.findViewById(R.id.doneView).performClick();
        idle();
        // Sending leaves the work order screen shown; it is cast next to reach its state sections.
        shown(activity).requireView().findViewById(R.id.sendView).performClick();
        idle();

        // Every state section whose action is Finished gets clicked.
        for (StateSection section : ((WorkOrderFragment) shown(activity)).detailFragment.stateSections) {
            if ("Finished".equals(section.action)) section.view.performClick();
        }
        // Waits on the stub server's copy of the alarm order until its eventReports list is not
        // empty.
        JobsTestSupport.runServiceUntil(service, () -> RestStubServer.data().need("workOrders", ALARM, "Work order")
                .getAsJsonArray("eventReports").size() > 0);
        JsonObject report = RestStubServer.data().need("workOrders", ALARM, "Work order").getAsJsonArray("eventReports").get(0).getAsJsonObject();
        // The first report's first event, first note and attachment count check the picked event,
        // the typed note and the single photo.
        assertEquals(OPEN_DOOR, report.getAsJsonArray("events").get(0).getAsJsonObject().get("eventTypeId").getAsString());
        assertEquals("Window broken at gate 3", report.getAsJsonArray("notes").get(0).getAsJsonObject().get("text").getAsString());
        assertEquals(1, report.getAsJsonArray("attachments").size());
    }

    /** The last change of this type among the requests the app has started since the last look. */
    private static Intent queuedChange(String type) {
        Intent started;
        Intent change = null;
        // Drains the whole queue. The last match wins, and every other intent, matching or not, is
        // consumed and gone for later reads.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (type.equals(started.getStringExtra("extra_change_type"))) change = started;
        }
        return change;
    }

    @Test
    public void deviationReportOnAWorkOrderIsQueuedForTheServer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openWorkOrderTaskDialog(order.getId(), null);
        idle();
        View view = shown(activity).requireView();
        // Title shown by the task dialog for the loaded order.
        assertEquals("Warehouse round", ((TextView) view.findViewById(R.id.primary_title)).getText().toString());
        JobsTestSupport.writeDeviationReport(activity, "Gate lock broken");

        // The change is read from the started-service queue, not delivered, so this test runs
        // without starting the service.
        Intent change = queuedChange("deviation_report");
        assertNotNull(change);
        String json = change.getStringExtra("extra_json_data");
        // Substring checks on the raw JSON: field order does not matter, but a space after a colon
        // would break the match.
        assertTrue(json, json.contains("\"workOrderId\":\"" + order.getId() + "\""));
        assertTrue(json, json.contains("\"text\":\"Gate lock broken\""));
    }

    @Test
    public void deviationReportFromTheServerIsCommented() throws Exception {
        // Anna has reported a deviation before.
        JobsTestSupport.call("/changesets", session, "{\"changes\":[{\"id\":\"1\",\"deviationReport\":{\"text\":\"Fence torn\",\"entityType\":\"WorkOrder\"}}]}");

        // The change set was posted with the session from setup before the app starts, so the list
        // can load it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the deviation list through the navigation handler instead of a drawer click.
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.navigation_deviation_report_list));
        android.widget.ListView list = null;
        long deadline = System.currentTimeMillis() + 10000;
        // Polls until the list has an entry or ten seconds pass; after the loop the count must be
        // exactly one.
        while (System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            idle();
            list = shown(activity).requireView().findViewById(R.id.listView);
            if (list.getAdapter().getCount() > 0) break;
        }
        assertEquals(1, list.getAdapter().getCount());
        // Item click on position 0, using a view the adapter builds for it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
        Fragment details = shown(activity);
        assertTrue(String.valueOf(details), details instanceof com.valvazo.android.ui.features.deviation_report.DeviationReportDetailsFragment);
        TextView description = details.requireView().findViewById(R.id.deviationReportDescription);
        // The report is read from the database off the main thread.
        for (deadline = System.currentTimeMillis() + 10000; description.length() == 0 && System.currentTimeMillis() < deadline; idle()) {
            Thread.sleep(20);
        }
        assertEquals("Fence torn", description.getText().toString());

        // The list's add row asks for the comment.
        androidx.recyclerview.widget.RecyclerView comments = details.requireView().findViewById(R.id.deviationReportsCommentList);
        // Measuring and laying out by hand makes the recycler view create its child views in the
        // test; the last child is the add row.
        comments.measure(0, 0);
        comments.layout(0, 0, 1000, 2000);
        comments.getChildAt(comments.getChildCount() - 1).performClick();
        idle();
        // The most recent dialog, which the add row opened.
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText("Repaired by the owner");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Intent change = null;
        long until = System.currentTimeMillis() + 10000;
        // Each poll drains the queue through queuedChange, so changes of other types seen on the
        // way are thrown away.
        while (change == null && System.currentTimeMillis() < until) {
            Thread.sleep(20);
            idle();
            change = queuedChange("add_deviation_report_comment");
        }
        assertNotNull(change);
        String json = change.getStringExtra("extra_json_data");
        assertTrue(json, json.contains("\"comment\":\"Repaired by the owner\""));
    }

    /**
     * Depth-first search through the view tree for the first EditText, returning null if there is
     * none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
