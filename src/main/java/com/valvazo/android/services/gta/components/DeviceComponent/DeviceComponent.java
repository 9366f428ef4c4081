/*
 * Runs the device-side service component. It keeps a recurring ping alarm whose delay follows the
 * GPS-tracking and alarm settings, reacts to authentication, activity, workshift, IxteVik and
 * device-key events, and registers the intent actions for pairing, instance URLs and service
 * checks. onStart wires up the listeners, broadcast receivers and bus subscription, and onStop
 * removes them, so the two calls must come in pairs. Public fields such as pairingState,
 * deviceManager, lastCheckServiceDate and awarenessBackupRunnable are state shared with the action
 * classes. createAwarenessPing gathers device, workshift and location values into the ping DTO and
 * caches its JSON.
 */
package com.valvazo.android.services.gta.components.DeviceComponent;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;

import com.ixtevik.api.IxteVikAPI;
import com.valvazo.android.App;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.helpers.StatisticsHelper;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager;
import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationManager;
import com.valvazo.android.services.gta.components.AuthenticationComponent.LoginState;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.DeviceComponent.support.LocationValueManager;
import com.valvazo.android.services.gta.components.GTANotificationComponent.GTANotificationManager;
import com.valvazo.android.services.gta.components.IxteVikComponent.IxteVikManager;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.TimerAlarmState;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.event.EventManager;
import com.valvazo.android.services.support.event.eventbus.RxBusProvider;
import com.valvazo.android.services.support.event.events.ActiveWorkshiftChangedEvent;
import com.valvazo.android.services.support.event.events.DeviceKeyChangedEvent;
import com.valvazo.android.services.support.task.GenericRestTaskHandler;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.Task;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import unnamed.AppSettings;
import unnamed.Cache;
import unnamed.Clock;
import unnamed.DeviceKeyChangedHandler;
import unnamed.DevicePingReceiver;
import unnamed.IconFont;
import unnamed.InactivityPreferences;
import unnamed.PairingState;
import unnamed.PeriodicTask;
import unnamed.ScreenState;
import rx.Subscription;
import unnamed.SubscriptionGroup;

