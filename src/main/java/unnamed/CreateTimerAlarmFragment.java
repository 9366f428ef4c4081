/*
 * Runs the timer alarm screen. The user picks a countdown in minutes, an optional reason (free
 * text or a preset), reminder options and an optional four-digit PIN, and then starts the alarm
 * through PanicAlarmManager; while it runs, time can be added or removed or the alarm stopped,
 * each PIN-checked when a PIN is set. onResume registers this fragment as the manager's listener
 * and asks for the current state. onTimerAlarmState stores the answer in alarmState and calls
 * refreshUi, which switches the layout between setup, running and triggered. alarmState,
 * remainingSeconds, pinCode and timeAdjusting are shared by every handler, and the views bound in
 * onViewCreated must exist before refreshUi or onClick run.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TableLayout;

import com.valvazo.android.MainActivity;
import com.google.android.material.snackbar.Snackbar;
import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.library.ui.alert_view.AlertView;
import com.valvazo.android.library.ui.generic_check_box.GenericCheckBox;
import com.valvazo.android.library.ui.generic_edit_text_view.GenericEditTextView;
import com.valvazo.android.library.ui.generic_icon_button_view.GenericIconButtonView;
import com.valvazo.android.library.ui.generic_spinner.GenericSpinner;
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;
import com.valvazo.android.model.entities.ReportIssuePreset;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.PanicAlarmManager;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.TimerAlarmState;
import com.valvazo.android.ui.features.alarm.TriggerAlarmView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen controller for one timer alarm. It listens to the alarm manager's state and progress
 * callbacks, the trigger view and both reminder checkboxes, and gets every click through the
 * inherited onClick, which it overrides to route by view identity.
 */
