/*
 * Keeps a timer alarm moving through states 0 to 5 (not initiated, initiated, updated, cancelled,
 * triggered, finished). Each state is persisted, queued for the server as a change record and
 * published to clients through PanicAlarmManager responses. changeAlarmState changes
 * timerAlarmState and then always runs updateTimerAlarm, which broadcasts the state, arms the
 * confirmation tasks, starts or stops pinging and requests location tracking. IxteVik emergency
 * callbacks lock the app and, when the trigger is released, finish a triggered alarm. onStart
 * restores a saved alarm, and onNotification applies server confirmations and finishes.
 */
package com.valvazo.android.services.gta.components.PanicAlarmComponent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ixtevik.api.IxteVikAPI;
import com.valvazo.android.App;
import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.data.repository.notification.model.WorkShiftTimerAlarmResponse;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.GTAServiceManager;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationManager;
import com.valvazo.android.services.gta.components.IxteVikComponent.IxteVikManager;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.ui.activities.LockAppActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

import unnamed.AlarmTimerTask;
import unnamed.AppSettings;
import unnamed.Clock;
import unnamed.DeadlineTicker;
import org.parceler.Parcels;
import unnamed.PingTask;
import unnamed.WorkAreaRepository;

/**
 * Keeps the timer alarm and panic trigger state for the service. It drives the tracking and
 * awareness messages, reacts to IxteVik trigger events, and republishes its state through
 * PanicAlarmManager.
 */
