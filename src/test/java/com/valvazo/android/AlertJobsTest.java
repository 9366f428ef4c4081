/*
 * Drives the app and its service against the REST stub server through four alert cases. A new work
 * order is notified, then notified again on a two-minute alarm until it is acknowledged. A panic
 * alarm test runs until the expiry the server gives. A foreground-service timeout posts a warning,
 * and a restart after the clock has been moved on posts an inactivity warning. Before each test
 * the user logs in on a shift and the service starts; afterwards the stub server stops and the app
 * ends. settle waits for a condition while the service works, and reissue finds the re-alert alarm
 * without consuming it.
 */
package com.valvazo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.google.gson.JsonArray;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;

import java.time.Instant;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import stubs.server.RestStubServer;
import unnamed.AppSettings;
import unnamed.Clock;
import unnamed.TestAlarmFragment;

/** Alert jobs: alarms that must be acknowledged, the panic alarm test and the inactivity warning. */
@RunWith(RobolectricTestRunner.class)
public class AlertJobsTest {
    /**
     * Shift the user takes at login; it is also the path of the work-order call and the key of the
     * server's panic alarm test records.
     */
    private static final String ANNA_SHIFT = "00000000-0000-4000-8000-000000000021";

    private static final String EXTRA_ROUND = "00000000-0000-4000-8000-000000000091";

    /**
     * Session id from the login answer, which the direct REST call in the first test needs.
     */
    private String session;

    private GTAService service;

    @Before
    public void logIn() throws Exception {
        session = JobsTestSupport.logInOnShift("anna", "anna-pass", ANNA_SHIFT).get("sessionId").getAsString();
        service = JobsTestSupport.startService();
    }

    @After
    public void stopServer() {
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    /** Hands the app's requests to the service, running its handler thread, until the condition holds. */
    private void settle(BooleanSupplier done) throws InterruptedException {
        // Every test waits on the panic alarm component's handler looper, whichever component its
        // condition checks.
        JobsTestSupport.runServiceUntil(service, service.panicAlarmComponent.handler.getLooper(), done);
    }

    @Test
    public void newAlarmIsNotifiedAgainEveryTwoMinutesUntilAcknowledged() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the notification component to be running before the order exists, so the poll
        // has something to notify through.
        settle(() -> service.components.contains(service.notificationComponent));
        // The alarm centre gives Anna's shift a new order; its push makes the app poll.
        String id = JobsTestSupport.call("/workshifts/" + ANNA_SHIFT + "/workorders", session,
                "{\"workSpecId\":\"" + EXTRA_ROUND + "\"}").getAsJsonObject().get("id").getAsString();
        // Polling is started directly, as the push would start it.
        new DeviceManager(app()).startNotificationPolling();
        ShadowNotificationManager notifications = shadowOf(app().getSystemService(NotificationManager.class));
        ShadowAlarmManager alarms = shadowOf(app().getSystemService(AlarmManager.class));
        // Notifications are posted under the hash of the work order id, so the same id finds the
        // first notice and its reissue.
        settle(() -> notifications.getNotification(id.hashCode()) != null);
        Notification first = notifications.getNotification(id.hashCode());
        // The reissue alarm is due 120000 ms, two minutes, after the current elapsed realtime.
        assertEquals(SystemClock.elapsedRealtime() + 120000, reissue(alarms).triggerAtTime);

        // Two minutes pass unanswered: the alarm is notified again and the next round is set.
        alarms.fireAlarm(reissue(alarms));
        JobsTestSupport.idle();
        // A different Notification object under the same id shows that the alert was posted again,
        // not left in place.
        assertNotSame(first, notifications.getNotification(id.hashCode()));
        assertEquals(SystemClock.elapsedRealtime() + 120000, reissue(alarms).triggerAtTime);

        // "Acknowledged" on the notification ends the rounds and tells the server.
        notifications.getNotification(id.hashCode()).actions[0].actionIntent.send();
        // The server's work orders gain "Acknowledged by" only after the app reports it, so the
        // checks below run after that round trip.
        settle(() -> RestStubServer.data().list("workOrders").toString().contains("Acknowledged by"));
        assertNull(notifications.getNotification(id.hashCode()));
        // Null here means no reissue alarm is scheduled any more.
        assertNull(reissue(alarms));
    }

