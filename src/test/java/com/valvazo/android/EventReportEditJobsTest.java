package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.idle;
import static com.valvazo.android.JobsTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.valvazo.android.model.entities.Attachment;
import com.valvazo.android.model.entities.Event;
import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.model.entities.MaterialUsage;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;
import com.valvazo.android.ui.features.eventreport.EventSelectActionFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.RestStubServer;
import unnamed.Clock;
import unnamed.DatabaseProvider;
import unnamed.GenericPickerHost;
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import unnamed.WorkOrderCache;

/** Writing an event report's actions, materials, photos and occurred date, from its edit screen. */
@RunWith(RobolectricTestRunner.class)
public class EventReportEditJobsTest {

    /**
     * OPEN_DOOR is the type of the report's one event and DOOR_CHECKED the action whose count is
     * checked. HARBOUR is the order's location, and GATE is the id given to the copied location
     * that sits under HARBOUR.
     */
    private static final String OPEN_DOOR = "00000000-0000-4000-8000-000000000084";
    private static final String DOOR_CHECKED = "00000000-0000-4000-8000-000000000082";
    private static final String HARBOUR = "00000000-0000-4000-8000-000000000051";
    private static final String GATE = "00000000-0000-4000-8000-000000000053";

    private MainActivity activity;
    private GTAService service;
    private String reportId;