public class DeviceComponent extends BaseServiceComponent implements
        AuthenticationManager.IAuthentication,
        ActivityManager.IActivity,
        EventManager.IActiveWorkshiftChanged,
        IxteVikManager.IIxteVik {

    public final PreferencesHelper helper;
    public final DeviceManager deviceManager;
    public final AuthenticationManager authenticationManager;
    public final ActivityManager activityManager;
    public final WorkDataManager workDataManager;
    public final IxteVikManager ixteVikManager;
    public final GenericRestTaskHandler restTaskHandler;

    public final DevicePingReceiver screenStateReceiver;
    public final DevicePingReceiver pollingAlarmReceiver;
    public final PairingState pairingState;
    public final InactivityPreferences settingsStore;

    /**
     * Heartbeat backup task. It is started when a workshift begins and a heartbeat number is
     * configured, and it is stopped when the shift ends, on logout, or on a failed-authentication
     * state.
     */
    public final PeriodicTask awarenessBackupRunnable;

    /**
     * Its action string matches the filter registered for pollingAlarmReceiver in onStart, so that
     * receiver gets the broadcast when the alarm fires.
     */
    public final PendingIntent pingAlarmIntent;
    public final EventManager eventManager;
    /**
     * Created in onStart and unsubscribed in onStop; onStop before onStart would hit a null here.
     */
    public SubscriptionGroup subscriptions;

    /**
     * Latest activity time from onLatestActivity; it is added to pings only when non-null.
     */
    public Date awarenessDate = null;
    public String deviceKey;
    public String heartbeatConfig;
    /**
     * Throttle timestamp read and written by CheckServiceUrlAction.
     */
    public Date lastCheckServiceDate = null;
    /**
     * Compared in schedulePingAlarm: a gap above 5000 ms shortens the next delay by 3000 ms.
     */
    public long lastPingTimeMillis, previousPingTimeMillis;
    /**
     * Taken from "HeartbeatMinutes", with 10 used when the setting is missing or zero.
     */
    public int heartbeatMinutes;

    public DeviceComponent(Context context, Handler handler, PairingState pairingState, InactivityPreferences settingsStore) {
        super(context, handler, DeviceComponent.class.getSimpleName());

        // The second constructor argument selects the behaviour of the shared DevicePingReceiver and
        // PeriodicTask types: 0 for polling, 1 for screen state or awareness backup.
        this.pollingAlarmReceiver = new DevicePingReceiver(this, 0);
        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there; FLAG_UPDATE_CURRENT reuses an existing matching intent.
        int pendingIntentFlags = android.os.Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        this.pingAlarmIntent = PendingIntent.getBroadcast(this.context, 123456, new Intent("FILTER_NOTIFICATION_POLLING_ALARM"), pendingIntentFlags);
        this.awarenessBackupRunnable = new PeriodicTask(this, 1);
        this.eventManager = new EventManager();
        this.screenStateReceiver = new DevicePingReceiver(this, 1);
        this.deviceManager = new DeviceManager(context);
        new GTANotificationManager(context, "GTANotificationManager");
        this.helper = new PreferencesHelper();
        this.authenticationManager = new AuthenticationManager(this.context);
        this.activityManager = new ActivityManager(this.context);
        this.restTaskHandler = new GenericRestTaskHandler(this.context);
        this.workDataManager = new WorkDataManager(this.context);
        this.ixteVikManager = new IxteVikManager(this.context);
        this.pairingState = pairingState;
        this.settingsStore = settingsStore;
    }

    /**
     * Chooses the next ping delay and arms the alarm through Cache.setAlarm. With GPS tracking on,
     * an active emergency or a triggered timer uses the panic interval, an initiated timer uses
     * the timer interval, and anything else uses the normal interval. With tracking off,
     * pingSeconds is used, defaulting to 60. Example: tracking off and pingSeconds 30 give 30000
     * ms; if the last two pings were 7000 ms apart, the delay drops to 27000.
     */
    public final void schedulePingAlarm(boolean applyCompensation) {
        AppSettings settings = AppSettings.getInstance();
        Boolean allowGpsTracking = settings.getBoolean("AllowGpsTracking");
        long intervalMillis;
        String logMessage;

        // A missing setting counts as tracking disabled.
        if (allowGpsTracking == null) {
            allowGpsTracking = Boolean.FALSE;
        }

        if (allowGpsTracking) {
            Context ctx = this.context;
            PreferencesHelper.getInstance().getClass();
            TimerAlarmState currentTimerState = PreferencesHelper.getTimerAlarmState(ctx);
            // The emergency test comes first, so an active emergency wins over an initiated timer.
            if (settings.isEmergencyAlarmActive() || (currentTimerState != null && currentTimerState.isTriggeredState())) {
                intervalMillis = settings.getGpsIntervalPanicSeconds() * 1000L;
                logMessage = "startPingAwareness() Panic alarm and GPS tracking. Using gpsIntervalPanicSeconds.";
            } else if (currentTimerState != null && currentTimerState.isInitiatedState()) {
                intervalMillis = settings.getGpsIntervalTimerAlarmSeconds() * 1000L;
                logMessage = "startPingAwareness() Timer alarm and GPS tracking. Using gpsIntervalTimerAlarmSeconds.";
            } else {
                intervalMillis = settings.getGpsIntervalNormalSeconds() * 1000L;
                logMessage = "startPingAwareness() GPS tracking. Using gpsIntervalNormalSeconds.";
            }
        } else {
            Integer pingSeconds = settings.getInteger("pingSeconds");
            if (pingSeconds == null || pingSeconds == 0) {
                pingSeconds = 60;
            }
            intervalMillis = pingSeconds * 1000L;
            logMessage = "startPingAwareness() No GPS tracking. Using pingSeconds";
        }

        if (this.lastPingTimeMillis - this.previousPingTimeMillis > 5000) {
            intervalMillis -= 3000;
            // The clamp keeps short intervals from going negative, e.g. 2000 ms minus 3000 becomes
            // 0.
            if (intervalMillis < 0) {
                intervalMillis = 0;
            }
            logMessage = (logMessage + " Compensating delay: " + 3000 + " seconds. ");
        }

        // true schedules the next ping immediately
        if (applyCompensation) {
            intervalMillis = 0;
        }


        AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        Cache.setAlarm(alarmManager, intervalMillis, this.pingAlarmIntent);
    }

    /**
     * Listener callbacks that this component receives but does not act on.
     */
    @Override public final void callStatus(Date time, boolean isInCall) {}
    @Override public final void modeStatus(IxteVikAPI.Mode newMode) {}
    @Override public final void presenceUpdated(IxteVikAPI.Presence presence) {}
    @Override public final void talkburstUpdated(IxteVikAPI.Talkburst talkburst) {}
    @Override public final void connectingUpdated(IxteVikAPI.Connecting connecting) {}
    @Override public final void queueResult(IxteVikAPI.ActionPerformResult actionPerformResult) {}
    @Override public final void onAuthCheck(int requestId) {}
    @Override public final void onActivityEvents(List events) {}
    @Override public final void queueState(String queueState, Date lastUpdated) {}

    @Override
    public final void onLatestActivity(Date date, int activityType) {
        if (date == null) {
            App app = App.instance;
        } else {
            DateFormat.getDateTimeInstance().format(date);
        }

        this.awarenessDate = date;

        if (6 == activityType) {
            this.deviceManager.startNotificationPolling();
        }
    }

    @Override
    public final void emergencyUpdated(boolean isEmergency, boolean isPanicEmergency, boolean isQuietAlarm, IxteVikAPI.TriggerStatus previousStatus, IxteVikAPI.TriggerStatus newStatus) {
        // Any emergency change reschedules with a computed delay, so the ping interval follows the
        // new panic or normal state.
        schedulePingAlarm(false);
    }

    @Override
    public final void onActiveWorkshiftChanged(ActiveWorkshiftChangedEvent event) {
        PeriodicTask backupRunnable = this.awarenessBackupRunnable;
        if (event.workshiftId != null) {
            AppSettings settings = AppSettings.getInstance();
            Integer heartbeatMinutesSetting = settings.getInteger("HeartbeatMinutes");
            this.heartbeatMinutes = (heartbeatMinutesSetting == null || heartbeatMinutesSetting == 0) ? 10 : heartbeatMinutesSetting;
            // The assignment inside the test stores heartbeatConfig even when it is null.
            if ((this.heartbeatConfig = settings.getHeartbeatNumber()) != null) {
                // Start the awareness backup runnable unless it is already running
                BaseServiceComponent owner = (DeviceComponent) backupRunnable.component;
                // alreadyStarted prevents posting the runnable twice when the workshift event
                // repeats.
                if (backupRunnable.alreadyStarted) {
                    owner.logMessage("AwarenessBackupRunnable is already running.");
                } else {
                    backupRunnable.shouldStop = false;
                    backupRunnable.alreadyStarted = true;
                    // The flags are reset before posting; the first run comes 15000 ms after the
                    // shift starts.
                    backupRunnable.lastTime = System.currentTimeMillis();
                    ((DeviceComponent) backupRunnable.component).handler.postDelayed(backupRunnable, 15000L);
                }
            }
            schedulePingAlarm(true);
        } else {
            backupRunnable.stop();
        }
    }

    @Override
    public final void onTaskFailure(int requestId, Task task) {
        // REST task failures also go to restTaskHandler, after the base handling runs.
        super.onTaskFailure(requestId, task);
        if (task instanceof RestTask) {
            this.restTaskHandler.handleResult((RestTask) task);
        }
    }

    @Override
    public final void onLogout(int requestId, boolean success) {
        // Stops the heartbeat backup and overwrites the cached ping JSON with GsonHelper's
        // serialization of null.
        this.awarenessBackupRunnable.stop();
        String pingJson = GsonHelper.toJson(null);
        PreferencesHelper.putString(this.context, "prefs_ping_awareness", pingJson);
    }

    @Override
    public final void onLoginState(LoginState loginState) {
        // Null states are ignored entirely.
        if (loginState == null) return;

        if (loginState.isAuthenticationFailedState()) {
            this.awarenessBackupRunnable.stop();
        }

        // Every non-null login state pings at once and then writes null to the three statistics
        // date preferences.
        schedulePingAlarm(true);

        Context ctx = this.context;
        StatisticsHelper.saveDates(ctx, null, "preference_awareness_dates");
        StatisticsHelper.saveDates(ctx, null, "preference_location_dates");
        StatisticsHelper.saveDates(ctx, null, "preference_heartbeat_dates");
    }

    @Override
    public final void onStart() {
        // Listeners are set before the latest-activity request, whose answer arrives through
        // onLatestActivity. The polling receiver is registered before the first alarm is armed.
        super.onStart();
        AppSettings settings = AppSettings.getInstance();
        this.deviceKey = settings.getDeviceKey();
        this.authenticationManager.setListener(this);
        this.activityManager.setListener(this);
        App app = App.instance;
        this.activityManager.sendRequest(null, "latest_activity");

        // On API 33 and later, a runtime receiver for app broadcasts must declare whether it is
        // exported; RECEIVER_NOT_EXPORTED keeps the polling broadcast inside the app.
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(this.pollingAlarmReceiver, new IntentFilter("FILTER_NOTIFICATION_POLLING_ALARM"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(this.pollingAlarmReceiver, new IntentFilter("FILTER_NOTIFICATION_POLLING_ALARM"));
        }

        schedulePingAlarm(true);

        SubscriptionGroup subscriptionGroup = new SubscriptionGroup(new Subscription[]{
                RxBusProvider.bus.observe(DeviceKeyChangedEvent.class).subscribe(new DeviceKeyChangedHandler(this, 9))
        });
        this.subscriptions = subscriptionGroup;

        this.eventManager.subscribeActiveWorkshiftChanged(this);
        this.ixteVikManager.setListener(this);

        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // SCREEN_ON and SCREEN_OFF are protected system broadcasts, so this registration carries
        // no export flag.
        this.context.registerReceiver(this.screenStateReceiver, screenFilter);

        PowerManager powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
        powerManager.isInteractive();

        // Adds a screen-state entry to the statistics on each start.
        ScreenState screenState = new ScreenState();
        StatisticsHelper.addScreenState(this.context, screenState);
    }

    @Override
    public final void onStop() {
        // Undoes each registration made in onStart. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so this must follow a
        // completed onStart.
        super.onStop();
        this.subscriptions.unsubscribe();
        this.authenticationManager.clearListener();
        this.activityManager.clearListener();

        this.context.unregisterReceiver(this.pollingAlarmReceiver);
        this.eventManager.unsubscribeActiveWorkshiftChanged();
        this.ixteVikManager.clearListener();
        this.context.unregisterReceiver(this.screenStateReceiver);
    }

    @Override
    public final void registerActions() {
        // Each action binds itself to its intent action name in its own constructor; nine actions
        // are added here.
        super.registerActions();
        addAction2(new InstanceUrlAction(this));
        addAction2(new ResetPairingAction(this));
        addAction2(new NotificationPollAction(this));
        addAction2(new PhoneHomeAction(this));
        addAction2(new DebugPairDeviceAction(this));
        addAction2(new PairDeviceAction(this));
        addAction2(new ChangeInstanceUrlAction(this));
        addAction2(new CheckServiceUrlAction(this));
        addAction2(new PingAwarenessAction(this));
    }

    /**
     * Builds the awareness ping from the clock, battery level, device key, last changes-sync time,
     * active workshift and the LocationValueManager singleton. Failures while reading the
     * workshift or the client location are logged, and the ping is still built without those
     * fields. The finished ping's JSON is saved to "prefs_ping_awareness", the same key that
     * onLogout overwrites.
     */
    public final Dto.AwarenessPing createAwarenessPing() {
        PreferencesHelper helper = this.helper;
        helper.getClass();
        Context ctx = this.context;
        Date latestSyncTime = PreferencesHelper.getDate(ctx, "prefs_latest_changes_sync_time");
        Dto.AwarenessPing awarenessPing = new Dto.AwarenessPing();
        awarenessPing.setDeviceTime(Clock.now());
        awarenessPing.setBatteryLevel((int) IconFont.getBatteryLevel(ctx));
        // Holds the key read in onStart, so it is null if onStart has not run.
        awarenessPing.setDeviceKey(this.deviceKey);
        awarenessPing.setLatestSyncTime(latestSyncTime);

        try {
            String workShiftId = AppSettings.getInstance().getActiveWorkshiftId();
            if (!TextUtils.isEmpty(workShiftId)) {
                awarenessPing.setWorkshiftId(workShiftId);
            }
        } catch (Exception e) {
            logError(e);
        }

        LocationValueManager locationValueManager = LocationValueManager.getInstance();
        try {
            String clientLocationId = locationValueManager.clientLocationId;
            // The location time is set only together with a client location id.
            if (clientLocationId != null) {
                awarenessPing.setClientLocationId(clientLocationId);
                awarenessPing.setLatestLocationTime(locationValueManager.updatedAt);
            }
            Date activityDate = this.awarenessDate;
            if (activityDate != null) {
                awarenessPing.setLatestActivityTime(activityDate);
            }
        } catch (Exception e) {
            logError(e);
        }

        // These position fields are copied outside any try block, so an exception here reaches the
        // caller.
        awarenessPing.setLatestPositionTime(locationValueManager.createdAt);
        awarenessPing.setLatitude(locationValueManager.latitude);
        awarenessPing.setLongitude(locationValueManager.longitude);
        // Altitude is converted only when present, keeping null as null.
        awarenessPing.setAltitude(locationValueManager.altitude == null ? null : locationValueManager.altitude.doubleValue());
        awarenessPing.setSpeed(locationValueManager.speed);
        awarenessPing.setPositionAccuracy(java.math.BigDecimal.valueOf(locationValueManager.accuracy));
        awarenessPing.setBearing(locationValueManager.bearing);

        String pingJson = GsonHelper.toJson(awarenessPing);
        PreferencesHelper.putString(ctx, "prefs_ping_awareness", pingJson);

        return awarenessPing;
    }
}
