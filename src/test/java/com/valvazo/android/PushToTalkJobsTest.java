package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.dialogMessage;
import static com.valvazo.android.JobsTestSupport.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.ixtevik.android.service.IxteVikService;
import com.ixtevik.api.IxteVikAPI;
import com.ixtevik.api.ServiceAPI;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.IxteVikComponent.IxteVikComponent;
import com.valvazo.android.ui.activities.GTADialogActivity;
import com.valvazo.android.ui.activities.LockAppActivity;
import com.valvazo.android.ui.activities.SplashActivity;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.RestStubServer;
import unnamed.DashboardFragment;
import unnamed.DeviceItemView;
import unnamed.IxteVikFragment;

/** Push-to-talk jobs through the IxteVik app: log in with the shift's token, presence, talk bursts, panic alarm. */
@RunWith(RobolectricTestRunner.class)
public class PushToTalkJobsTest {
    private static final String ANNA_SHIFT = "00000000-0000-4000-8000-000000000021";
    private static final String CENTRAL_PATROL = "00000000-0000-4000-8000-000000000011";

    private GTAService service;
    /** The push-to-talk app's service, once the app has started it. */
    private IxteVikService ixteVik;
    /** The main screen, once the test has opened it. */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // Anna's account has push-to-talk; the IxteVik app is installed with its permission screen.
        RestStubServer.start(0);
        RestStubServer.data().db.getAsJsonObject("loginSettings").addProperty("enablePushToTalk", true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.ixtevik.android";
        info.versionCode = 600;
        shadowOf(app().getPackageManager()).installPackage(info);
        ComponentName permissions = new ComponentName("com.ixtevik.android", "com.ixtevik.android.PermissionsActivity");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(permissions);
        IntentFilter filter = new IntentFilter("com.ixtevik.android.service.REQUEST_PERMISSIONS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(permissions, filter);
        // The work area's push-to-talk account, which the IxteVik server knows.
        JsonObject token = new JsonObject();
        token.addProperty("tokenId", "ptt-central");
        token.addProperty("tokenSecret", "s3cret");
        token.addProperty("realm", "valvazo");
        RestStubServer.data().need("workAreas", CENTRAL_PATROL, "Work area").add("ixteVikUserToken", token);
        IxteVikService.reset();
        IxteVikService.accounts.put("ptt-central", "s3cret");

        JobsTestSupport.logInOnShift("anna", "anna-pass", ANNA_SHIFT);
        service = JobsTestSupport.startService();
        settle(() -> service.ixteVikComponent.started);
    }

    @After
    public void stopServer() {
        // The app run ends with its screen and service, which would otherwise go on asking and
        // answering the next test's IxteVik app.
        if (main != null) main.pause().stop().destroy();
        service.onDestroy();
        RestStubServer.stop();
        JobsTestSupport.endApp();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Once the service is online, opens the push-to-talk screen from the drawer and waits until it shows online too. */
    private IxteVikFragment openOnlineScreen() throws InterruptedException {
        settle(() -> service.ixteVikComponent.mode == IxteVikAPI.Mode.ONLINE);
        MainActivity activity = (main = Robolectric.buildActivity(MainActivity.class).setup()).get();
        // The drawer's item opens it once the service has told the main screen push-to-talk is on.
        settle(() -> activity.ixteVikEnabled);
        JobsTestSupport.openFromDrawer(activity, R.id.navigation_IxteVik);
        settle(() -> ((IxteVikFragment) JobsTestSupport.shown(activity)).mode == IxteVikAPI.Mode.ONLINE);
        return (IxteVikFragment) JobsTestSupport.shown(activity);
    }

    /**
     * Hands the requests the app sent to the service, and those to the IxteVik app's service to the
     * stand-in, running the service's handler, until the condition holds.
     */
    private void settle(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            Intent request;
            while ((request = shadowOf(app()).getNextStartedService()) != null) {
                String target = request.getComponent().getClassName();
                if (GTAService.class.getName().equals(target)) {
                    service.onStartCommand(request, 0, 1);
                } else if (IxteVikService.class.getName().equals(target)) {
                    if (ixteVik == null) ixteVik = Robolectric.buildService(IxteVikService.class, request).create().get();
                    ixteVik.onStartCommand(request, 0, 1);
                }
            }
            shadowOf(service.ixteVikComponent.handler.getLooper()).idle();
            JobsTestSupport.idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /**
     * The start screen asks the IxteVik app for its permissions; the user grants them there, and
     * the app then logs in to push-to-talk with the shift's token.
     */
    private void grantIxteVikPermissions() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.IntentForResult request = null;
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(splash).getNextStartedActivityForResult()) != null) {
            if ("com.ixtevik.android.service.REQUEST_PERMISSIONS".equals(next.intent.getAction())) request = next;
        }
        assertNotNull("IxteVik permissions not asked for", request);
        shadowOf(splash).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("extra_permissions_result", true));
        IxteVikComponent component = service.ixteVikComponent;
        IxteVikAPI.Connecting before = component.connecting;
        settle(() -> component.modeCommands != null && component.mode != null);
        // The login goes out a second after the authenticate request.
        shadowOf(component.handler.getLooper()).idleFor(Duration.ofMillis(1100));
        settle(() -> component.connecting != before);
    }

    @Test
    public void pushToTalkLogsInShowsPresenceAndTalks() throws Exception {
        IxteVikService.groupName = "Central";
        IxteVikService.lastSpeakerName = "Dana";
        IxteVikService.participants.add(ServiceAPI.createParticipant(IxteVikAPI.DeviceType.MOBILE, "cem", "p1", null, false, null, false, null, null));
        IxteVikService.participants.add(ServiceAPI.createParticipant(IxteVikAPI.DeviceType.MOBILE, "Bo", "p2", null, false, null, false, null, null));
        grantIxteVikPermissions();
        settle(() -> service.ixteVikComponent.mode == IxteVikAPI.Mode.ONLINE);
        // The token is sent to the push-to-talk app alone.
        Intent login = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (sent.getAction().endsWith(".AUTHENTICATION_LOGIN_WITH_TOKEN")) login = sent;
        }
        assertEquals("com.ixtevik.android", login.getPackage());

        // Home shows the push-to-talk tile enabled; it opens the push-to-talk screen.
        MainActivity activity = (main = Robolectric.buildActivity(MainActivity.class).setup()).get();
        settle(() -> ((DashboardFragment) JobsTestSupport.shown(activity)).walkieTalkieEnabled);
        GridView grid = JobsTestSupport.shown(activity).requireView().findViewById(R.id.gridview);
        DeviceItemView tile = null;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            DeviceItemView item = (DeviceItemView) grid.getAdapter().getView(i, null, grid);
            if (item.getButtonDefinition().type == 8) tile = item;
        }
        tile.performClick();
        settle(() -> JobsTestSupport.shown(activity) instanceof IxteVikFragment
                && ((IxteVikFragment) JobsTestSupport.shown(activity)).mode == IxteVikAPI.Mode.ONLINE
                && ((IxteVikFragment) JobsTestSupport.shown(activity)).speakerStatusView.getText().length() > 0);
        IxteVikFragment screen = (IxteVikFragment) JobsTestSupport.shown(activity);
        assertEquals(activity.getString(R.string.push_to_talk_online), screen.modeStatusView.getText().toString());
        assertEquals(View.VISIBLE, screen.pttFab.getVisibility());
        assertEquals("Bo\ncem", screen.presenceStatusView.getText().toString());
        assertTrue(screen.speakerStatusView.getText().toString().contains("Dana"));

        // Holding the talk button transmits; letting go stops.
        long now = SystemClock.uptimeMillis();
        screen.pttFab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        settle(() -> screen.transmissionStatusView.getText().toString().contains("TRANSMITTING"));
        screen.pttFab.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 5, 5, 0));
        settle(() -> screen.transmissionStatusView.getText().toString().contains("IDLE"));
    }

    @Test
    public void failedPushToTalkLoginsTellWhy() throws Exception {
        // The IxteVik server no longer takes the shift's token secret.
        IxteVikService.accounts.put("ptt-central", "renewed");
        grantIxteVikPermissions();
        assertEquals(app().getString(R.string.push_to_talk_unauthorized), dialogMessage(startedActivity(GTADialogActivity.class)));
        // Asked again without a network, the login can't reach the server.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        grantIxteVikPermissions();
        assertEquals(app().getString(R.string.push_to_talk_no_network), dialogMessage(startedActivity(GTADialogActivity.class)));
        assertEquals(IxteVikAPI.Mode.OFFLINE, service.ixteVikComponent.mode);
    }

    @Test
    public void panicButtonHeldOnThePushToTalkScreenLocksTheAppUntilTheAlarmIsCleared() throws Exception {
        // Anna's push-to-talk account carries the alarm action.
        IxteVikService.actionLabels.add(new IxteVikService.Label(IxteVikAPI.ActionType.ALARM, "Alarm"));
        grantIxteVikPermissions();
        IxteVikFragment screen = openOnlineScreen();
        assertEquals(View.VISIBLE, screen.panicFab.getVisibility());

        // Held for three seconds, the panic button raises the alarm in the IxteVik app.
        screen.panicFab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The hold is timed on the wall clock, the button re-checking it every 10 ms.
        settle(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return screen.panicRunnable.flag;
        });
        Intent[] lock = new Intent[1];
        settle(() -> (lock[0] = startedActivity(LockAppActivity.class)) != null);
        assertTrue(service.panicAlarmComponent.appLocked);
        LockAppActivity lockScreen = Robolectric.buildActivity(LockAppActivity.class, lock[0]).setup().get();

        // The alarm is cleared in the IxteVik app: the lock screen gives way to the main screen.
        app().sendBroadcast(new Intent("com.ixtevik.android.action.CLEAR_ALARM"));
        settle(lockScreen::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(lockScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPanicPressThatIsCancelledRaisesNoAlarm() throws Exception {
        IxteVikService.actionLabels.add(new IxteVikService.Label(IxteVikAPI.ActionType.ALARM, "Alarm"));
        grantIxteVikPermissions();
        IxteVikFragment screen = openOnlineScreen();
        // The list around the button takes the touch over, as when the user starts to scroll.
        screen.panicFab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        screen.panicFab.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        // Well past the three seconds that a held button needs.
        long end = System.currentTimeMillis() + 4000;
        settle(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return System.currentTimeMillis() > end;
        });
        assertNull(startedActivity(LockAppActivity.class));
        assertFalse(service.panicAlarmComponent.appLocked);
    }

    @Test
    public void queueButtonAsksToJoinTheDispatchQueue() throws Exception {
        IxteVikService.actionLabels.add(new IxteVikService.QueueAction("Queue"));
        grantIxteVikPermissions();
        IxteVikFragment screen = openOnlineScreen();

        screen.queueButton.performClick();
        settle(() -> app().getString(R.string.queue_request_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("ptt-central"), IxteVikService.queue);
        assertEquals(View.VISIBLE, screen.queueStateView.getVisibility());
    }
}
