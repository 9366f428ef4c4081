package com.valvazo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.DaoManager;
import com.valvazo.android.model.entities.ReportIssuePreset;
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
import unnamed.AppSettings;
import unnamed.CreateTimerAlarmFragment;
import unnamed.DatabaseProvider;
import unnamed.MessageStore;
import unnamed.WorkOrderPendingIntents;

/**
 * Notification jobs (the inactivity warning tapped away, a work offer answered from its
 * notification) and the timer alarm's reason code and end with the shift, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationAndTimerAlarmJobsTest {
    private static final String ANNA_SHIFT = "00000000-0000-4000-8000-000000000021";
    private static final String OFFER = "00000000-0000-4000-8000-000000000113";

    private GTAService service;

    @Before
    public void logIn() throws Exception {
        JsonObject login = JobsTestSupport.logIn("anna", "anna-pass");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        AppSettings.getInstance().putInteger("ServiceProtocolVersion", login.get("protocolVersion").getAsInt());
        AppSettings.getInstance().putBoolean("EnableTimerAlarm", login.get("timerAlarmEnabled").getAsBoolean());
        AppSettings.getInstance().setActiveWorkshiftId(ANNA_SHIFT);
        service = JobsTestSupport.startService();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
    }

    /** Hands the app's requests to the service, running the alarm component's thread, until the condition holds. */
    private void settle(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            Intent request;
            while ((request = shadowOf(app()).getNextStartedService()) != null) {
                service.onStartCommand(request, 0, 1);
            }
            shadowOf(service.panicAlarmComponent.handler.getLooper()).idle();
            JobsTestSupport.idle();
            Thread.sleep(20);
        }
    }

    /** The timer alarm the stand-in server holds. */
    private static JsonObject serverTimerAlarm() {
        JsonObject last = null;
        for (JsonElement alarm : RestStubServer.data().list("timerAlarms")) last = alarm.getAsJsonObject();
        return last;
    }

    private static int serverTimerState() {
        JsonObject alarm = serverTimerAlarm();
        return alarm == null ? -1 : alarm.get("state").getAsInt();
    }

    @Test
    public void inactivityWarningGoesAwayWhenTapped() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        settle(() -> service.components.contains(service.notificationComponent));
        service.onTimeout(1, 8);
        JobsTestSupport.idle();
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        Notification warning = shadowOf(notifications).getNotification(834759);
        assertNotNull(warning);

        Robolectric.buildActivity(MainActivity.class, shadowOf(warning.contentIntent).getSavedIntent()).setup();
        assertNull(shadowOf(notifications).getNotification(834759));
    }

    @Test
    public void timerAlarmStartedWithAPresetReachesTheServerWithItsReasonCode() throws Exception {
        // A timer alarm preset as the base data stores it.
        DaoManager.createDao(DatabaseProvider.getHelper().getConnectionSource(), ReportIssuePreset.class)
                .create(new ReportIssuePreset("00000000-0000-4000-8000-000000000099", "TimerAlarm", "Active", "LoneWork", "Lone work"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> service.components.contains(service.panicAlarmComponent));
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.navigation_timer_alarm));
        JobsTestSupport.idle();
        CreateTimerAlarmFragment screen = (CreateTimerAlarmFragment) JobsTestSupport.shown(activity);

        screen.selectPreset(1);
        screen.triggerAlarmView.performClick();
        JobsTestSupport.idle();
        AlertDialog pin = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) pin.findViewById(R.id.editTextDialogEditText)).setText("1234");
        pin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        settle(() -> serverTimerState() == TimerAlarmState.INITIATED);
        assertEquals("Lone work", serverTimerAlarm().get("description").getAsString());
        assertEquals("LoneWork", serverTimerAlarm().get("reasonCode").getAsString());
    }

    @Test
    public void endingTheShiftCancelsItsRunningTimerAlarmOnTheServer() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        settle(() -> service.components.contains(service.panicAlarmComponent));
        new PanicAlarmManager(app()).setTimerAlarm(300, "Cellar round", true, false, false);
        settle(() -> serverTimerState() == TimerAlarmState.INITIATED);

        // The shift screen's end button.
        new WorkshiftManager(app()).endWorkshift(ANNA_SHIFT);
        settle(() -> serverTimerState() == TimerAlarmState.CANCELLED
                && "Finished".equals(RestStubServer.data().need("workShifts", ANNA_SHIFT, "Work shift").get("status").getAsString()));
    }

    @Test
    public void workOfferAnsweredFromItsNotificationMakesTheUserAResponder() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().openMessages();
        JobsTestSupport.runServiceUntil(service, () -> MessageStore.findByWorkOfferId(OFFER) != null);

        // The notification's "responder" button.
        main.newIntent(shadowOf(WorkOrderPendingIntents.createReplyPendingIntent(app(), OFFER, "RESPONDER")).getSavedIntent());
        JsonObject offer = RestStubServer.data().need("messages", "00000000-0000-4000-8000-000000000112", "Message");
        JobsTestSupport.runServiceUntil(service, () -> offer.has("responseResult"));
        assertEquals("RESPONDER_GRANTED", offer.get("workOfferStatus").getAsString());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
