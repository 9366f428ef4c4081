/*
 * Runs two flows on a logged-in main screen whose tenant has key management turned off: ending a
 * new patrol shift from the log-out dialog, and answering a work offer as responder. Both tests
 * drive the UI, then run GTAService until the stub server's stored JSON and the app's own state
 * agree on the outcome. stored reads a record as the server holds it now, and confirm presses the
 * positive button of the dialog tagged ConfirmDialogBuilder. The shift test recreates the activity
 * halfway through, so the activity field is reassigned and every later lookup must go through it.
 */
package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.idle;
import static com.valvazo.android.JobsTestSupport.runServiceUntil;
import static com.valvazo.android.JobsTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.ui.fragments.MessageListFragment;
import com.valvazo.android.ui.fragments.WorkshiftDetailsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.RestStubServer;
import unnamed.AppSettings;
import unnamed.CreateWorkshiftFragment;
import unnamed.InformationFragment;
import unnamed.MessageDetailView;
import unnamed.MessageStore;
import unnamed.WorkshiftListFragment;

/** Ending a workshift; answering a work offer. */
@RunWith(RobolectricTestRunner.class)
public class ShiftEndAndWorkOfferJobsTest {
    /**
     * Fixed ids of records in the stub server's data: the test user, their existing shift, a work
     * offer, and a work order that has responders.
     */
    private static final String ANNA = "00000000-0000-4000-8000-000000000001";
    private static final String ANNA_SHIFT = "00000000-0000-4000-8000-000000000021";
    private static final String OFFER = "00000000-0000-4000-8000-000000000113";
    private static final String CITY_MALL_ALARM = "00000000-0000-4000-8000-000000000072";

    private GTAService service;
    /**
     * Kept so that the shift test can recreate the activity; the activity field then takes the new
     * instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Key management is off for the tenant: keys held in the server's data would rightly block a shift's end.
        RestStubServer.start(0);
        RestStubServer.data().db.getAsJsonObject("loginSettings").addProperty("enableKeyManagement", false);
        JobsTestSupport.logIn("anna", "anna-pass");
        service = JobsTestSupport.startService();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    private static JsonObject stored(String list, String id) {
        // Reads the server's current record, not the app's cached copy, for the given list and id.
        return RestStubServer.data().need(list, id, list);
    }

    /** Confirms the dialog the screen asked with; when it refused instead, fails with its reasons. */
    private void confirm() {
        // Idling first lets the dialog commit before the tag lookup; idling after lets the
        // confirmation's work start.
        idle();
        DialogFragment asked = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialogBuilder");
        assertNotNull(ShadowToast.getTextOfLatestToast(), asked);
        ((AlertDialog) asked.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void shiftEndedFromTheLogOutDialogIsFinishedOnTheServer() throws Exception {
        // A new shift in Central Patrol, started as the create screen starts it.
        String shift = JobsTestSupport.startPatrolShift(activity, service);

        ((InformationFragment) JobsTestSupport.openFromDrawer(activity, R.id.navigation_information)).logOutButton.performClick();
        idle();
        DialogFragment logOut = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LogOutDialogFragment");
        // Ending the shift from the log-out dialog opens the shift's details rather than ending it
        // at once.
        logOut.requireView().findViewById(R.id.endWorkshiftButton).performClick();
        idle();
        WorkshiftDetailsFragment details = (WorkshiftDetailsFragment) shown(activity);
        // The action button is only pressed once both the shift and its work orders have loaded.
        runServiceUntil(service, () -> details.workOrders != null && details.workshift != null);
        details.actionButton.performClick();
        idle();
        // The screen turns while it asks: the question, whose answers are gone, closes, and Anna asks again.
        controller.recreate();
        // After recreation the old activity's fragment manager is gone, so all lookups must use
        // the new instance.
        activity = controller.get();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialogBuilder"));
        WorkshiftDetailsFragment turned = (WorkshiftDetailsFragment) shown(activity);
        // The new details fragment loads its data again before its button can be used.
        runServiceUntil(service, () -> turned.workOrders != null && turned.workshift != null);
        turned.actionButton.performClick();
        confirm();

        // The server finishes the shift before its answer reaches the app, which then shows the list;
        // a list that finds no shift stored yet goes on to the create screen.
        runServiceUntil(service, () -> "Finished".equals(stored("workShifts", shift).get("status").getAsString())
                && (shown(activity) instanceof WorkshiftListFragment || shown(activity) instanceof CreateWorkshiftFragment));
        // The app also clears the active shift id once the end has gone through.
        assertNull(AppSettings.getInstance().getActiveWorkshiftId());
    }

    @Test
    public void workOfferAnsweredAsResponderMakesTheUserAResponder() throws Exception {
        JobsTestSupport.selectShift(activity, ANNA_SHIFT);
        activity.openMessages();
        idle();
        MessageListFragment messages = (MessageListFragment) shown(activity);
        // Two messages are expected for the selected shift; the loop scans both and keeps the row
        // whose message has a work offer id.
        runServiceUntil(service, () -> messages.adapter.getCount() == 2);
        ListView list = messages.requireView().findViewById(android.R.id.list);
        MessageDetailView offer = null;
        for (int i = 0; i < 2; i++) {
            // Rows are built straight from the adapter to reach each MessageDetailView's fields.
            MessageDetailView row = (MessageDetailView) messages.adapter.getView(i, null, list);
            if (row.message.getWorkOfferId() != null) offer = row;
        }
        // If neither row had an offer id, offer is still null and this click fails the test.
        offer.responderButton.performClick();
        idle();

        // The app takes the server's answer once the server has made Anna a responder.
        runServiceUntil(service, () -> "RESPONDER_GRANTED".equals(MessageStore.findByWorkOfferId(OFFER).getWorkOfferStatus()));
        // The server's message record must hold the same status the app's store now shows.
        assertEquals("RESPONDER_GRANTED", stored("messages", "00000000-0000-4000-8000-000000000112").get("workOfferStatus").getAsString());
        boolean responder = false;
        // The OR over every entry lets the test user appear anywhere in the work order's
        // responders.
        for (JsonElement r : stored("workOrders", CITY_MALL_ALARM).getAsJsonArray("responders")) {
            responder |= ANNA.equals(r.getAsJsonObject().get("userId").getAsString());
        }
        assertTrue(responder);
        // Once the offer is granted, the row hides its responder button.
        assertEquals(View.GONE, offer.responderButton.getVisibility());
    }
}
