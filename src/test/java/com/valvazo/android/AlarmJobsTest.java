package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.dialogMessage;
import static com.valvazo.android.JobsTestSupport.serverTimerAlarm;
import static com.valvazo.android.JobsTestSupport.serverTimerState;
import static com.valvazo.android.JobsTestSupport.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;
import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmManager;
import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmState;
import com.valvazo.android.ui.activities.GTADialogActivity;
import com.valvazo.android.ui.activities.LockAppActivity;
import com.ixtevik.api.IxteVikAPI;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.PanicAlarmManager;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.TimerAlarmState;

import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.parceler.Parcels;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.RestStubServer;
import unnamed.AppSettings;
import unnamed.CreateTimerAlarmFragment;

/** Alarm jobs: the timer alarm, "can I leave" and the panic lock, run from the main screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {
    private static final String ANNA_SHIFT = "00000000-0000-4000-8000-000000000021";
    private static final String ORDER = "00000000-0000-4000-8000-000000000071";

    private GTAService service;

    @Before
    public void logIn() throws Exception {
        JobsTestSupport.logInOnShift("anna", "anna-pass", ANNA_SHIFT);
        service = JobsTestSupport.startService();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    /** Hands the app's requests to the service, running its handler thread, until the condition holds. */
    private void settle(BooleanSupplier done) throws InterruptedException {
        JobsTestSupport.runServiceUntil(service, service.panicAlarmComponent.handler.getLooper(), done);
    }

    /** Types into the dialog the screen shows and presses its positive button. */
    private static void answerDialog(String text) {
        JobsTestSupport.idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogEditText)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JobsTestSupport.idle();
    }

    @Test
    public void timerAlarmIsStartedExtendedWithItsPinAndCancelled() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> service.components.contains(service.panicAlarmComponent));
        CreateTimerAlarmFragment screen = (CreateTimerAlarmFragment) JobsTestSupport.openFromDrawer(activity, R.id.navigation_timer_alarm);
        TimerAlarmState running = service.panicAlarmComponent.timerAlarmState;

        // Start: a reason, then the trigger button asks for a PIN.
        screen.reasonView.performClick();
        answerDialog("Cellar round");
        screen.triggerAlarmView.performClick();
        answerDialog("1234");
        settle(() -> serverTimerState() == TimerAlarmState.INITIATED);
        assertEquals("Cellar round", serverTimerAlarm().get("description").getAsString());
        assertTrue(running.getToTriggerSeconds() > 290 && running.getToTriggerSeconds() <= 300);
        assertEquals(View.VISIBLE, screen.addStopButtonHolder.getVisibility());

        // Extend: the add button asks for the PIN, then for the minutes to add.
        screen.addButton.performClick();
        answerDialog("1234");
        answerDialog("5");
        settle(() -> serverTimerState() == TimerAlarmState.UPDATED);
        assertTrue(running.getToTriggerSeconds() > 590 && running.getToTriggerSeconds() <= 600);

        // Cancel: a wrong PIN leaves the alarm running; the right one stops it.
        screen.stopButton.performClick();
        answerDialog("9999");
        settle(() -> true);
        assertTrue(running.isUpdatedState());
        screen.stopButton.performClick();
        answerDialog("1234");
        settle(() -> serverTimerState() == TimerAlarmState.CANCELLED);
        assertTrue(running.isNotInitiatedState());
    }

    @Test
    public void timerAlarmTriggersWhenItsTimeRunsOut() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        settle(() -> service.components.contains(service.panicAlarmComponent));
        // What the timer screen sends for two minutes without a PIN.
        new PanicAlarmManager(RuntimeEnvironment.getApplication()).setTimerAlarm(120, "Cellar round", false, false, false, null, null);
        settle(() -> serverTimerState() == TimerAlarmState.INITIATED);
        TimerAlarmState running = service.panicAlarmComponent.timerAlarmState;
        // The two minutes pass: the trigger time is reached and the countdown ticks on.
        running.setTriggerTime(new Date(System.currentTimeMillis() - 1000));
        shadowOf(service.panicAlarmComponent.handler.getLooper()).idleFor(Duration.ofSeconds(5));
        settle(() -> serverTimerState() == TimerAlarmState.TRIGGERED);
        assertTrue(running.isTriggeredState());
    }

    @Test
    public void canILeaveAsksTheServerAndShowsItsAnswer() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        settle(() -> service.components.contains(service.leaveAlarmComponent));
        // What the order screen's "left location" button sends while no leave request is open.
        WorkOrder order = new WorkOrder();
        order.setId(ORDER);
        Bundle args = new Bundle();
        args.putParcelable("extra_workorder", Parcels.wrap(order));
        args.putLong("extra_alarm_number", 0L);
        long raised = RestStubServer.data().latestSeq();
        new LeaveAlarmManager(app()).sendCommand(args, "can_leave_alarm");
        settle(() -> RestStubServer.data().latestSeq() > raised);
        // The server's answer arrives as a notification, fetched when its push comes in.
        new DeviceManager(app()).startNotificationPolling();
        Intent[] dialog = new Intent[1];
        settle(() -> (dialog[0] = startedActivity(GTADialogActivity.class)) != null);
        String shown = dialogMessage(dialog[0]);
        // Both of the order's tasks are still open, so leaving is refused, with the reason.
        assertTrue(shown, shown.contains("2 task(s) unresolved"));
        assertEquals(LeaveAlarmState.NOT_REQUESTED, service.leaveAlarmComponent.alarmStates.get(0).getAlarmState());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void panicTriggerLocksTheApp() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        settle(() -> service.components.contains(service.panicAlarmComponent));
        // The push-to-talk app reports its panic trigger raised.
        service.ixteVikComponent.emergencyUpdated(true, true, false, IxteVikAPI.TriggerStatus.PENDING, null);
        Intent[] lock = new Intent[1];
        settle(() -> (lock[0] = startedActivity(LockAppActivity.class)) != null);
        LockAppActivity screen = Robolectric.buildActivity(LockAppActivity.class, lock[0]).setup().get();
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertTrue(service.panicAlarmComponent.appLocked);
        assertTrue(Long.parseLong(AppSettings.getInstance().getString("EmergencyAlarmStart")) > 0);
    }
}