    @Test
    public void panicTestRunsUntilTheExpiryTheServerGives() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> service.components.contains(service.panicAlarmComponent));
        // The work-shift screen's "test alarm" button opens the test screen.
        activity.showFragment(new TestAlarmFragment());
        JobsTestSupport.idle();
        TestAlarmFragment screen = (TestAlarmFragment) JobsTestSupport.shown(activity);
        screen.testAlarmButton.performClick();
        // The screen's expiry stays null until the server has answered the test request.
        settle(() -> screen.alarmExpires != null);
        JsonArray tests = RestStubServer.data().need("workShifts", ANNA_SHIFT, "Work shift").getAsJsonArray("panicAlarmTests");
        // The last entry of the shift's panic alarm tests is the one just created; its ISO-8601
        // expiry is parsed to a Date to compare with the screen.
        Date expires = Date.from(Instant.parse(tests.get(tests.size() - 1).getAsJsonObject().get("expires").getAsString()));
        // The screen shows the running test, with the panic button to press, until the server's expiry.
        assertEquals(expires, screen.alarmExpires);
        // An expiry more than a minute ahead means the test is still running when the screen is
        // checked.
        assertTrue(expires.getTime() > System.currentTimeMillis() + 60000);
        assertEquals(View.VISIBLE, screen.testAlarmContainer.getVisibility());
        // The button stays disabled while a test runs, so a second test cannot be started.
        assertFalse(screen.testAlarmButton.isEnabled());
    }

    @Test
    public void foregroundServiceTimeoutWarnsThatTheAppShutsDown() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        settle(() -> service.components.contains(service.notificationComponent));
        // The system ends the long-running location service (API 35's foreground-service time limit).
        service.onTimeout(1, 8);
        JobsTestSupport.idle();
        // The warning is looked up under notification id 834759, the same id the inactivity test
        // reads.
        Notification warning = shadowOf(app().getSystemService(NotificationManager.class)).getNotification(834759);
        assertEquals(app().getString(R.string.GTAPP_INACTIVITY_WARNING_SHUTTING_DOWN),
                warning.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // After the warning the service stops itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** The app's clock, which the test moves on by the given time. */
    @Implements(value = Clock.class, isInAndroidSdk = false)
    public static class LaterClock {
        /**
         * Offset in milliseconds; at zero the clock gives the real time.
         */
        static long later;

        @Implementation
        public static Date now() {
            return new Date(System.currentTimeMillis() + later);
        }
    }

    @Test
    @Config(shadows = LaterClock.class)
    public void serviceStartedFiveHoursAfterTheAppWasLastInTheForegroundWarnsOfInactivity() throws Exception {
        // Pausing and stopping the activity leaves the app out of the foreground before the clock
        // is moved.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        settle(() -> service.components.contains(service.notificationComponent));
        // 301 minutes is 18,060,000 ms, one minute past five hours, so the restart lies more than
        // five hours after the app was last in the foreground.
        LaterClock.later = TimeUnit.MINUTES.toMillis(301);
        // The system starts the service again.
        app().startService(new Intent(app(), GTAService.class));
        ShadowNotificationManager notifications = shadowOf(app().getSystemService(NotificationManager.class));
        settle(() -> notifications.getNotification(834759) != null);
        assertEquals(app().getString(R.string.GTAPP_INACTIVITY_WARNING),
                notifications.getNotification(834759).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** The scheduled re-alert of alarms awaiting acknowledgement (peeked, not consumed). */
    private static ShadowAlarmManager.ScheduledAlarm reissue(ShadowAlarmManager alarms) {
        // Only reads the scheduled list; the alarm stays scheduled.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // The reissue alarm is told apart from other alarms by the action of its saved intent.
            if ("com.valvazo.android.reissueAlarmAcknowledgementNotification".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) return alarm;
        }
        return null;
    }

    private static Application app() {
        // Robolectric's application for the current test.
        return RuntimeEnvironment.getApplication();
    }
}
