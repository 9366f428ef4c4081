/*
 * Drives the main screen and GTAService through four jobs against RestStubServer, and checks each
 * result in the server's stored data or in Robolectric's shadows. The jobs are an inactivity
 * notification removed once its intent reopens MainActivity, a preset timer alarm that keeps the
 * preset's text and reason code, a running timer alarm cancelled when the shift ends, and a work
 * offer answered through its notification reply intent. logIn runs before each test: it starts the
 * server, adds a TimerAlarm preset, logs anna in on her shift and starts the service. stopServer
 * stops the server and ends the app after each test. settle passes the app's requests to the
 * service until a condition holds.
 */
package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.serverTimerAlarm;
import static com.valvazo.android.JobsTestSupport.serverTimerState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.PanicAlarmManager;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.TimerAlarmState;
import com.valvazo.android.services.gta.components.WorkshiftComponent.WorkshiftManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.RestStubServer;
import unnamed.CreateTimerAlarmFragment;
import unnamed.MessageStore;
import unnamed.WorkOrderPendingIntents;

/**
 * Notification jobs (the inactivity warning tapped away, a work offer answered from its
 * notification) and the timer alarm's reason code and end with the shift, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationAndTimerAlarmJobsTest {
    /**
     * The id must name a work shift in the server's data, because logIn puts anna on it and the
     * shift test reads its status back under the same id.
     */
    private static final String ANNA_SHIFT = "00000000-0000-4000-8000-000000000021";
    /**
     * Work offer id that MessageStore is searched by and the reply intent carries; the server
     * records the answer on message ...112, not under this id.
     */
    private static final String OFFER = "00000000-0000-4000-8000-000000000113";

    private GTAService service;

    @Before
    public void logIn() throws Exception {
        RestStubServer.start(0);
        // A timer alarm preset in the server's base data.
        RestStubServer.data().db.getAsJsonObject("baseData").getAsJsonArray("reportIssuePresets").add(JsonParser.parseString(
                "{\"id\":\"00000000-0000-4000-8000-000000000099\",\"type\":\"TimerAlarm\",\"status\":\"Active\",\"reasonCode\":\"LoneWork\",\"text\":\"Lone work\"}"));
        // Login and the service start come only after the preset is added, so anything read from
        // base data during them already includes it.
        JobsTestSupport.logInOnShift("anna", "anna-pass", ANNA_SHIFT);
        service = JobsTestSupport.startService();
    }

    @After
    public void stopServer() {
        // Each test starts its own server in logIn, so this one is stopped before the app is
        // ended.
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    /** Hands the app's requests to the service, running the alarm component's thread, until the condition holds. */
    private void settle(BooleanSupplier done) throws InterruptedException {
        // The panic alarm component's looper is passed in so that work queued on that component's
        // handler also runs between requests.
        JobsTestSupport.runServiceUntil(service, service.panicAlarmComponent.handler.getLooper(), done);
    }

    @Test
    public void inactivityWarningGoesAwayWhenTapped() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // onTimeout is called only once the notification component is among the service's
        // components.
        settle(() -> service.components.contains(service.notificationComponent));
        service.onTimeout(1, 8);
        // Runs the posted work so that the warning exists before it is looked up.
        JobsTestSupport.idle();
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        // The warning is looked up by id 834759, both here and again after the tap.
        Notification warning = shadowOf(notifications).getNotification(834759);
        assertNotNull(warning);

        // Rebuilding MainActivity with the intent saved in the notification's content
        // PendingIntent acts as the tap; the assert then requires that the notification with that
        // id is gone.
        Robolectric.buildActivity(MainActivity.class, shadowOf(warning.contentIntent).getSavedIntent()).setup();
        assertNull(shadowOf(notifications).getNotification(834759));
    }

    @Test
    public void timerAlarmStartedWithAPresetReachesTheServerWithItsReasonCode() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> service.components.contains(service.panicAlarmComponent));
        // The drawer item must open a CreateTimerAlarmFragment, or this cast fails.
        CreateTimerAlarmFragment screen = (CreateTimerAlarmFragment) JobsTestSupport.openFromDrawer(activity, R.id.navigation_timer_alarm);

        // Picks the preset at position 1; the assertions below expect it to be the Lone work
        // preset added in logIn.
        screen.selectPreset(1);
        screen.triggerAlarmView.performClick();
        JobsTestSupport.idle();
        // Triggering shows a PIN dialog, read back as the latest AlertDialog; the test types 1234
        // and confirms it.
        AlertDialog pin = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) pin.findViewById(R.id.editTextDialogEditText)).setText("1234");
        pin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Waits until the server holds the timer alarm as INITIATED, then checks that the preset's
        // text became the description and its reasonCode went through unchanged.
        settle(() -> serverTimerState() == TimerAlarmState.INITIATED);
        assertEquals("Lone work", serverTimerAlarm().get("description").getAsString());
        assertEquals("LoneWork", serverTimerAlarm().get("reasonCode").getAsString());
    }

    @Test
    public void endingTheShiftCancelsItsRunningTimerAlarmOnTheServer() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        settle(() -> service.components.contains(service.panicAlarmComponent));
        // Starts the timer alarm directly through PanicAlarmManager rather than the screen; the
        // settle waits for INITIATED on the server before the shift is ended.
        new PanicAlarmManager(app()).setTimerAlarm(300, "Cellar round", true, false, false);
        settle(() -> serverTimerState() == TimerAlarmState.INITIATED);

        // The shift screen's end button.
        new WorkshiftManager(app()).endWorkshift(ANNA_SHIFT);
        // Both conditions are checked together: the alarm is CANCELLED and the shift record's
        // status is Finished.
        settle(() -> serverTimerState() == TimerAlarmState.CANCELLED
                && "Finished".equals(RestStubServer.data().need("workShifts", ANNA_SHIFT, "Work shift").get("status").getAsString()));
    }

    @Test
    public void workOfferAnsweredFromItsNotificationMakesTheUserAResponder() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().openMessages();
        // The reply is delivered only after the offer is in MessageStore, which is awaited after
        // the messages screen opens.
        JobsTestSupport.runServiceUntil(service, () -> MessageStore.findByWorkOfferId(OFFER) != null);

        // The notification's "responder" button.
        main.newIntent(shadowOf(WorkOrderPendingIntents.createReplyPendingIntent(app(), OFFER, "RESPONDER")).getSavedIntent());
        JsonObject offer = RestStubServer.data().need("messages", "00000000-0000-4000-8000-000000000112", "Message");
        // Waits for responseResult on the server's message before the status is checked, so the
        // assert never reads a half-done answer.
        JobsTestSupport.runServiceUntil(service, () -> offer.has("responseResult"));
        assertEquals("RESPONDER_GRANTED", offer.get("workOfferStatus").getAsString());

        // The screen turns, and Android creates it again with the intent it holds: the answer is not sent a second time.
        Bundle state = new Bundle();
        main.pause().stop().saveInstanceState(state).destroy();
        // The new activity gets the old one's intent, which still holds the reply, together with
        // the saved state.
        Robolectric.buildActivity(MainActivity.class, main.get().getIntent()).setup(state);
        Intent request;
        // Drains every service start still queued, including any made by the recreation; if one
        // carried the workoffer response extra, the answer would have been sent again.
        while ((request = shadowOf(app()).getNextStartedService()) != null) {
            assertFalse(request.hasExtra("extra_workoffer_response"));
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