public class PanicAlarmComponent extends BaseServiceComponent implements IxteVikManager.IIxteVik,
        DialogInterface.OnClickListener, IxteVikAPI.ModeStatus, GTAServiceManager.IGTAService {

    /**
     * Its listener is set in onStart and cleared in onStop; it asks for the alarm state at start
     * and executes the alarm on a push-to-talk trigger.
     */
    public final IxteVikManager ixteVikManager;

    public final GTAServiceManager gtaServiceManager;

    public final ActivityManager activityManager;

    /**
     * Outgoing channel: every state, progress, test and lock change is sent through its
     * sendResponse.
     */
    public final PanicAlarmManager panicAlarmManager;

    /**
     * The one mutable alarm state; it is updated in place, also read by pingTask through its
     * component, and parcelled and serialized again on each update.
     */
    public final TimerAlarmState timerAlarmState = new TimerAlarmState();

    /**
     * Its running and stopped flags are driven only by updateTimerAlarm, which posts or cancels it
     * on this component.
     */
    public final PingTask pingTask = new PingTask(this);

    public final DeadlineTicker expiryTask = new DeadlineTicker(this, 3);

    /**
     * Posted 10 seconds after a cancelled state is sent, and withdrawn by onNotification when the
     * server echoes the same alarm timer id.
     */
    public final AlarmTimerTask cancelTask = new AlarmTimerTask(this, 0);

    /**
     * Same confirmation scheme as cancelTask, but for updated states.
     */
    public final AlarmTimerTask updateTask = new AlarmTimerTask(this, 1);

    /**
     * emergencyUpdated deactivates a running test on release only while this is non-null.
     */
    public String testAlarmId;

    public Date testStartedAt;

    /**
     * Test trigger presses are tracked only while this lies in the future.
     */
    public Date testExpiresAt;

    /**
     * Set by a press during the test window; cleared when the release sends the inactivate
     * request, so each press yields one request.
     */
    public boolean testTriggered;

    /**
     * True until the first emergency event with emergencyActive; that first event opens or closes
     * the lock from the trigger alone.
     */
    public boolean initialState = true;

    /**
     * While true, a new open keeps the stored EmergencyAlarmStart time instead of overwriting it.
     */
    public boolean appLocked = false;

    /**
     * Holds triggerAvailable from onPttStateReceived and selects which branch emergencyUpdated
     * uses.
     */
    public boolean emergencyActive;

    public boolean panicEnabled;

    /**
     * Last trigger status seen, so that PENDING opens the lock only on the change into it.
     */
    public IxteVikAPI.TriggerStatus triggerStatus;

    /**
     * Seeded from the persisted emergency-alarm flag; flipped on each open or close.
     */
    public boolean wasEmergencyActive;

    public PanicAlarmComponent(Context context, Handler component, ActivityManager activityManager) {
        super(context, component, "PanicAlarmComponent");
        panicAlarmManager = new PanicAlarmManager(context);
        this.activityManager = activityManager;
        ixteVikManager = new IxteVikManager(context);
        gtaServiceManager = new GTAServiceManager(context);
        wasEmergencyActive = AppSettings.getInstance().isEmergencyAlarmActive();
    }

    /**
     * Publishes the test state only when test panic alarms are enabled; a missing tested-once flag
     * counts as false, and either date may be null.
     */
    public final void sendTestAlarmState() {
        Boolean tbb = AppSettings.getInstance().getBoolean("EmergencyAlarmTestedOnce");
        boolean bal = tbb == null ? false : tbb;

        if (AppSettings.getInstance().isEnableTestPanicAlarm()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("extra_test_alarm_has_been_tested_once", bal);
            bundle.putSerializable("extra_test_alarm_expires", testExpiresAt);
            bundle.putSerializable("extra_test_alarm_started", testStartedAt);
            panicAlarmManager.sendResponse(bundle, "test");
        }
    }

    @Override
    public final void onPttStateReceived(boolean active, boolean triggerAvailable, boolean panicAllowed) {
        // Both flags are stored on every call, even when no test state is sent.
        emergencyActive = triggerAvailable;
        panicEnabled = panicAllowed;

        Boolean tbb = AppSettings.getInstance().getBoolean("EmergencyAlarmTestedOnce");
        // True when the tested-once flag is missing or false, so the test state goes out only to
        // users who have not tested yet.
        boolean bal = tbb == null ? true : !tbb;

        if (bal && active && panicAllowed) {
            sendTestAlarmState();
        }
    }

    /**
     * Clients always get the full parcelled state; remaining seconds follow only while the
     * countdown is live (initiated or updated).
     */
    public final void saveTimerAlarmState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_timer_alarm_state", Parcels.wrap(timerAlarmState));
        panicAlarmManager.sendResponse(bundle, "pa_timer_alarm_state");
        if (timerAlarmState.isInitiatedState() | timerAlarmState.isUpdatedState()) {
            panicAlarmManager.sendTimerAlarmProgress(timerAlarmState.getToTriggerSeconds());
        }
    }

    /**
     * Runs after every state change: it publishes, arms confirmation, queues the transaction,
     * adjusts pinging, persists, and then requests tracking for the state.
     */
    public final void updateTimerAlarm() {
        TimerAlarmState state = timerAlarmState;

        saveTimerAlarmState();

        // Re-armed here; stopped in onNotification when the server reports the same id
        if (state.isCancelledState()) {
            String id = state.getAlarmTimerId();
            BaseServiceComponent component = cancelTask.component;
            // Removes any earlier pending post before re-arming, so at most one confirmation per
            // task waits and its confirmed flag starts false.
            component.cancel(cancelTask);
            cancelTask.confirmed = false;
            cancelTask.alarmTimerId = id;
            component.postDelayed(cancelTask, 10000L);
        } else if (state.isUpdatedState()) {
            String id = state.getAlarmTimerId();
            BaseServiceComponent component = updateTask.component;
            component.cancel(updateTask);
            updateTask.confirmed = false;
            updateTask.alarmTimerId = id;
            component.postDelayed(updateTask, 10000L);
        }

        // A not-initiated state is never sent to the server; every other state becomes a stored
        // change with a fresh random request token below 10000000.
        if (!state.isNotInitiatedState()) {
            Dto.TimerAlarmTransaction transaction = new Dto.TimerAlarmTransaction();
            transaction.setId(state.getAlarmTimerId());
            transaction.setAlarmToken(state.getAlarmToken());
            transaction.setRequestToken(new Random().nextInt(10000000));
            transaction.setDeviceTime(state.getDeviceTime());
            transaction.setTriggerTime(state.getTriggerTime());
            transaction.setState(state.getState());
            transaction.setDescription(state.getDescription());
            transaction.setReasonCode(state.getReasonCode());
            transaction.setWorkShiftId(AppSettings.getInstance().getActiveWorkshiftId());
            transaction.clearWorkOrderId();

            // Attaches the last awareness ping stored in preferences as JSON.
            Dto.AwarenessPing ping = (Dto.AwarenessPing) GsonHelper.fromJson(Dto.AwarenessPing.class,
                    PreferencesHelper.getInstance().getString(context, "prefs_ping_awareness", ""));
            transaction.setAwareness(ping);
            transaction.setReasonCode(state.getReasonCode());
            new ChangesManager(context).storeChangeData(transaction, "timer_alarm_transaction", true);
        }

        // The owner is this component, since pingTask was built with this.
        PanicAlarmComponent owner = (PanicAlarmComponent) pingTask.component;
        TimerAlarmState current = owner.timerAlarmState;
        // Pinging stops outside initiated or updated. It starts only when not already running, so
        // repeated updates never post it twice.
        if (!current.isInitiatedState() && !current.isUpdatedState()) {
            pingTask.stopped = true;
            pingTask.running = false;
            owner.cancel(pingTask);
        } else if (!pingTask.running) {
            pingTask.running = true;
            pingTask.stopped = false;
            // Example: 300 seconds to trigger is under 600, so the first ping runs after 250 ms;
            // 900 seconds gives 4000 ms.
            long delayInMillis = owner.timerAlarmState.getToTriggerSeconds() < 600 ? 250L : 4000L;

            owner.postDelayed(pingTask, delayInMillis);
        }

        PreferencesHelper.getInstance().putString(context, "prefs_timer_alarm_state", GsonHelper.toJson(state));

        // The workshift is looked up only when an active id exists; a null stays null and selects
        // the first branch.
        Workshift workshift = null;
        String activeWorkShiftId = AppSettings.getInstance().getActiveWorkshiftId();
        if (activeWorkShiftId != null) {
            workshift = WorkAreaRepository.getInstance().getWorkshift(activeWorkShiftId);
        }
        // Without push-to-talk panic on an active tokened workshift, this device drives trigger
        // and finish tracking itself. In the other branch, only initiate and cancel are handled,
        // and triggering goes through IxteVik in changeAlarmState.
        if (!AppSettings.getInstance().isEnablePushToTalk() || !panicEnabled || workshift == null || workshift.getTokenId() == null) {
            // States 0 and 2 send no tracking request. Every other listed state also restarts ping
            // awareness.
            switch (state.getState()) {
                case 1: // initiated
                    new GTALocationManager(context).sendRequest(null, "activate_timer_alarm_tracking");
                    new DeviceManager(context).sendRequest(null, "start_ping_awareness");
                    break;
                case 3: // cancelled
                case 5: // finished
                    new GTALocationManager(context).sendRequest(null, "deactivate_panic_or_timer_alarm_tracking");
                    new DeviceManager(context).sendRequest(null, "start_ping_awareness");
                    break;
                case 4: // triggered
                    new GTALocationManager(context).sendRequest(null, "activate_panic_alarm_tracking");
                    new DeviceManager(context).sendRequest(null, "start_ping_awareness");
                    break;
                default:
                    break;
            }
        } else {
            // In this branch, triggered and finished send nothing here, because triggering goes
            // through IxteVik in changeAlarmState.
            switch (state.getState()) {
                case 3: // cancelled
                    new GTALocationManager(context).sendRequest(null, "deactivate_panic_or_timer_alarm_tracking");
                    new DeviceManager(context).sendRequest(null, "start_ping_awareness");
                    break;
                case 1: // initiated
                    new GTALocationManager(context).sendRequest(null, "activate_timer_alarm_tracking");
                    new DeviceManager(context).sendRequest(null, "start_ping_awareness");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * timeLeft is seconds from now to trigger; time becomes the description; timeout, sMode and
     * startUp set reminder, silent reminder and auto-start. Values outside 0 to 5 change nothing
     * but still republish.
     */
    public final void changeAlarmState(int alarmState, int timeLeft, String time, boolean timeout, boolean sMode, boolean startUp) {
        TimerAlarmState.toString(alarmState);
        TimerAlarmState state = timerAlarmState;
        Date now;
        Date triggerTime;

        if (alarmState == 0) { // not initiated
            // Clears every field before setting state 0.
            timerAlarmState.resetState();
            timerAlarmState.setState(alarmState);
        } else if (alarmState == 1) { // initiated
            state.setState(alarmState);
            // Each initiation gets a new id and token, so server confirmations never match a
            // previous alarm.
            state.setAlarmTimerId(UUID.randomUUID().toString());
            state.setAlarmToken(new Random().nextInt(10000000));
            state.setDescription(time);
            now = Clock.now();
            state.setDeviceTime(now);
            triggerTime = null;
            // If Clock.now() returns null, the trigger time stays null. Example: now 12:00:00 and
            // timeLeft 900 give 12:15:00.
            if (now != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(now);
                calendar.add(Calendar.SECOND, timeLeft);
                triggerTime = calendar.getTime();
            }
            state.setTriggerTime(triggerTime);
            state.setReminderEnabled(timeout);
            state.setSilentReminder(sMode);
            state.setStartedAutomatically(startUp);
        } else if (alarmState == 2) { // updated
            // An update with no running countdown is ignored, though updateTimerAlarm below still
            // republishes the unchanged state.
            if (state.isInitiatedState() || state.isUpdatedState()) {
                state.setState(alarmState);
                now = Clock.now();
                state.setDeviceTime(now);
                triggerTime = null;
                if (now != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(now);
                    calendar.add(Calendar.SECOND, timeLeft);
                    triggerTime = calendar.getTime();
                }
                state.setTriggerTime(triggerTime);
            }
        } else if (alarmState == 4) { // triggered
            state.setState(alarmState);

            Workshift workshift = null;
            String activeWorkShiftId = AppSettings.getInstance().getActiveWorkshiftId();
            if (activeWorkShiftId != null) {
                workshift = WorkAreaRepository.getInstance().getWorkshift(activeWorkShiftId);
            }
            // This condition mirrors the one in updateTimerAlarm. Only a push-to-talk panic setup
            // forwards the trigger to IxteVik.
            if (AppSettings.getInstance().isEnablePushToTalk() && panicEnabled && workshift != null && workshift.getTokenId() != null) {
                ixteVikManager.sendRequest(null, "execute_alarm");
            }
        } else if (alarmState == 3) { // cancelled
            state.setState(alarmState);
        } else if (alarmState == 5) { // finished
            state.setState(alarmState);
        }

        // Publishes the new state, even a terminal one, before any reset.
        updateTimerAlarm();

        // A cancelled or finished state is sent once, then this call resets to 0 and publishes and
        // persists that. State 0 does not recurse again.
        if (state.isCancelledState() || state.isFinishedState()) {
            changeAlarmState(0, 0, null, true, false, false);
        }
    }

    @Override
    public final boolean accepts(RemoteNotificationContainer notification) {
        // Only notifications carrying a work shift timer alarm response reach onNotification.
        return notification.getWorkShiftTimerAlarmResponse() != null;
    }

    @Override
    public final void registerActions() {
        super.registerActions();
        // Each action handler receives this component so it can drive the alarm.
        addAction2(new SetTimerAlarmAction(this));
        addAction2(new UpdateTimerAlarmAction(this));
        addAction2(new CancelTimerAlarmAction(this));
        addAction2(new TimerAlarmStateAction(this));
        addAction2(new PanicAlarmTestAction(this));
        addAction2(new PanicAlarmTestStateAction(this));
        addAction2(new PanicAlarmTestInactivateAction(this));
        addAction2(new AppLockedAction(this));
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the neutral button reports activity 6 and dismisses; other buttons leave the dialog
        // open.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            activityManager.reportActivity(6);
            dialog.dismiss();
        }
    }

    /**
     * IxteVik callbacks that this component ignores.
     */
    @Override
    public final void queueState(String header, Date date) {

    }

    @Override
    public final void callStatus(Date date, boolean state) {

    }

    @Override
    public final void modeStatus(IxteVikAPI.Mode mode) {

    }

    @Override
    public final void presenceUpdated(IxteVikAPI.Presence presence) {

    }

    @Override
    public final void connectingUpdated(IxteVikAPI.Connecting connecting) {

    }

    @Override
    public final void queueResult(IxteVikAPI.ActionPerformResult result) {

    }

    @Override
    public final void emergencyUpdated(boolean connected, boolean multicastenabled, boolean triggerPressed,
            IxteVikAPI.TriggerStatus previousApiTriggerStatus, IxteVikAPI.TriggerStatus apiTriggerStatus) {
        boolean open = false;
        boolean close = false;

        if (emergencyActive) {
            // && binds tighter than ||: the lock opens on a press if it was not open before or on
            // the first event. Example: a first event with no press closes it instead.
            if (!wasEmergencyActive && triggerPressed || triggerPressed && initialState) {
                open = true;
                wasEmergencyActive = true;
                initialState = false;
            } else if (wasEmergencyActive && !triggerPressed || !triggerPressed && initialState) {
                close = true;
                wasEmergencyActive = false;
                initialState = false;
            }
        } else {
            // Without push-to-talk emergency, only a change into PENDING opens; this branch never
            // closes.
            if (IxteVikAPI.TriggerStatus.PENDING == apiTriggerStatus && triggerStatus != apiTriggerStatus) {
                open = true;
            }
        }

        // Saved after the comparison above, so the next call compares against this status.
        triggerStatus = apiTriggerStatus;

        if (open) {
            if (!appLocked) {
                AppSettings.getInstance().setString("EmergencyAlarmStart", Long.toString(System.currentTimeMillis()));
            }

            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context;
            // the launch is skipped while the lock screen is already showing.
            if (context != null && !App.lockActivityVisible) {
                Intent intent = new Intent(context, LockAppActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            appLocked = true;
            sendAppLockedState();
        } else if (close) {
            // Stores "0" as the start time when the lock closes.
            AppSettings.getInstance().setString("EmergencyAlarmStart", Long.toString(0L));

            appLocked = false;
            // Releasing during a triggered alarm finishes it, which publishes finished and then
            // resets to 0.
            if (timerAlarmState.getState() == 4) {
                changeAlarmState(5, 0, null, false, false, false);
            }

            sendAppLockedState();
        }

        // Test mode
        Date expires = testExpiresAt;
        // Test presses count only before testExpiresAt; a press and its release produce one
        // inactivate request.
        if (expires != null && expires.getTime() > System.currentTimeMillis()) {
            if (!testTriggered && triggerPressed) {
                testTriggered = true;
            } else if (testTriggered && !triggerPressed && testAlarmId != null) {
                testTriggered = false;
                panicAlarmManager.sendRequest(null, "pa_panic_alarm_test_inactivate");
            }
        }
    }

    public final void sendAppLockedState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_app_is_locked", appLocked);
        // Clients learn lock changes through the app_locked response.
        panicAlarmManager.sendResponse(bundle, "app_locked");
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The listener is registered before the state request so the reply reaches this component.
        ixteVikManager.setListener(this);
        ixteVikManager.sendRequest(null, "alarm_state_req");

        gtaServiceManager.setListener(this);

        TimerAlarmState state = PreferencesHelper.getInstance().getTimerAlarmState(context);

        // Restores a live countdown. Example: -120 seconds to trigger plus 600 gives 480, which is
        // above 0, so the alarm triggers now; -700 gives -100, so that state is dropped.
        if (state != null && (state.isInitiatedState() || state.isUpdatedState())) {
            if (state.getToTriggerSeconds() > 0) {
                timerAlarmState.copy(state);
            } else if (state.getToTriggerSeconds() + 600 > 0) {
                timerAlarmState.copy(state);
                changeAlarmState(4, 0, null, false, false, false);
                sendTestAlarmState();
                // Returns early because changeAlarmState has already run updateTimerAlarm.
                return;
            }
        }
        if (state != null && state.isTriggeredState()) {
            timerAlarmState.copy(state);
        }
        // Publishes whatever state results, including the untouched default when nothing was
        // restored.
        updateTimerAlarm();

        sendTestAlarmState();
    }

    @Override
    public final void talkburstUpdated(IxteVikAPI.Talkburst talkburst) {

    }

    @Override
    public final void onStop() {
        super.onStop();
        // Listeners are cleared so IxteVik and GTA callbacks stop after the stop.
        ixteVikManager.clearListener();
        gtaServiceManager.clearListener();
    }

    @Override
    public final void onNotification(RemoteNotificationContainer notification) {
        if (notification.getWorkShiftTimerAlarmResponse() != null) {
            GsonHelper.toJson(notification);

            WorkShiftTimerAlarmResponse response = notification.getWorkShiftTimerAlarmResponse();

            if (response != null) {
                // A cancel confirmation for another id is ignored, and the pending cancelTask
                // stays posted.
                if (response.getNewState() == 3) { // cancelled
                    String alarmTimerId = response.getAlarmTimerId();
                    AlarmTimerTask task = cancelTask;
                    BaseServiceComponent component = task.component;
                    String id = task.alarmTimerId;
                    if (id != null && id.equals(alarmTimerId)) {
                        task.confirmed = true;
                        component.cancel(task);
                    }
                }

                if (response.getNewState() == 2) { // updated
                    String alarmTimerId = response.getAlarmTimerId();
                    AlarmTimerTask task = updateTask;
                    BaseServiceComponent component = task.component;
                    String id = task.alarmTimerId;
                    if (id != null && id.equals(alarmTimerId)) {
                        task.confirmed = true;
                        component.cancel(task);
                    }
                }

                // A server finish ends the local alarm unless the local state is already finished.
                if (response.getNewState() == 5 && !timerAlarmState.isFinishedState()) { // finished
                    changeAlarmState(5, 0, null, false, false, false);
                }
            }
        }
    }
}
