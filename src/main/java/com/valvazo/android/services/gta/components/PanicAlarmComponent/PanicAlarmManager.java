/*
 * Client-side messenger for the panic alarm service. Requests go out through sendRequest to set a
 * timer alarm or start and query a panic test. onResponse turns the component's responses back
 * into IPanicAlarm callbacks, one per action name, reading the Bundle keys in Extra. The component
 * writes the same literal keys and action names, so both sides must change together.
 * sendTimerAlarmProgress is used by the component itself to publish countdown progress as a
 * response.
 */
package com.valvazo.android.services.gta.components.PanicAlarmComponent;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.valvazo.android.services.support.BaseManager;

import java.util.Date;

import org.parceler.Parcels;

public class PanicAlarmManager extends BaseManager<PanicAlarmManager.IPanicAlarm> {

    public static class Extra {

        // Timer Alarm
        private static final String TIMER_ALARM_STATE = "extra_timer_alarm_state";

        /**
         * Shared by set requests (the requested trigger time) and progress responses (the
         * remaining seconds).
         */
        private static final String TIMER_ALARM_TRIGGER = "extra_timer_trigger_time";

        private static final String TIMER_ALARM_DESCRIPTION = "extra_timer_description";

        private static final String TIMER_ALARM_REMINDER = "extra_timer_enable_reminder";

        private static final String TIMER_ALARM_SILENT = "extra_timer_silent_reminder";

        private static final String TIMER_ALARM_STARTED = "extra_timer_started_automatically";

        /**
         * May hold null when no PIN is chosen.
         */
        private static final String TIMER_ALARM_PIN = "extra_timer_pin_code";

        private static final String TIMER_ALARM_REASON_CODE = "extra_timer_reason_code";

        // Test Mode
        private static final String TEST_ALARM_TESTED = "extra_test_alarm_has_been_tested_once";

        private static final String TEST_ALARM_EXPIRES = "extra_test_alarm_expires";

        private static final String TEST_ALARM_STARTED = "extra_test_alarm_started";

        // Publish
        private static final String APP_IS_LOCKED = "extra_app_is_locked";
    }

    /**
     * Callbacks run from onResponse on the listener held by BaseManager.
     */
    public interface IPanicAlarm {

        void onTimerAlarmState(TimerAlarmState timerAlarmState);

        void onTimerAlarmProgress(int toTriggerSeconds);

        void onTestAlarm(boolean tested, Date expires, Date started);

        void onAppLockedChanged(boolean locked);
    }

    /**
     * The response names must equal the strings the component passes to sendResponse:
     * pa_timer_alarm_state, test and app_locked.
     */
    public static class Request {

        // Timer Alarm
        private static final String SET_TIMER_ALARM = "pa_set_timer_alarm";

        // Timer Alarm
        private static final String TIMER_ALARM_STATE = "pa_timer_alarm_state";

        private static final String TIMER_ALARM_PROGRESS = "timer_alarm_progress";

        // Test Mode
        private static final String TEST_ALARM_TEST = "test";

        // Publish
        private static final String PUBLISH_LOCK_STATE = "app_locked";
    }

    public PanicAlarmManager(Context context) {
        super(context, "PanicAlarmManager");
    }

    @Override
    public final void onResponse(Bundle msg, String action) {
        // Base handling runs first; any action not matched below triggers no callback.
        super.onResponse(msg, action);

        if (action.equals(Request.TIMER_ALARM_STATE)) {
            Parcelable p = msg.getParcelable(Extra.TIMER_ALARM_STATE);
            // Parceler unwraps the state that saveTimerAlarmState wrapped.
            TimerAlarmState state = (TimerAlarmState) Parcels.unwrap(p);
            listener.onTimerAlarmState(state);

        } else if (action.equals(Request.TIMER_ALARM_PROGRESS)) {
            // Bundle.getInt returns 0 when the key is missing.
            int progress = msg.getInt(Extra.TIMER_ALARM_TRIGGER);
            listener.onTimerAlarmProgress(progress);

        } else if (action.equals(Request.TEST_ALARM_TEST)) {
            boolean tested = msg.getBoolean(Extra.TEST_ALARM_TESTED);
            // Either date is null when absent, since the component may send null dates before a
            // test has run.
            Date expires = msg.getSerializable(Extra.TEST_ALARM_EXPIRES) != null ? (Date) msg.getSerializable(Extra.TEST_ALARM_EXPIRES) : null;
            Date started = msg.getSerializable(Extra.TEST_ALARM_STARTED) != null ? (Date) msg.getSerializable(Extra.TEST_ALARM_STARTED) : null;
            listener.onTestAlarm(tested, expires, started);

        } else if (action.equals(Request.PUBLISH_LOCK_STATE)) {
            // Bundle.getBoolean returns false when the key is missing.
            boolean locked = msg.getBoolean(Extra.APP_IS_LOCKED);
            listener.onAppLockedChanged(locked);

        }
    }

    /**
     * Asks the service to start a panic alarm test for the work shift; the work shift id also
     * names the test.
     */
    public final void PanicAlarmStartTest(Bundle extras, String workShiftId) {
        // A supplied extras bundle is modified in place rather than copied.
        Bundle bundle = extras != null ? extras : new Bundle();
        bundle.putString("extra_workshift_id", workShiftId);
        sendRequest(bundle, "pa_panic_alarm_test");
    }

    /**
     * Asks the service for the state of the work shift's panic alarm test.
     */
    public final void PanicAlarmGetState(Bundle extras, String workShiftId) {
        // The workshift id is added the same way as for starting a test.
        Bundle bundle = extras != null ? extras : new Bundle();
        bundle.putString("extra_workshift_id", workShiftId);
        sendRequest(bundle, "pa_panic_alarm_test_state");
    }

    /**
     * Sent as a response, not a request, so it reaches onResponse listeners as
     * onTimerAlarmProgress.
     */
    public final void sendTimerAlarmProgress(int toTriggerSeconds) {
        Bundle params = new Bundle();
        params.putInt(Extra.TIMER_ALARM_TRIGGER, toTriggerSeconds);

        sendResponse(params, Request.TIMER_ALARM_PROGRESS);
    }

    public final void setTimerAlarm(int triggerTime, String description, boolean reminder, boolean silent, boolean started) {
        // Delegates with no PIN and no reason code.
        setTimerAlarm(triggerTime, description, reminder, silent, started, null, null);
    }

    /**
     * As above, with the PIN that guards changes to the running alarm (null for none) and the
     * chosen preset's reason code; the service keeps both in the alarm state it publishes.
     */
    public final void setTimerAlarm(int triggerTime, String description, boolean reminder, boolean silent, boolean started, String pinCode, String reasonCode) {
        Bundle params = new Bundle();
        params.putString(Extra.TIMER_ALARM_PIN, pinCode);
        params.putString(Extra.TIMER_ALARM_REASON_CODE, reasonCode);
        // The trigger time goes under the same key that progress responses use.
        params.putInt(Extra.TIMER_ALARM_TRIGGER, triggerTime);
        params.putString(Extra.TIMER_ALARM_DESCRIPTION, description);
        params.putBoolean(Extra.TIMER_ALARM_REMINDER, reminder);
        params.putBoolean(Extra.TIMER_ALARM_SILENT, silent);
        params.putBoolean(Extra.TIMER_ALARM_STARTED, started);

        sendRequest(params, Request.SET_TIMER_ALARM);
    }

}