public class CreateTimerAlarmFragment extends GtaFragment
        implements PanicAlarmManager.IPanicAlarm,
                AlarmTriggerListener,
                CompoundButton.OnCheckedChangeListener {

    /**
     * All durations here are counted in seconds: MINUTE is 60, so the allowed range is 120 to 5940
     * seconds and a fresh setup screen starts at 300 seconds (05:00).
     */
    private static final int           SECOND                           = 1;
    private static final int           MINUTE                           = SECOND * 60;
    private static final int           MINIMUM_TRIGGER_TIME_SECONDS     = 2 * MINUTE;
    private static final int           MAXIMUM_TRIGGER_TIME_SECONDS     = 99 * MINUTE;
    private static final int           COUNTDOWN_STATE_INITIAL_SECONDS  = 5 * MINUTE;

    /**
     * Raw list filled by loadPresets; when it is non-empty, index 0 holds defaultPreset, so a
     * spinner position can be used directly as an index in selectPreset.
     */
    public List                    presets;
    /**
     * Placeholder entry shown first in the spinner; its text is set in onCreate, once string
     * resources can be read.
     */
    public final ReportIssuePreset defaultPreset = new ReportIssuePreset();

    /**
     * Last alarm state known to the screen; every layout decision in refreshUi and onClick reads
     * it, and onTimerAlarmState replaces it.
     */
    public TimerAlarmState    alarmState;
    /**
     * True only while adjustTimer is changing a running alarm; while set, refreshUi shows
     * remainingSeconds instead of the server's seconds and onTimerAlarmProgress skips updates.
     */
    public boolean            timeAdjusting;
    /**
     * Local countdown in seconds; it is the value sent when the alarm starts and is set back to 0
     * after a start or after each state update.
     */
    public int                remainingSeconds;

    public GenericTextView         holdToStartView;
    public AlertView               noNetworkView;
    public TriggerAlarmView        triggerAlarmView;
    public GenericTextView         timerView;
    public GenericIconButtonView    removeFiveButton;
    public GenericIconButtonView    addFiveButton;
    public GenericEditTextView      reasonView;
    public GenericCheckBox reminderCheckBox;
    public GenericCheckBox silentReminderCheckBox;
    public GenericTextView         helperText;
    public TableLayout             addStopButtonHolder;
    public GenericTextButton       addButton;
    public GenericTextButton       stopButton;
    public View                 bottomLine;
    public GenericSpinner       reasonSpinner;
    /**
     * Reason code from the chosen preset; set to null whenever the reason is typed by hand or
     * cleared.
     */
    public String                  reasonCode;

    /**
     * Copy of the reason text taken when the reason dialog opens, used to prefill its edit field.
     */
    public String  reasonDraft  = "";
    /**
     * An empty string means no PIN; a non-empty value makes time changes and stopping ask for it
     * first.
     */
    public String  pinCode      = "";
    public String  reasonText;
    /**
     * Set by the reason dialog to whether the confirmed text differs from the text shown before.
     */
    public Boolean dirtyFlag    = false;

    /**
     * When true, reaching the initiated state vibrates the phone once for one second; refreshUi
     * clears it on the setup screen.
     */
    public boolean vibrateOnInitiate;

    public PanicAlarmManager alarmManager;

    /**
     * alarmState is never null after construction: the stored state is used when the preferences
     * helper returns one, otherwise a fresh TimerAlarmState.
     */
    public CreateTimerAlarmFragment() {
        super();
        this.alarmState = PreferencesHelper.getInstance().getTimerAlarmState(this.getContext()) != null
                ? PreferencesHelper.getInstance().getTimerAlarmState(this.getContext())
                : new TimerAlarmState();
    }

    /**
     * Lock changes have no effect on this screen.
     */
    @Override
    public final void onAppLockedChanged(boolean isLocked) {
    }

    /**
     * Creates the alarm manager for this context and sets the toolbar title; a host that is not an
     * ActivityCallbacks fails here with a message naming that interface.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.alarmManager = new PanicAlarmManager(context);
        try {
            ActivityCallbacks callbacks = (ActivityCallbacks) context;
            String title = this.getString(R.string.GTDOMAIN_TIMER_ALARM);
            ((MainActivity) callbacks).setToolbarTitle(title);
        } catch (ClassCastException e) {
            // Rethrown with the host's name so the failing activity is clear.
            throw new ClassCastException(context.toString() + " must implement " + ActivityCallbacks.class.getSimpleName());
        }

    }
    /**
     * Keeps the silent-reminder box subordinate to the reminder box: unchecking the reminder also
     * unchecks and disables the silent one. Both final checked states are copied into alarmState,
     * from which commitAlarm later sends them.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (!this.reminderCheckBox.isChecked()) {
            // The listener is removed around the programmatic setChecked so this method is not
            // entered again for the silent box.
            this.silentReminderCheckBox.setOnCheckedChangeListener(null);
            this.silentReminderCheckBox.setChecked(this.reminderCheckBox.isChecked());
            this.silentReminderCheckBox.setOnCheckedChangeListener(this);
        }
        this.silentReminderCheckBox.setEnabled(this.reminderCheckBox.isChecked());
        this.alarmState.setReminderEnabled(this.reminderCheckBox.isChecked());
        this.alarmState.setSilentReminder(this.silentReminderCheckBox.isChecked());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new screen starts at 300 seconds, shown as 05:00.
        this.remainingSeconds = COUNTDOWN_STATE_INITIAL_SECONDS;
        this.defaultPreset.setText(this.getString(R.string.alarms_timer_alarm_select_predefined_reason));
        // Keeps the invariant that pinCode is never null, since later code calls isEmpty and
        // equals on it.
        if (this.pinCode == null) {
            this.pinCode = "";
        }
        this.reasonDraft = "";
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching to the container; the fragment framework
        // attaches it.
        return inflater.inflate(R.layout.fragment_create_timer_alarm, container, false);
    }

    /**
     * Binds every view, sets this fragment as click and check listener, styles the views from
     * theme colour keys and loads the presets. Each view used later by onClick and refreshUi gets
     * its field here.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.setBackgroundColor(ThemeColors.getColor(this.getContext(),
                "muidefaults_background_default"));

        this.holdToStartView = (GenericTextView) view.findViewById(R.id.holdToStartView);

        // The no-network banner starts hidden; refreshUi shows it when NetworkUtils reports no
        // connection.
        this.noNetworkView = (AlertView) view.findViewById(R.id.noNetworkView);
        this.noNetworkView.setVisibility(View.GONE);
        AlertView alertView = this.noNetworkView;
        String noNetworkMessage = this.getString(R.string.alarms_timer_alarm_no_network);
        // The banner's colour, icon and message fields are set and then applied to its views by
        // hand, in that order, since the apply lines read the fields.
        alertView.alertColor = "red_bg";
        alertView.alertType = "no_network";
        alertView.alertMessage = noNetworkMessage;
        alertView.setBackgroundColor(ThemeColors.getColor(alertView.getContext(), alertView.alertColor));
        alertView.iconView.setIconName(alertView.alertType);
        alertView.textView.setText(alertView.alertMessage);

        this.timerView = (GenericTextView) view.findViewById(R.id.timerView);
        // Tapping the timer text opens the minutes dialog while the alarm is not running.
        this.timerView.setOnClickListener(this);

        this.removeFiveButton = (GenericIconButtonView) view.findViewById(R.id.removeFiveView);
        this.removeFiveButton.setIconColor("primary_contrast");
        this.removeFiveButton.setOnClickListener(this);

        this.addFiveButton = (GenericIconButtonView) view.findViewById(R.id.addFiveView);
        this.addFiveButton.setIconColor("primary_contrast");
        this.addFiveButton.setOnClickListener(this);

        this.triggerAlarmView = (TriggerAlarmView) view.findViewById(R.id.triggerAlarmView);
        this.triggerAlarmView.setOnClickListener(this);

        // The reason field is made unfocusable so a tap goes to onClick and opens the reason
        // dialog instead of editing in place.
        this.reasonView = (GenericEditTextView) view.findViewById(R.id.freeTextView);
        this.reasonView.setVisibility(View.VISIBLE);
        this.reasonView.setOnClickListener(this);
        this.reasonView.setGenericTextColor("text_secondary");
        this.reasonView.setBackgroundColor(ThemeColors.getColor(this.getContext(),
                "muidefaults_filled_enabled_fill"));
        this.reasonView.setFocusable(false);
        this.reasonView.clearFocus();
        this.bottomLine = view.findViewById(R.id.bottomLine);
        this.bottomLine.setBackgroundColor(ThemeColors.getColor(this.getContext(),
                "muidefaults_standard_enabled_border"));

        this.reminderCheckBox = (GenericCheckBox) view.findViewById(R.id.reminderView);
        this.reminderCheckBox.setOnCheckedChangeListener(this);

        this.silentReminderCheckBox = (GenericCheckBox) view.findViewById(R.id.silentReminderView);
        this.silentReminderCheckBox.setOnCheckedChangeListener(this);

        this.helperText = (GenericTextView) view.findViewById(R.id.helperText);
        this.helperText.setTextColorKey("text_secondary");
        this.helperText.setVisibility(View.INVISIBLE);

        // The add and stop buttons stay hidden until refreshUi sees a running alarm.
        this.addStopButtonHolder = (TableLayout) view.findViewById(R.id.timerAddStopButtonHolder);
        this.addStopButtonHolder.setVisibility(View.GONE);

        this.addButton = (GenericTextButton) view.findViewById(R.id.timerAddView);
        this.addButton.setOnClickListener(this);

        this.stopButton = (GenericTextButton) view.findViewById(R.id.timerStopView);
        this.stopButton.setOnClickListener(this);

        View separatorView = view.findViewById(R.id.separatorView);
        separatorView.setBackgroundColor(ThemeColors.getColor(
                this.getContext(),
                "divider"));

        // Tag 0 marks the placeholder entry as selected; selectPreset and the reason dialog keep
        // this tag equal to the chosen position.
        this.reasonSpinner = (GenericSpinner) view.findViewById(R.id.timerAlarmReasonSpinner);
        this.reasonSpinner.setTag(0);
        this.reasonText = "";
        this.reasonCode = null;
        this.reasonView.setText(this.reasonText);
        // Spinner selections go through SpinnerItemSelectedListener, which is given this fragment.
        this.reasonSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 1));
        this.loadPresets();

        this.timeAdjusting = false;
        // stop the countdown
        this.countdownTask.scheduled = true;
        ((Handler) this.countdownTask.backing).removeCallbacks(this.countdownTask);
        // refreshUi returns early unless the fragment is resumed, which it is not yet during
        // onViewCreated, so the 0 is not shown; the value is then reset to 300 seconds for setup.
        this.remainingSeconds = 0;
        this.refreshUi();
        this.remainingSeconds = 5 * 60;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The listener is registered before the request so the state answer reaches
        // onTimerAlarmState.
        this.alarmManager.setListener(this);
        this.alarmManager.sendRequest(null, "pa_timer_alarm_state");
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removing the listener stops callbacks from touching views while the screen is paused.
        this.alarmManager.clearListener();
        AlarmRepeater progressTask = this.triggerAlarmView.repeatRunnable;
        // Stops the trigger view's repeating task and removes its pending posts so it cannot run
        // while paused.
        progressTask.stopped = true;
        progressTask.running = false;
        ((TriggerAlarmView) progressTask.owner).handler.removeCallbacks(progressTask);
    }


    /**
     * Test alarm results are not used on this screen.
     */
    @Override
    public final void onTestAlarm(boolean success, Date from, Date to) {
    }

    /**
     * Applies a new state from the manager: stops the local countdown, sets remainingSeconds from
     * the state kind, takes the PIN from a running alarm, vibrates on initiation when
     * vibrateOnInitiate is set, and redraws through refreshUi.
     */
    @Override
    public final void onTimerAlarmState(TimerAlarmState timerAlarmState) {
        this.alarmState = timerAlarmState;
        this.timeAdjusting = false;
        this.countdownTask.scheduled = true;
        ((Handler) this.countdownTask.backing).removeCallbacks(this.countdownTask);
        // Cleared first; only the not-initiated branch gives it a value again, 300 seconds.
        this.remainingSeconds = 0;
        if (alarmState.isNotInitiatedState()) {
            this.remainingSeconds = 5 * 60;
        } else if (alarmState.isCancelledState()) {
            String cancelMessage = this.getString(R.string.alarms_timer_alarm_aborting);

            // A Snackbar duration of 0 is Snackbar.LENGTH_LONG.
            Snackbar.make(getView(), cancelMessage, 0)
                    .show();
        } else {
            if (alarmState.isInitiatedState() || alarmState.isUpdatedState()) {
                // A running alarm's PIN comes from the state, so verification still works when the
                // screen is rebuilt; a missing PIN becomes the empty string.
                this.pinCode = alarmState != null && alarmState.getPinCode() != null
                        ? alarmState.getPinCode()
                        : "";
            }

            // Keeps pinCode non-null for the cancelled and other branches as well.
            if (this.pinCode == null) {
                this.pinCode = "";
            }
        }

        if (this.alarmState.isInitiatedState() && this.vibrateOnInitiate) {
            Vibrator mVibrator = (Vibrator) this.getContext().getSystemService(Context.VIBRATOR_SERVICE);

            // One-shot vibration of 1000 ms at the default amplitude.
            mVibrator.vibrate(VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE));
        }

        this.refreshUi();
    }

    /**
     * Shows the seconds held in the stored alarmState, and only for a running alarm that is not
     * being adjusted, so a manual change is not overwritten mid-edit.
     */
    @Override
    public final void onTimerAlarmProgress(int timeRemainingInSeconds) {
        if ((alarmState.isInitiatedState() || alarmState.isUpdatedState()) && !this.timeAdjusting) {
            this.showRemainingTime(this.alarmState.getToTriggerSeconds());
        }
    }

    @Override
    public final void onClick(final View view) {
        // The superclass sees every click first; the branches below then match the clicked view by
        // identity.
        super.onClick(view);

        // The minus and plus buttons change the time by 60 seconds directly, unless the alarm is
        // running and has a PIN, in which case showPinDialog checks the PIN first.
        if (this.removeFiveButton.equals(view)) {
            if ((!alarmState.isInitiatedState() && !alarmState.isUpdatedState()) || this.pinCode.isEmpty()) {
                this.adjustTimer(-MINUTE);
            } else {
                this.showPinDialog(false);
            }
        } else if (this.addFiveButton.equals(view)) {
            if ((!alarmState.isInitiatedState() && !alarmState.isUpdatedState()) || this.pinCode.isEmpty()) {
                this.adjustTimer(MINUTE);
            } else {
                this.showPinDialog(true);
            }
        } else if (this.reasonView.equals(view)) {
            // The reason can only be edited before the alarm starts; taps later do nothing.
            if (this.alarmState.isNotInitiatedState()) {
                this.reasonDraft = String.valueOf(this.reasonView.getText());

                AlertDialog.Builder alert = new AlertDialog.Builder(this.getContext());
                LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
                View dialogView = layoutInflater.inflate(R.layout.dialog_fragment_edit_text, null);

                EditText editText = dialogView.findViewById(R.id.editTextDialogEditText);
                editText.setMaxLines(6);
                editText.setHint(R.string.alarms_timer_alarm_reason);
                editText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                editText.setText(this.reasonDraft);
                editText.requestFocus();

                alert.setTitle(R.string.alarms_timer_alarm_reason)
                        .setPositiveButton(R.string.GTAPP_OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Compares the confirmed text with the text shown before the
                                // dialog opened.
                                CreateTimerAlarmFragment.this.dirtyFlag = !String.valueOf(editText.getText()).equals(CreateTimerAlarmFragment.this.reasonView.getText().toString());

                                CreateTimerAlarmFragment.this.reasonView.setText(editText.getText());
                                // A typed reason replaces any preset: the code is cleared and the
                                // spinner tag goes back to the placeholder position 0.
                                CreateTimerAlarmFragment.this.reasonCode = null;
                                CreateTimerAlarmFragment.this.reasonSpinner.setTag(0);
                                CreateTimerAlarmFragment.this.reasonText = "";
                                KeyboardUtils.hideKeyboard(CreateTimerAlarmFragment.this.getContext(), editText);
                            }
                        })
                        .setNegativeButton(R.string.GTAPP_CANCEL, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                KeyboardUtils.hideKeyboard(CreateTimerAlarmFragment.this.getContext(), editText);
                            }
                        }).setView(dialogView);
                AlertDialog alertDialog = alert.show();
                KeyboardUtils.showKeyboard(alertDialog.getWindow());
            }
        } else if (this.triggerAlarmView.equals(view)) {
            // Starting the alarm asks for an optional PIN: digits only, capped at four characters
            // by the LengthFilter; applyPinCode rejects any other non-empty length.
            AlertDialog.Builder alert = new AlertDialog.Builder(this.getContext());
            LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
            View dialogView = layoutInflater.inflate(R.layout.dialog_fragment_edit_text, null);

            EditText editText = dialogView.findViewById(R.id.editTextDialogEditText);
            editText.setHint(R.string.alarms_timer_alarm_pin);
            editText.setText("");
            editText.setInputType(
                    InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

            alert.setTitle(R.string.alarms_timer_alarm_pin_code)
                    .setPositiveButton(R.string.common_set, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming with any PIN, including an empty one, starts the alarm
                            // through applyPinCode. Choosing Skip starts it without a PIN.
                            CreateTimerAlarmFragment.this.applyPinCode(CreateTimerAlarmFragment.this.getContext(), editText, String.valueOf(editText.getText()).trim());
                        }
                    })
                    .setNegativeButton(R.string.common_skip, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CreateTimerAlarmFragment.this.applyPinCode(CreateTimerAlarmFragment.this.getContext(), editText, "");
                        }
                    }).setView(dialogView);
            AlertDialog alertDialog = alert.show();
            KeyboardUtils.showKeyboard(alertDialog.getWindow());
        } else if (this.timerView.equals(view)) {
            // Only before the alarm runs; cancelTimer is called first, which resets the reason
            // fields and sends a cancel request.
            if ((!alarmState.isInitiatedState() && !alarmState.isUpdatedState())) {
                this.cancelTimer();

                AlertDialog.Builder alert = new AlertDialog.Builder(this.getContext());
                LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
                View dialogView = layoutInflater.inflate(R.layout.dialog_fragment_edit_text, null);

                EditText editText = dialogView.findViewById(R.id.editTextDialogEditText);
                editText.setHint(R.string.GTCALENDAR_MINUTES);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Prefilled with 5 minutes, matching the initial 300-second countdown.
                editText.setText(String.valueOf(5));
                editText.requestFocus();
                final EditText finalEditText = editText;
                alert.setTitle(R.string.alarms_timer_alarm_set_time)
                        .setPositiveButton(R.string.GTAPP_OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int minutes;
                                try {
                                    minutes = Integer.parseInt(finalEditText.getText().toString());
                                } catch (NumberFormatException e) {
                                    // Empty or unparsable input counts as 0 minutes, which the
                                    // clamp below raises to the minimum.
                                    minutes = 0;
                                }
                                KeyboardUtils.hideKeyboard(CreateTimerAlarmFragment.this.getContext(), finalEditText);
                                // Minutes are capped at 99, turned into seconds, then raised to at
                                // least 120. Example: 1 gives 60 then 120; 150 gives 99, so 5940;
                                // 0 gives 120.
                                CreateTimerAlarmFragment.this.remainingSeconds = Math.max(
                                        Math.min(minutes, MAXIMUM_TRIGGER_TIME_SECONDS / MINUTE) * MINUTE,
                                        MINIMUM_TRIGGER_TIME_SECONDS);
                                CreateTimerAlarmFragment.this.showRemainingTime(CreateTimerAlarmFragment.this.remainingSeconds);
                            }
                        })
                        .setNegativeButton(R.string.GTAPP_CANCEL, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                KeyboardUtils.hideKeyboard(CreateTimerAlarmFragment.this.getContext(), finalEditText);
                            }
                        }).setView(dialogView);
                AlertDialog alertDialog = alert.show();
                KeyboardUtils.showKeyboard(alertDialog.getWindow());
            }
        } else if (this.stopButton.equals(view)) {
            // With a PIN set, stopping needs the PIN; without one, a plain confirmation dialog
            // with the edit field and its border hidden is used.
            if (!this.pinCode.isEmpty()) {
                AlertDialog.Builder alert = new AlertDialog.Builder(this.getContext());
                LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
                View dialogView = layoutInflater.inflate(R.layout.dialog_fragment_edit_text, null);

                EditText editText = dialogView.findViewById(R.id.editTextDialogEditText);
                editText.setHint(R.string.alarms_timer_alarm_pin);
                editText.setText("");
                editText.setInputType(
                        InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

                alert.setTitle(R.string.alarms_timer_alarm_verify_pin_code)
                        .setPositiveButton(R.string.GTAPP_OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The typed PIN is trimmed before comparing; a mismatch only shows
                                // a snackbar and leaves the alarm running.
                                if (CreateTimerAlarmFragment.this.pinCode.equals(String.valueOf(editText.getText()).trim())) {
                                    KeyboardUtils.hideKeyboard(CreateTimerAlarmFragment.this.getContext(), editText);
                                    CreateTimerAlarmFragment.this.cancelTimer();
                                } else {
                                    Snackbar.make(CreateTimerAlarmFragment.this.getView(), R.string.GTDOMAIN_PIN_CODE_INVALID, Snackbar.LENGTH_LONG).show();
                                }
                            }
                        })
                        .setNegativeButton(R.string.GTAPP_CANCEL, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                KeyboardUtils.hideKeyboard(CreateTimerAlarmFragment.this.getContext(), editText);
                            }
                        }).setView(dialogView);
                AlertDialog alertDialog = alert.show();
                KeyboardUtils.showKeyboard(alertDialog.getWindow());
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(this.getContext());
                LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
                View dialogView = layoutInflater.inflate(R.layout.dialog_fragment_edit_text, null);

                EditText editText = dialogView.findViewById(R.id.editTextDialogEditText);
                editText.setVisibility(View.GONE);

                View line = dialogView.findViewById(R.id.editTextDialogEditTextBorder);
                line.setVisibility(View.GONE);

                alert.setTitle(R.string.alarms_timer_alarm_abort_title)
                        .setPositiveButton(R.string.GTAPP_OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CreateTimerAlarmFragment.this.cancelTimer();
                            }
                        })
                        .setNegativeButton(R.string.GTAPP_CANCEL, null).setView(dialogView);
                alert.show();
            }
        } else if (this.addButton.equals(view)) {
            // Adding time to a running alarm with a PIN needs the PIN first; in every other case
            // the add-time dialog opens directly.
            if ((this.alarmState.isInitiatedState() || this.alarmState.isUpdatedState())
                    && !this.pinCode.isEmpty()) {
                AlertDialog.Builder alert = new AlertDialog.Builder(this.getContext());
                LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
                View dialogView = layoutInflater.inflate(R.layout.dialog_fragment_edit_text, null);

                EditText editText = dialogView.findViewById(R.id.editTextDialogEditText);
                editText.setHint(R.string.alarms_timer_alarm_pin);
                editText.setText("");
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

                alert.setTitle(R.string.alarms_timer_alarm_verify_pin_code)
                        .setPositiveButton(R.string.GTAPP_OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (CreateTimerAlarmFragment.this.pinCode.equals(String.valueOf(editText.getText()).trim())) {
                                    KeyboardUtils.hideKeyboard(CreateTimerAlarmFragment.this.getContext(), editText);
                                    CreateTimerAlarmFragment.this.showAddTimeDialog();
                                } else {
                                    Snackbar.make(CreateTimerAlarmFragment.this.getView(), R.string.GTDOMAIN_PIN_CODE_INVALID, Snackbar.LENGTH_LONG).show();
                                }
                            }
                        })
                        .setNegativeButton(R.string.GTAPP_CANCEL, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                KeyboardUtils.hideKeyboard(CreateTimerAlarmFragment.this.getContext(), editText);
                            }
                        }).setView(dialogView);
                AlertDialog alertDialog = alert.show();
                KeyboardUtils.showKeyboard(alertDialog.getWindow());
            } else {
                this.showAddTimeDialog();
            }
        }
    }

    /**
     * Local countdown task. Its backing field is cast to the Handler that posts it, and each stop
     * here sets scheduled to true and removes any pending post.
     */
    public final PeriodicUpdater countdownTask = new PeriodicUpdater(this);

    /**
     * Resets the reason inputs and the countdown to 300 seconds, then asks the manager to cancel
     * the timer alarm; the resulting state arrives through onTimerAlarmState.
     */
    public final void cancelTimer() {
        this.reasonSpinner.setTag(0);
        this.reasonText = "";
        this.reasonCode = null;
        this.reasonView.setText(this.reasonText);
        // Reloading also rebuilds the spinner adapter, putting the spinner back on its first
        // entry.
        this.loadPresets();

        this.remainingSeconds = COUNTDOWN_STATE_INITIAL_SECONDS;
        this.alarmManager.sendRequest(null, "pa_cancel_timer_alarm");
    }

    /**
     * Asks for minutes to add, prefilled with 5. The input is capped at 99 minutes and converted
     * to seconds before adjustTimer, which clamps the total. Example: 10 minutes gives 600
     * seconds.
     */
    public final void showAddTimeDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this.getContext());
        LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
        View dialogView = layoutInflater.inflate(R.layout.dialog_fragment_edit_text, null);

        EditText editText = dialogView.findViewById(R.id.editTextDialogEditText);
        editText.setHint(R.string.GTCALENDAR_MINUTES);
        editText.setInputType(
                InputType.TYPE_CLASS_NUMBER);
        editText.setText(String.valueOf(5));
        editText.requestFocus();

        alert.setTitle(R.string.alarms_timer_alarm_add_time)
                .setPositiveButton(R.string.GTAPP_OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int addMinutes;
                        try {
                            addMinutes = Integer.parseInt(editText.getText().toString());
                        } catch (NumberFormatException e) {
                            // Unparsable input adds 0 seconds; adjustTimer still applies its range
                            // clamp.
                            addMinutes = 0;
                        }
                        KeyboardUtils.hideKeyboard(CreateTimerAlarmFragment.this.getContext(), editText);
                        CreateTimerAlarmFragment.this.adjustTimer(
                                Math.min(addMinutes, MAXIMUM_TRIGGER_TIME_SECONDS / MINUTE) * MINUTE);
                    }
                })
                .setNegativeButton(R.string.GTAPP_CANCEL, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        KeyboardUtils.hideKeyboard(CreateTimerAlarmFragment.this.getContext(), editText);
                    }
                }).setView(dialogView);
        AlertDialog alertDialog = alert.show();
        KeyboardUtils.showKeyboard(alertDialog.getWindow());
    }

    /**
     * Copies the reason text, reason code and PIN into alarmState and asks the manager to start
     * the alarm with the current remainingSeconds and the reminder flags. An empty PIN is stored
     * as null.
     */
    public final void commitAlarm() {
        String description = this.reasonView.getText().toString();

        this.alarmState.setDescription(description);
        this.alarmState.setReasonCode(this.reasonCode);
        this.alarmState.setPinCode("".equals(this.pinCode) ? null : this.pinCode);
        this.alarmManager.setTimerAlarm(this.remainingSeconds,
                this.alarmState.getDescription(),
                this.alarmState.isReminderEnabled(),
                this.alarmState.isSilentReminder(),
                false,
                this.alarmState.getPinCode(),
                this.alarmState.getReasonCode());
        // Cleared after the request; the next onTimerAlarmState gives the screen its value again.
        this.remainingSeconds = 0;
    }

    /**
     * Loads the timer alarm presets. An empty list hides the spinner; otherwise the placeholder is
     * inserted at index 0 of that list and the spinner is filled with every preset's text in the
     * same order, so positions match list indices.
     */
    public final void loadPresets() {
        presets = PresetStore.getInstance().getPresets("TimerAlarm");

        if (presets.isEmpty()) {
            this.reasonSpinner.setVisibility(View.GONE);
        } else {
            this.reasonSpinner.setVisibility(View.VISIBLE);

            this.presets.add(0, this.defaultPreset);

            List<String> presetTexts = new ArrayList<String>();
            for (ReportIssuePreset preset : (List<ReportIssuePreset>) presets) {
                presetTexts.add(preset.getText());
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this.requireContext(), R.layout.spinner_dropdown_layout, presetTexts);
            dataAdapter.setDropDownViewResource(R.layout.spinner_layout);
            this.reasonSpinner.setAdapter(dataAdapter);
        }
    }

    /**
     * Two paths. For a running alarm that is not already being adjusted, it starts from the
     * server's seconds, adds the change, clamps to 120 to 5940, shows a snackbar and sends the new
     * time as an update request, then stops the countdown and redraws. Otherwise it only changes
     * the local countdown, clamps it and shows it. Example: 300 + 60 gives 06:00; 120 - 60 is
     * raised to 120.
     */
    public final void adjustTimer(final int seconds) {
        if (!this.timeAdjusting && (this.alarmState.isInitiatedState() || this.alarmState.isUpdatedState())) {
            this.timeAdjusting = true;
            // The server's remaining time, not the local field, is the base for the change.
            this.remainingSeconds = this.alarmState.getToTriggerSeconds();
            // restart the countdown after a pause of ten seconds
            Handler countdownHandler = (Handler) this.countdownTask.backing;
            countdownHandler.removeCallbacks(this.countdownTask);
            this.countdownTask.scheduled = false;
            countdownHandler.postDelayed(this.countdownTask, 10000L);
            // Example: 5900 seconds + 60 = 5960, capped to 5940 (99:00).
            this.remainingSeconds = Math.max(Math.min(this.remainingSeconds + seconds,
                    MAXIMUM_TRIGGER_TIME_SECONDS),
                    MINIMUM_TRIGGER_TIME_SECONDS);
            if (this.alarmState.isInitiatedState() || this.alarmState.isUpdatedState()) {
                if (this.remainingSeconds < MINIMUM_TRIGGER_TIME_SECONDS) {
                    this.remainingSeconds = MINIMUM_TRIGGER_TIME_SECONDS;
                    String message = CreateTimerAlarmFragment.this.getString(R.string.alarms_timer_alarm_minimum_set_time_message,
                            Integer.toString(MINIMUM_TRIGGER_TIME_SECONDS / MINUTE));
                    Snackbar.make(CreateTimerAlarmFragment.this.getView(), message, 0)
                            .show();
                } else if (this.remainingSeconds > MAXIMUM_TRIGGER_TIME_SECONDS) {
                    this.remainingSeconds = MAXIMUM_TRIGGER_TIME_SECONDS;
                    String message = CreateTimerAlarmFragment.this.getString(R.string.alarms_timer_alarm_maximum_set_time_message,
                            Integer.toString(MAXIMUM_TRIGGER_TIME_SECONDS / MINUTE));
                    Snackbar.make(CreateTimerAlarmFragment.this.getView(), message, 0)
                            .show();
                } else {
                    String message = CreateTimerAlarmFragment.this.getString(R.string.alarms_timer_alarm_updating_set_time_message);
                    Snackbar.make(CreateTimerAlarmFragment.this.getView(), message, 0)
                            .show();
                }
                Bundle bundle = new Bundle();
                // The new total in seconds goes under the extra_timer_trigger_time key of the
                // update request.
                bundle.putInt("extra_timer_trigger_time", this.remainingSeconds);
                this.alarmManager.sendRequest(bundle, "pa_update_timer_alarm");
            }
            this.timeAdjusting = false;
            this.countdownTask.scheduled = true;
            ((Handler) this.countdownTask.backing).removeCallbacks(this.countdownTask);
            // After the update is sent the local value is cleared; the next state message supplies
            // the time again.
            this.remainingSeconds = 0;
            this.refreshUi();
        } else {
            // Setup path: the change is applied to the local countdown only; nothing is sent until
            // the alarm is started.
            this.remainingSeconds += seconds;
            this.remainingSeconds = Math.max(Math.min(this.remainingSeconds,
                    MAXIMUM_TRIGGER_TIME_SECONDS),
                    MINIMUM_TRIGGER_TIME_SECONDS);
            this.showRemainingTime(this.remainingSeconds);
        }
        if (alarmState.isNotInitiatedState() | alarmState.isInitiatedState() || alarmState.isUpdatedState()) {
            this.refreshUi();
        }
    }

    /**
     * Verifies the PIN and, on a match, changes a running alarm by plus or minus 60 seconds
     * through adjustTimer; a wrong PIN only shows a snackbar.
     */
    public final void showPinDialog(final boolean add) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this.getContext());
        LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
        View dialogView = layoutInflater.inflate(R.layout.dialog_fragment_edit_text, null);

        EditText editText = dialogView.findViewById(R.id.editTextDialogEditText);
        editText.setHint(R.string.alarms_timer_alarm_pin);
        editText.setText("");
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        alert.setTitle(R.string.alarms_timer_alarm_verify_pin_code)
                .setPositiveButton(R.string.GTAPP_OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (CreateTimerAlarmFragment.this.pinCode.equals(String.valueOf(editText.getText()).trim())) {
                            KeyboardUtils.hideKeyboard(CreateTimerAlarmFragment.this.getContext(), editText);

                            if (add) {
                                CreateTimerAlarmFragment.this.adjustTimer(MINUTE);
                            } else {
                                CreateTimerAlarmFragment.this.adjustTimer(-MINUTE);
                            }
                        } else {
                            Snackbar.make(CreateTimerAlarmFragment.this.getView(), R.string.GTDOMAIN_PIN_CODE_INVALID, Snackbar.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton(R.string.GTAPP_CANCEL, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        KeyboardUtils.hideKeyboard(CreateTimerAlarmFragment.this.getContext(), editText);
                    }
                }).setView(dialogView);
        AlertDialog alertDialog = alert.show();
        KeyboardUtils.showKeyboard(alertDialog.getWindow());
    }

    /**
     * Hides the keyboard, then accepts either no PIN (empty) or exactly four characters. Example:
     * "12" shows the wrong-length snackbar and nothing starts; "" or "1234" is stored and
     * commitAlarm starts the alarm.
     */
    public final void applyPinCode(final Context context, final View editText, final String pinCode) {
        KeyboardUtils.hideKeyboard(context, editText);

        if (!pinCode.isEmpty() && pinCode.length() != 4) {
            Snackbar.make(this.getView(), R.string.alarms_timer_alarm_wrong_pin_code_length, Snackbar.LENGTH_LONG).show();
            return;
        }

        this.pinCode = pinCode;
        this.commitAlarm();
    }

    /**
     * Applies a spinner choice: the tag records the position and the reason code comes from the
     * chosen preset. Position 0, the placeholder, leaves the reason text empty.
     */
    public final void selectPreset(int position) {
        ReportIssuePreset preset = (ReportIssuePreset) this.presets.get(position);
        this.reasonSpinner.setTag(position);
        this.reasonText = position != 0 && preset != null ? preset.getText() : "";
        this.reasonCode = preset != null ? preset.getReasonCode() : null;
        this.reasonView.setText(this.reasonText);
    }

    /**
     * Formats seconds as two-digit minutes and seconds. Above 9 minutes the seconds are rounded
     * down to a multiple of 5. Examples: 125 gives 02:05; 754 gives 12:34, shown as 12:30; 5940
     * gives 99:00.
     */
    public final void showRemainingTime(final int remainingSeconds) {
        int minutes = remainingSeconds / MINUTE;
        int seconds = remainingSeconds - (minutes * MINUTE);

        if (minutes > 9) {
            seconds = (seconds / 5) * 5;
        }

        String time = new StringBuilder(String.format("%02d", minutes)).append(":").append(String.format("%02d", seconds)).toString();

        this.timerView.setText(time);
        this.timerView.setTextColorKey("text_primary");
    }

    /**
     * Redraws the screen from alarmState, but only while the fragment is resumed. The first block
     * picks the main layout for not-initiated, running or triggered; the second switches setup
     * controls on or off; the last shows the offline banner.
     */
    public final void refreshUi() {
        alarmState.getStateString();

        // Views are only touched while resumed; calls made earlier, such as from onViewCreated,
        // change nothing.
        if (this.isResumed() && this.alarmState != null) {

            if (this.alarmState.isNotInitiatedState()) {
                // Setup screen: shows the local countdown and the trigger view, and hides the add
                // and stop buttons.
                this.showRemainingTime(this.remainingSeconds);
                this.triggerAlarmView.setVisibility(View.VISIBLE);
                this.triggerAlarmView.setOnClickListener(null);
                // reset the trigger view and notify its listener
                TriggerAlarmView triggerView = this.triggerAlarmView;
                AlarmRepeater progressTask = triggerView.repeatRunnable;
                progressTask.stopped = true;
                progressTask.running = false;
                ((TriggerAlarmView) progressTask.owner).handler.removeCallbacks(progressTask);
                DeadlineTicker animationTask = triggerView.resetRunnable;
                animationTask.done = true;
                ((TriggerAlarmView) animationTask.target).handler.removeCallbacks(animationTask);
                AlarmTriggerListener listener = triggerView.listener;
                if (listener != null) {
                    // The listener is cast to this class, so every listener set on the trigger
                    // view must be a CreateTimerAlarmFragment. This clears vibrateOnInitiate and
                    // runs cancelTimer, which resets the reason and countdown and sends a cancel
                    // request.
                    CreateTimerAlarmFragment fragment = (CreateTimerAlarmFragment) listener;
                    fragment.vibrateOnInitiate = false;
                    fragment.cancelTimer();
                }
                this.triggerAlarmView.setOnClickListener(this);
                this.addStopButtonHolder.setVisibility(View.GONE);
            } else if (this.alarmState.isInitiatedState() || this.alarmState.isUpdatedState()) {
                // Same detach-and-restore around triggerAlarm(), so the call cannot trigger onClick.
                this.triggerAlarmView.setOnClickListener(null);
                this.triggerAlarmView.triggerAlarm();
                this.triggerAlarmView.setOnClickListener(this);
                // Running: the trigger view gives way to the add and stop buttons.
                this.triggerAlarmView.setVisibility(View.GONE);
                this.addStopButtonHolder.setVisibility(View.VISIBLE);
                // During adjustTimer the locally changed value is shown rather than the server's
                // value.
                if (this.timeAdjusting) {
                    this.showRemainingTime(this.remainingSeconds);
                } else {
                    this.showRemainingTime(this.alarmState.getToTriggerSeconds());
                }
            } else if (this.alarmState.isTriggeredState()) {
                this.addFiveButton.setVisibility(View.INVISIBLE);
                this.removeFiveButton.setVisibility(View.INVISIBLE);
                this.triggerAlarmView.setVisibility(View.INVISIBLE);
                this.addStopButtonHolder.setVisibility(View.GONE);
                this.timerView.setVisibility(View.VISIBLE);
                this.timerView.setEnabled(false);
                this.showRemainingTime(0);
            }

            // Before start, the reason and reminder inputs are shown and editable; the listeners
            // are attached before setChecked, so the restored values pass through onCheckedChanged
            // into alarmState.
            if (this.alarmState.isNotInitiatedState()) {
                this.reasonView.setVisibility(View.VISIBLE);
                this.reminderCheckBox.setVisibility(View.VISIBLE);
                this.silentReminderCheckBox.setVisibility(View.VISIBLE);
                this.reasonSpinner.setVisibility(View.VISIBLE);
                this.bottomLine.setVisibility(View.VISIBLE);
                this.holdToStartView.setText(R.string.GTDOMAIN_TIMER_ALARM);
                this.reminderCheckBox.setEnabled(true);
                this.reminderCheckBox.setOnCheckedChangeListener(this);
                this.reminderCheckBox.setChecked(this.alarmState.isReminderEnabled());
                this.silentReminderCheckBox.setEnabled(true);
                this.silentReminderCheckBox.setOnCheckedChangeListener(this);
                this.silentReminderCheckBox.setChecked(this.alarmState.isSilentReminder());
            } else {
                // Once started, the checkboxes are disabled and their listeners removed before
                // setChecked, so showing the stored values does not write back to alarmState.
                this.reminderCheckBox.setEnabled(false);
                this.reminderCheckBox.setOnCheckedChangeListener(null);
                this.reminderCheckBox.setChecked(this.alarmState.isReminderEnabled());
                this.silentReminderCheckBox.setEnabled(false);
                this.silentReminderCheckBox.setOnCheckedChangeListener(null);
                this.silentReminderCheckBox.setChecked(this.alarmState.isSilentReminder());
                this.reasonView.setVisibility(View.GONE);
                this.reminderCheckBox.setVisibility(View.GONE);
                this.silentReminderCheckBox.setVisibility(View.GONE);
                this.reasonSpinner.setVisibility(View.GONE);
                this.bottomLine.setVisibility(View.GONE);
                this.holdToStartView.setText(R.string.alarms_timer_alarm_activated);
            }

            // Every state but triggered restores the adjustment buttons that the triggered branch
            // hides.
            if (!this.alarmState.isTriggeredState()) {
                this.triggerAlarmView.setEnabled(true);
                this.addFiveButton.setVisibility(View.VISIBLE);
                this.removeFiveButton.setVisibility(View.VISIBLE);
            }

            if (NetworkUtils.isNetworkAvailable(this.getContext())) {
                this.noNetworkView.setVisibility(View.GONE);
            } else {
                // Offline, the trigger view is disabled only before start; a running alarm keeps
                // it enabled.
                this.noNetworkView.setVisibility(View.VISIBLE);

                if (this.alarmState.isNotInitiatedState()) {
                    this.triggerAlarmView.setEnabled(false);
                } else {
                    this.triggerAlarmView.setEnabled(true);
                }
            }
        }
    }
}
