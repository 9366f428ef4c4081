/*
 * Screen that lets a user start a test alarm and then press a panic button while that test is
 * live. Three managers are created in onCreate, registered as listeners in onResume and cleared in
 * onPause, so their callbacks arrive only while the screen is resumed. Each callback that matters
 * stores test timing, trigger statuses or network state in fields and then calls updateView.
 * updateView reads those fields to choose between an idle view offering to start a test and an
 * active view with trigger results, a ticking progress bar and the panic button. Touches on the
 * panic button post a press timer to the shared handler.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixtevik.api.IxteVikAPI.ActionPerformResult;
import com.ixtevik.api.IxteVikAPI.Connecting;
import com.ixtevik.api.IxteVikAPI.Mode;
import com.ixtevik.api.IxteVikAPI.Presence;
import com.ixtevik.api.IxteVikAPI.Talkburst;
import com.ixtevik.api.IxteVikAPI.TriggerStatus;
import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.services.gta.GTAServiceManager;
import com.valvazo.android.services.gta.components.IxteVikComponent.IxteVikManager;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.PanicAlarmManager;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.TimerAlarmState;

import java.util.Date;

public class TestAlarmFragment extends GtaFragment implements GTAServiceManager.IGTAService, View.OnTouchListener, PanicAlarmManager.IPanicAlarm, IxteVikManager.IIxteVik {
    /**
     * Cast from the attaching context in onAttach, then cast again to MainActivity for the title
     * and for navigation on unlock.
     */
    public ActivityCallbacks host;
    public FloatingActionButton panicButton;
    public ProgressBar progressBar;
    public ProgressBar testAlarmProgressBar;
    public LinearLayout testAlarmContainer;
    public TextView descriptionTextView;
    public Button testAlarmButton;

    /**
     * Replaced on every press; null until the first press, which is why the release branch checks
     * it.
     */
    public PressTimer pressTimer;
    public IxteVikManager ixteVikManager;
    public PanicAlarmManager panicAlarmManager;

    /**
     * Set only by onTestAlarm; updateView treats null or a past time as no test running.
     */
    public Date alarmExpires;
    public Date alarmStarted;
    /**
     * When true, updateView shows the idle view even if the expiry lies in the future.
     */
    public boolean suppressed = false;
    public boolean emergencyActive = false;
    /**
     * Current statuses are overwritten on every emergency update; the pending pair changes only
     * when that update has sendToLondon set, and all four are cleared when a new test starts.
     */
    public TriggerStatus ipTriggerStatus;
    public TriggerStatus smsTriggerStatus;
    public TriggerStatus pendingIpTriggerStatus;
    public TriggerStatus pendingSmsTriggerStatus;

    public GTAServiceManager serviceManager;
    /**
     * False until the first push-to-talk state arrives, so updateView disables the start button
     * (idle view) or the panic button (active view) until then.
     */
    public boolean networkAvailable;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    public final Handler handler = new Handler();

    /**
     * Started by the active branch of updateView, stopped by the idle branch and by onPause.
     */
    public final DeadlineTicker progressTicker = new DeadlineTicker(this, 4, false);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The MainActivity cast is inside the try as well, so a host that implements
        // ActivityCallbacks but is not a MainActivity also reaches the catch.
        try {
            this.host = (ActivityCallbacks) context;
            ((MainActivity) this.host).showTitleText(this.getString(R.string.alarms_test_alarm));
        } catch (ClassCastException e) {
            FcmTokenHandler.throwClassCast(context + " must implement " + ActivityCallbacks.class.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Managers are built once per fragment instance; they are only wired to this fragment in
        // onResume.
        this.ixteVikManager = new IxteVikManager(this.getContext());
        this.panicAlarmManager = new PanicAlarmManager(this.getContext());
        this.serviceManager = new GTAServiceManager(this.getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_alarm, container, false);
        this.descriptionTextView = view.findViewById(R.id.descriptionTextView);
        this.testAlarmButton = view.findViewById(R.id.testAlarmView);
        // The start button uses a click listener, while the panic button uses a touch listener so
        // press and release can be seen separately.
        this.testAlarmButton.setOnClickListener(this);
        this.panicButton = view.findViewById(R.id.panicButton);
        this.panicButton.setOnTouchListener(this);
        this.progressBar = view.findViewById(R.id.progressBar);
        // Progress views and the test container start hidden; updateView shows them once a running
        // test is reported.
        this.progressBar.setProgress(0);
        this.progressBar.setVisibility(View.INVISIBLE);
        this.testAlarmProgressBar = view.findViewById(R.id.testAlarmProgressBar);
        this.testAlarmProgressBar.setVisibility(View.INVISIBLE);
        this.testAlarmContainer = view.findViewById(R.id.testAlarmContainer);
        this.testAlarmContainer.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each listener is registered before its matching request is sent, so a reply delivered
        // through the listener finds this fragment registered.
        this.panicAlarmManager.setListener(this);
        // The test state is re-queried only when settings record a test in progress, using the
        // active workshift id.
        if(AppSettings.getInstance().isPanicTestRunning()){
            this.panicAlarmManager.PanicAlarmGetState(null,AppSettings.getInstance().getActiveWorkshiftId());
        }
        this.serviceManager.setListener(this);
        this.serviceManager.sendPttState();
        this.ixteVikManager.setListener(this);
        this.ixteVikManager.sendRequest(null, IxteVikManager.Request.ALARM_STATE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (this.testAlarmButton.equals(v)) {
            // Clears the tested-once flag and all four trigger statuses so summaries from an
            // earlier test do not show; the view itself changes only once onTestAlarm reports the
            // new test.
            AppSettings.getInstance().set("EmergencyAlarmTestedOnce", false);
            this.ipTriggerStatus = null;
            this.smsTriggerStatus = null;
            this.pendingIpTriggerStatus = null;
            this.pendingSmsTriggerStatus = null;
            this.panicAlarmManager.PanicAlarmStartTest(null,AppSettings.getInstance().getActiveWorkshiftId());
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // On press, the button is activated and a fresh timer with flag false and the current
        // timestamp is posted to run after 10 ms.
        if (event.getAction() == MotionEvent.ACTION_DOWN && view == this.panicButton) {
            this.panicButton.setActivated(true);
            this.pressTimer = new PressTimer(this, 4);
            this.pressTimer.flag = false;
            this.pressTimer.timestamp = System.currentTimeMillis();
            this.handler.postDelayed(this.pressTimer, 10L);
            return true;
        } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && view == this.panicButton && this.pressTimer != null) {
            this.pressTimer.flag = true;
        }

        // Returning true for every event keeps the gesture flowing to this listener up to
        // ACTION_UP.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing listeners and stopping the ticker here keeps callbacks and ticks from reaching
        // the view while paused.
        this.panicAlarmManager.clearListener();
        this.serviceManager.clearListener();
        this.progressTicker.stopTicks();
        this.ixteVikManager.clearListener();
    }

    @Override
    public void onTestAlarm(boolean suppressed, Date expires, Date started) {
        this.suppressed = suppressed;
        this.alarmExpires = expires;
        this.alarmStarted = started;
        updateView();
    }

    @Override
    public void onTimerAlarmProgress(int progress) {}

    @Override
    public void onTimerAlarmState(TimerAlarmState timerAlarmState) {}

    @Override
    public void connectingUpdated(Connecting connecting) {}

    @Override
    public void modeStatus(Mode mode) {}

    @Override
    public void callStatus(Date date, boolean b) {}

    @Override
    public void talkburstUpdated(Talkburst talkburst) {}

    @Override
    public void queueState(String s, Date date) {}

    @Override
    public void queueResult(ActionPerformResult actionPerformResult) {}

    @Override
    public void presenceUpdated(Presence presence) {}

    @Override
    public void emergencyUpdated(boolean monitor, boolean isEmergencyCall, boolean sendToLondon, TriggerStatus ipStatus, TriggerStatus smsStatus) {
        this.emergencyActive = isEmergencyCall;
        this.ipTriggerStatus = ipStatus;
        this.smsTriggerStatus = smsStatus;
        if (sendToLondon) {
            this.pendingIpTriggerStatus = ipStatus;
            this.pendingSmsTriggerStatus = smsStatus;
        }
        updateView();
    }

    @Override
    public void onAppLockedChanged(boolean isLocked) {
        if (!isLocked) {
            ((MainActivity)this.host).openWorkshiftDetails(null);
        }
    }

    /**
     * With pending false it always returns two lines from the current statuses; with pending true
     * it returns null when both pending statuses are null. Example: pending ip RESULT_OK and
     * pending sms null gives an OK ip line and an sms line showing "-".
     */
    public String buildTriggerSummary(boolean pending) {
        String triggerSummary;
        if (!pending) {
            triggerSummary = this.getString(R.string.push_to_talk_ip_trigger, new Object[]{this.triggerStatusText(this.ipTriggerStatus)}) + "\n" + this.getString(R.string.push_to_talk_sms_trigger, new Object[]{this.triggerStatusText(this.smsTriggerStatus)});
            return triggerSummary;
        } else if (this.pendingIpTriggerStatus == null && this.pendingSmsTriggerStatus == null) {
            return null;
        } else {
            triggerSummary = this.getString(R.string.push_to_talk_ip_trigger, new Object[]{this.triggerStatusText(this.pendingIpTriggerStatus)}) + "\n" + this.getString(R.string.push_to_talk_sms_trigger, new Object[]{this.triggerStatusText(this.pendingSmsTriggerStatus)});
            return triggerSummary;
        }
    }

    /**
     * Maps the five known statuses to strings; any other value, null included, becomes "-".
     */
    public String triggerStatusText(TriggerStatus status) {
        if (TriggerStatus.NOT_ACTIVE == status) {
            return this.getString(R.string.push_to_talk_trigger_not_active);
        } else if (TriggerStatus.NOT_ENABLED == status) {
            return this.getString(R.string.push_to_talk_trigger_not_enabled);
        } else if (TriggerStatus.PENDING == status) {
            return this.getString(R.string.push_to_talk_trigger_pending);
        } else if (TriggerStatus.RESULT_FAILED == status) {
            return this.getString(R.string.push_to_talk_trigger_result_failed);
        } else {
            return TriggerStatus.RESULT_OK == status ? this.getString(R.string.push_to_talk_trigger_result_ok) : "-";
        }
    }

    /**
     * Example: an expiry 30 s ahead with suppressed false selects the active branch; the same
     * expiry with suppressed true selects the idle branch.
     */
    public void updateView() {
        String pendingString;
        // No test alarm is currently running: offer to start one
        if (this.alarmExpires == null || this.alarmExpires.getTime() <= System.currentTimeMillis() || this.suppressed) {
            // A non-null pending summary is placed before the description with a blank line
            // between them.
            pendingString = this.buildTriggerSummary(true);
            if (!networkAvailable) {
                if (pendingString != null) {
                    pendingString = pendingString + "\n\n" + this.getString(R.string.alarms_test_alarm_description_no_network);
                } else {
                    pendingString = this.getString(R.string.alarms_test_alarm_description_no_network);
                }
                this.testAlarmButton.setEnabled(false);
            } else {
                if (pendingString != null) {
                    pendingString = pendingString + "\n\n" + this.getString(R.string.alarms_test_alarm_description);
                } else {
                    pendingString = this.getString(R.string.alarms_test_alarm_description);
                }
                this.testAlarmButton.setEnabled(true);
            }

            this.descriptionTextView.setText(pendingString);
            // Stopping the ticker here ends progress updates as soon as the test is over or
            // suppressed.
            this.progressTicker.stopTicks();
            this.testAlarmProgressBar.setVisibility(View.INVISIBLE);
            this.testAlarmContainer.setVisibility(View.INVISIBLE);
            this.descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            // The panic button is enabled unless an emergency is active; the later no-network
            // check runs after that and disables it regardless.
            this.testAlarmButton.setEnabled(false);
            this.progressTicker.startTicks();
            this.testAlarmProgressBar.setVisibility(View.VISIBLE);
            this.testAlarmContainer.setVisibility(View.VISIBLE);
            if (this.emergencyActive) {
                this.panicButton.setEnabled(false);
            } else {
                this.panicButton.setEnabled(true);
            }

            // buildTriggerSummary(false) never returns null, so this summary always has both
            // trigger lines.
            pendingString = this.getString(R.string.alarms_test_alarm_activate_test) + "\n\n" + this.buildTriggerSummary(false);
            if (!this.networkAvailable) {
                this.panicButton.setEnabled(false);
                pendingString = new StringBuilder(pendingString).append("\n\n").append(this.getString(R.string.alarms_test_alarm_description_no_network)).toString();
            }

            this.descriptionTextView.setText(pendingString);
        }

    }

    @Override
    public void onPttStateReceived(boolean connected, boolean networkAvailable, boolean pttPressed) {
        this.networkAvailable = networkAvailable;
        updateView();
    }

}