    /**
     * Anna on her shift, its patrol order at the harbour warehouse (which has a gate building) and
     * the base data downloaded, and the order's event report holding one "Open door" event, as
     * creating it and picking the event leave it.
     */
    @Before
    public void openTheReportOfAPatrolOrder() throws Exception {
        // The location cache is a static field, so without this an earlier test's lookups would
        // still be in it.
        ClientLocationComponent.locationCache.clear();
        // The server must run before login so its data can be changed first; pairDevice starts it
        // only while its port is still 0.
        RestStubServer.start(0);
        // Deep copy, so setting id, name and parent changes only the new entry and not the first
        // location; the picker test counts on these two entries.
        JsonObject gate = RestStubServer.data().list("clientLocations").get(0).getAsJsonObject().deepCopy();
        gate.addProperty("id", GATE);
        gate.addProperty("name", "Harbour gate");
        gate.addProperty("parentId", HARBOUR);
        RestStubServer.data().list("clientLocations").add(gate);
        JobsTestSupport.logInOnShift("anna", "anna-pass", "00000000-0000-4000-8000-000000000021");
        WorkOrder order = DatabaseProvider.getHelper().getWorkOrder("00000000-0000-4000-8000-000000000071", false, false);

        // Built by hand as the create screen and the event pick would leave it: one event,
        // occurred now, and the order's location.
        EventReport report = new EventReport();
        report.setId(UUID.randomUUID().toString());
        report.setWorkOrderId(order.getId());
        report.setClientLocationId(order.getClientLocationId());
        report.setCreatedDate(Clock.now());
        report.setModifiedDate(report.getCreatedDate());
        Event event = new Event(report.getId(), OPEN_DOOR);
        event.setOccurredDate(Clock.now());
        ArrayList<Event> events = new ArrayList<>();
        events.add(event);
        report.setEvents(events);
        WorkOrderCache.saveEventReport(report, true);
        reportId = report.getId();

        // Built after logInOnShift, which destroys its own MainActivity. startService hands back
        // the login's service while the application is unchanged.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        service = JobsTestSupport.startService();
        activity.openEventReportEdit(reportId);
        // Runs the main looper so the edit fragment is attached before any test looks up its rows.
        idle();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    /**
     * Only valid while the edit screen is the fragment shown in the container.
     */
    private View editRow(int id) {
        return shown(activity).requireView().findViewById(id);
    }

    private static EventReport stored(String id) {
        // Clears WorkOrderCache before the lookup, so the check does not rest on what the cache
        // held in memory.
        WorkOrderCache.clear();
        return WorkOrderCache.findEventReport(id);
    }

    @Test
    public void actionsPickedForTheEventAreStored() throws Exception {
        editRow(R.id.actionsView).performClick();
        idle();
        Fragment screen = shown(activity);
        assertTrue(String.valueOf(screen), screen instanceof EventSelectActionFragment);
        ListView list = screen.requireView().findViewById(R.id.listView);
        // The actions list fills only after the service answers. runServiceUntil keeps handing
        // GTAService the started requests until there is a row, and fails after 15 seconds.
        JobsTestSupport.runServiceUntil(service, () -> list.getAdapter().getCount() > 0);
        // getView builds a fresh row view for position 0. Two taps on its increment button should
        // leave a count of 2 for DOOR_CHECKED.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.incrementButton).performClick();
        row.findViewById(R.id.incrementButton).performClick();
        screen.requireView().findViewById(R.id.doneView).performClick();
        idle();

        assertTrue(shown(activity) instanceof unnamed.EventReportFragment2);
        Event event = stored(reportId).getFirstEvent();
        assertEquals(2, event.getActionCount(DOOR_CHECKED));
    }

    @Test
    public void materialAmountsUsedAreStored() throws Exception {
        editRow(R.id.materialsView).performClick();
        idle();
        Fragment screen = shown(activity);
        ListView list = screen.requireView().findViewById(R.id.listView);
        JobsTestSupport.runServiceUntil(service, () -> list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        // The test expects three taps on the count and one on the removed toggle to leave a
        // quantity of 2 for the first material.
        row.findViewById(R.id.countView).performClick();
        row.findViewById(R.id.countView).performClick();
        row.findViewById(R.id.countView).performClick();
        row.findViewById(R.id.removedHolderView).performClick();
        screen.requireView().findViewById(R.id.doneView).performClick();
        idle();

        assertTrue(shown(activity) instanceof unnamed.EventReportFragment2);
        MaterialUsage usage = stored(reportId).getMaterials().get(0);
        assertEquals("00000000-0000-4000-8000-000000000089", usage.getMaterialId());
        assertEquals(2f, usage.getQuantity(), 0f);
    }

    @Test
    public void occurredDatePickedIsStored() throws Exception {
        editRow(R.id.occurredDateView).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based here as in Calendar.get, so the check below compares with
        // Calendar.MARCH and not with 3.
        picker.updateDate(2026, Calendar.MARCH, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Calendar occurred = Calendar.getInstance();
        occurred.setTime(stored(reportId).getFirstEvent().getOccurredDate());
        assertEquals(2026, occurred.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, occurred.get(Calendar.MONTH));
        assertEquals(9, occurred.get(Calendar.DAY_OF_MONTH));
    }

    /** The gallery a picked image comes from. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Registered under the "h2.gallery" authority in the photo test, so the picked content URI
         * resolves. It reports image/jpeg for any URI and serves no rows or changes.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickedPhotoIsAttached() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "h2.gallery");
        Uri photo = Uri.parse("content://h2.gallery/images/gate.jpg");
        editRow(R.id.mediaView).performClick();
        idle();
        shown(activity).requireView().findViewById(R.id.pickImageView).performClick();
        idle();
        // The shadow records the pick intent instead of opening a gallery. receiveResult then
        // plays back RESULT_OK with the photo URI, as a gallery app would.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        idle();

        Attachment attachment = stored(reportId).getAttachments().get(0);
        assertEquals(photo, attachment.getFileUri());
        // The attachment takes the report's location, HARBOUR, which the report got from the
        // order.
        assertEquals(HARBOUR, attachment.getClientLocationId());
    }

    @Test
    public void clientLocationIsLookedUpAndAnotherOnePicked() throws Exception {
        editRow(R.id.clientLocationView).performClick();
        TextView label = (TextView) editRow(R.id.clientLocationTextView);
        // The label shows the name only after the service has looked the location up, so the
        // service runs until it reads "Harbour Warehouse".
        JobsTestSupport.runServiceUntil(service, () -> "Harbour Warehouse".equals(label.getText().toString()));

        editRow(R.id.clientLocationView).performClick();
        idle();
        GenericPickerHost picker = (GenericPickerHost) activity.getSupportFragmentManager().findFragmentByTag("picker");
        // Two entries: the harbour location and the gate added under it in setup. Row 1 is
        // expected to be the gate.
        assertEquals(2, picker.adapter.getCount());
        picker.onItemClick((GenericSimpleListItemView) picker.adapter.getView(1, null, null));
        idle();
        assertEquals(GATE, stored(reportId).getClientLocationId());
    }
}
