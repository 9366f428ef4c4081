/*
 * Robolectric tests that drive MainActivity while GTAService runs against RestStubServer. They
 * cover the shift log, the system message for an order added to the shift, and chief-role requests
 * in both directions. Each test changes data through the stub server's HTTP endpoints and calls
 * push(). It then polls with runServiceUntil until the app's database or screens show the change,
 * and finally reads the stub server's stored JSON to see what the app sent back. The setup order
 * matters: tables are emptied, a session is opened on ANNA_SHIFT, and only then are the service
 * and the activity started; teardown stops the server and ends the app.
 */
package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.clearMessages;
import static com.valvazo.android.JobsTestSupport.messageRow;
import static com.valvazo.android.JobsTestSupport.push;
import static com.valvazo.android.JobsTestSupport.idle;
import static com.valvazo.android.JobsTestSupport.runServiceUntil;
import static com.valvazo.android.JobsTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvazo.android.model.entities.WorkShiftLogEntry;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.RolesComponent.RolesState;
import com.valvazo.android.ui.features.workorder.WorkOrderFragment;
import com.valvazo.android.ui.fragments.MessageListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.RestStubServer;
import unnamed.DatabaseProvider;
import unnamed.MessageDetailView;
import unnamed.WorkShiftLogEntryView;
import unnamed.WorkShiftLogFragment;
import unnamed.WorkShiftLogStore;

/** The shift log; the system message of an order added to the shift; answering a chief-role request. */
@RunWith(RobolectricTestRunner.class)
public class ShiftLogAndChiefJobsTest {
    /**
     * These ids must match records in the stub server's data; the tests look orders up by them
     * both on the server and in the app's database.
     */
    private static final String ANNA_SHIFT = "00000000-0000-4000-8000-000000000021";
    private static final String ANNA_ORDER = "00000000-0000-4000-8000-000000000071";
    private static final String CEM = "00000000-0000-4000-8000-000000000003";
    private static final String HARBOUR_ALARM = "00000000-0000-4000-8000-000000000073";
    private static final String EXTRA_ROUND = "00000000-0000-4000-8000-000000000091";

    private Application app;
    /**
     * Session id from the login in setup; call() passes it so that server-side changes are made as
     * the logged-in user.
     */
    private String session;
    /**
     * The running service; runServiceUntil is given it so it can advance while a condition is
     * polled.
     */
    private GTAService service;
    private MainActivity activity;

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Granted before the service and activity start, so any code that checks this permission
        // finds it held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The message and log tables outlive a test class: empty them, as on a fresh install.
        clearMessages();
        // Deletes every shift-log row through the store's DAO. Without this, entries from an
        // earlier test would make log.entries non-empty before the new order is logged, and
        // entries.get(0) could be a stale entry.
        WorkShiftLogStore.getInstance().dao.deleteBuilder().delete();
        // logInOnShift returns a JSON object; only its sessionId is kept, for the later call()
        // requests.
        session = JobsTestSupport.logInOnShift("anna", "anna-pass", ANNA_SHIFT).get("sessionId").getAsString();
        service = JobsTestSupport.startService();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    /**
     * The alarm centre adds an extra round to Anna's shift; the app takes it in and logs it (the log
     * entry is written after the order). Returns its id.
     */
    private String orderAddedToTheShift() throws Exception {
        // Posts the work spec id to the shift's workorders endpoint as this session; the id in the
        // response is the new order's id.
        String id = JobsTestSupport.call("/workshifts/" + ANNA_SHIFT + "/workorders", session,
                "{\"workSpecId\":\"" + EXTRA_ROUND + "\"}").getAsJsonObject().get("id").getAsString();
        push();
        // Waits for both the local order row and its log entry, because the entry is written after
        // the order; waiting on the order alone could return before it is logged.
        runServiceUntil(service, () -> DatabaseProvider.getHelper().getWorkOrder(id, false, false) != null && logged(id));
        return id;
    }

    /**
     * True when at least one shift-log row has this workOrderId. The checked SQLException is
     * rethrown as an AssertionError, so a database error fails the test even from inside a polling
     * lambda.
     */
    private static boolean logged(String workOrderId) {
        try {
            return !WorkShiftLogStore.getInstance().dao.queryForEq("workOrderId", workOrderId).isEmpty();
        } catch (java.sql.SQLException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anOrderAddedToTheShiftIsListedInTheShiftLog() throws Exception {
        String id = orderAddedToTheShift();
        WorkShiftLogFragment log = (WorkShiftLogFragment) JobsTestSupport.openFromDrawer(activity, R.id.navigation_workshift_log);
        // The fragment loads its entries asynchronously, and entries is null until the first load,
        // so both null and empty are waited out.
        runServiceUntil(service, () -> log.entries != null && !log.entries.isEmpty());
        // Index 0 is the new order's entry only because setup emptied the log table.
        WorkShiftLogEntry entry = (WorkShiftLogEntry) log.entries.get(0);
        assertEquals(id, entry.getWorkOrderId());
        assertEquals("ADDED", entry.getTaskType());
        ListView rows = log.requireView().findViewById(android.R.id.list);
        // Builds the first row straight from the adapter, with the list as parent, instead of
        // depending on laid-out children.
        WorkShiftLogEntryView row = (WorkShiftLogEntryView) log.adapter.getView(0, null, rows);
        assertEquals("Extra round", row.titleView.getText().toString());
        // Only the prefix is checked: the description starts with the "added" text and may go on
        // with more.
        assertTrue(row.descriptionView.getText().toString().startsWith(activity.getString(R.string.workshiftloglist_added)));
    }

    @Test
    public void searchingTheShiftLogKeepsTheMatchingOrder() throws Exception {
        String id = orderAddedToTheShift();
        WorkShiftLogFragment log = (WorkShiftLogFragment) JobsTestSupport.openFromDrawer(activity, R.id.navigation_workshift_log);
        runServiceUntil(service, () -> log.entries != null && !log.entries.isEmpty());
        // The search in the action bar filters the log; its entries carry no order type.
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        SearchView search = (SearchView) bar.getMenu().findItem(R.id.action_search).getActionView();
        // The true argument submits the query, which starts the filtering.
        search.setQuery("extra", true);
        // Waits for loading to finish with exactly one entry left: the lowercase "extra" is
        // expected to keep the entry whose title is "Extra round".
        runServiceUntil(service, () -> !log.loading && log.entries.size() == 1);
        assertEquals(id, ((WorkShiftLogEntry) log.entries.get(0)).getWorkOrderId());
    }

    @Test
    public void theSystemMessageOfAnAddedOrderShowsTheOrder() throws Exception {
        String id = orderAddedToTheShift();
        MessageListFragment list = (MessageListFragment) JobsTestSupport.openFromDrawer(activity, R.id.navigation_messages);
        // messageRow returns null until a row whose message is of the patrol-added type is shown,
        // so this polls until the list has it.
        runServiceUntil(service, () -> messageRow(list, r -> r.message.isPatrolAddedType()) != null);
        MessageDetailView added = messageRow(list, r -> r.message.isPatrolAddedType());
        assertEquals(activity.getString(R.string.os_notification_new_patrol_added_singular), added.titleView.getText().toString());
        assertEquals(View.VISIBLE, added.denyButton.getVisibility());
        // On this message type the deny button is expected to open the order; idle() then runs the
        // pending fragment transaction so that shown() returns the new screen.
        added.denyButton.performClick();
        idle();
        WorkOrderFragment order = (WorkOrderFragment) shown(activity);
        assertEquals(id, order.workOrder.getId());
    }

    @Test
    public void askingTheChiefForTheRoleShowsTheRequestSent() throws Exception {
        // Anna, a responder on the Harbour Office alarm that Cem leads, asks him for the chief role.
        JobsTestSupport.pickMoreAction(JobsTestSupport.openOrderPage(activity, HARBOUR_ALARM, 6), 2);
        String sent = activity.getString(R.string.sent_chief_request);
        // The wait ends only when the latest toast shows the "request sent" text.
        runServiceUntil(service, () -> sent.equals(ShadowToast.getTextOfLatestToast()));
        JsonObject request = null;
        // Keeps the last stored message of type CHIEF_REQUEST; if there is none, request stays
        // null and the next line throws.
        for (JsonElement e : RestStubServer.data().list("messages")) {
            if ("CHIEF_REQUEST".equals(e.getAsJsonObject().get("type").getAsString())) request = e.getAsJsonObject();
        }
        assertEquals(CEM, request.get("to").getAsString());
        assertEquals(HARBOUR_ALARM, request.get("workOrderId").getAsString());
    }

    @Test
    public void grantingAColleaguesChiefRequestMakesThemTheOrdersChief() throws Exception {
        // Cem, on his own device, asks Anna for the chief role on her order.
        String cem = JobsTestSupport.call("/login", null,
                "{\"username\":\"cem\",\"password\":\"cem-pass\",\"deviceKey\":\"device-demo-2\"}").getAsJsonObject().get("sessionId").getAsString();
        // Another user's session, opened with its own device key, asks through the server for the
        // Chief role on ANNA_ORDER; push() then tells the app.
        JobsTestSupport.call("/messages/x/AskForRole", cem,
                "{\"workOrderId\":\"" + ANNA_ORDER + "\",\"requestedRole\":\"Chief\",\"requestMessage\":\"May I lead?\"}");
        push();
        MessageListFragment list = (MessageListFragment) JobsTestSupport.openFromDrawer(activity, R.id.navigation_messages);
        runServiceUntil(service, () -> messageRow(list, r -> r.message.isChiefRequestType()) != null);
        // The chief button on the request row answers it; idle() lets the click's work start on
        // the main looper.
        messageRow(list, r -> r.message.isChiefRequestType()).chiefButton.performClick();
        idle();

        JsonObject request = null;
        for (JsonElement e : RestStubServer.data().list("messages")) {
            if ("CHIEF_REQUEST".equals(e.getAsJsonObject().get("type").getAsString())) request = e.getAsJsonObject();
        }
        assertNotNull(request);
        // A final copy is needed for the lambda, because request is reassigned inside the loop.
        JsonObject asked = request;
        // The polled condition re-reads the replied flag on this stored object each time until it
        // is true.
        runServiceUntil(service, () -> asked.get("roleRequestRepliedTo").getAsBoolean());
        assertEquals("CHIEF", asked.get("roleRequestResult").getAsString());
        // The role listeners learn that the grant went through.
        runServiceUntil(service, () -> RolesState.findRolesState(service.rolesComponent.states, ANNA_ORDER) != null);
        RolesState granted = RolesState.findRolesState(service.rolesComponent.states, ANNA_ORDER);
        assertEquals(RolesState.RESPONDED_GRANTED, granted.getRolesState());
        assertEquals(activity.getString(R.string.workoffer_responder_assigned), granted.getMessage());
        String chief = null;
        // Walks the server's work orders, and for ANNA_ORDER keeps the userId of the last
        // responder whose role is Chief; chief stays null if there is none.
        for (JsonElement e : RestStubServer.data().list("workOrders")) {
            if (ANNA_ORDER.equals(e.getAsJsonObject().get("id").getAsString())) {
                for (JsonElement r : e.getAsJsonObject().getAsJsonArray("responders")) {
                    if ("Chief".equals(r.getAsJsonObject().get("role").getAsString())) chief = r.getAsJsonObject().get("userId").getAsString();
                }
            }
        }
        assertEquals(CEM, chief);
    }
}
