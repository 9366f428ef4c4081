/*
 * Runs the startup flow: a device-pairing form, a login form, and a logged-in state, all driven by
 * a StateMachine. updateStateMachine reads the current state and makes at most one transition per
 * call. Each result callback hides the progress bar, shows a snackbar where relevant, and calls
 * updateStateMachine again. The commit button reads the current state to choose between sending
 * the pairing token and attempting login. The authentication and device listeners are attached in
 * onResume and cleared in onPause, so callbacks reach this activity only while it is resumed.
 */
package com.valvazo.android.ui.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.library.ui.generic_edit_text_view.GenericEditTextView;
import com.valvazo.android.library.ui.generic_progress_bar.GenericProgressBar;
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;
import com.valvazo.android.services.gta.GTAServiceManager;
import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationManager;
import com.valvazo.android.services.gta.components.AuthenticationComponent.LoginState;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AnimationEndListener;
import unnamed.AppSettings;
import unnamed.ScreenActivity;
import unnamed.Cache;
import unnamed.CancelDialogListener;
import unnamed.ConfirmDialogListener;
import unnamed.IconFont;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import com.google.android.material.snackbar.Snackbar;
import unnamed.StateMachine;
import unnamed.ThemeColors;

public class StartupActivity
        extends ScreenActivity
        implements AuthenticationManager.IAuthentication,
        DeviceManager.IDevice,
        TextView.OnEditorActionListener {

    /**
     * The starting value of stateIndex.
     */
    public static final int DEFAULT_STATE = 0;

    /**
     * Filled in onCreate with 0 to 4 in random order, for example [3, 0, 4, 1, 2].
     */
    public final ArrayList<Integer> shuffledIndices = new ArrayList<>();
    public final StateMachine stateMachine = new StateMachine(this);
    public GenericTextView controlsHeaderView;
    public GenericTextView controlsDescriptionView;
    public GenericEditTextView firstControlView;
    public GenericEditTextView secondControlView;
    public GenericTextButton controlsActionView;
    public GenericTextButton controlsCommitView;
    public int stateIndex = DEFAULT_STATE;
    /**
     * Read from the "extra_logout_mode" intent extra, defaulting to 0; the value 3 swaps the login
     * description for the unauthorized-connection message.
     */
    public int logoutMode;
    public boolean isBusy;
    public DeviceManager deviceManager;
    public LinearLayout controlsView; public GenericProgressBar progressView;
    public RelativeLayout companyInfoView; public GenericTextView buzzwordsView;
    public AuthenticationManager authManager;

    public StartupActivity() {
        super(3);
    }

    /**
     * Builds a modal yes/no dialog with an alert icon; onClick opens it only when the action
     * button is pressed in the login state.
     */
    public final void showResetPairingDialog() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(this.getString(R.string.dialog_reset_devicepairing_title));
        dialog.setMessage(this.getString(R.string.dialog_reset_devicepairing_message));
        dialog.setPositiveButton(android.R.string.yes, new ConfirmDialogListener(this, 1));
        dialog.setNegativeButton(android.R.string.no, new CancelDialogListener(7));
        dialog.setIcon(android.R.drawable.ic_dialog_alert);
        dialog.show();
    }

    /**
     * Progress visibility and the commit button's enabled state are toggled together, so the
     * commit button is disabled while a request is pending.
     */
    public final void hideProgress() {

        progressView.setVisibility(GenericProgressBar.GONE);
        controlsCommitView.setEnabled(true);
    }

    public final void showLoginForm() {

        controlsHeaderView.setText(R.string.GTAPP_LOG_IN);
        controlsDescriptionView.setText(R.string.title_activity_login);

        // Replaces the description set two lines above when the activity was opened with logout
        // mode 3.
        if (this.logoutMode == 3) {
            controlsDescriptionView.setText(R.string.error_connection_unauthorized);
        }

        firstControlView.setVisibility(View.VISIBLE);
        // Both fields are cleared each time the form is shown, so earlier input does not carry
        // over.
        firstControlView.setText(null);
        firstControlView.setHint(R.string.GTAPP_USERNAME);
        // In the login form only the password field submits on the done action; the username field
        // has no editor listener.
        firstControlView.setOnEditorActionListener(null);
        secondControlView.setVisibility(View.VISIBLE);
        secondControlView.setText(null);
        secondControlView.setHint(R.string.GTAPP_PASSWORD);
        secondControlView.setOnEditorActionListener(this);
        controlsActionView.setVisibility(GenericTextButton.VISIBLE);
        controlsActionView.setText(R.string.menu_reset_pairing);

        controlsCommitView.setText(R.string.GTAPP_LOG_IN);
        controlsCommitView.setEnabled(true);
    }

    public final void showDevicePairingForm() {

        controlsHeaderView.setText(R.string.title_activity_device_pairing);
        controlsDescriptionView.setText(R.string.devicepairing_instruction);

        firstControlView.setVisibility(View.VISIBLE);
        firstControlView.setText(null);
        firstControlView.setHint(R.string.devicepairing_prompt_token);
        // In the pairing form the token field submits on done; the hidden second field loses its
        // listener so it cannot submit.
        firstControlView.setOnEditorActionListener(this);
        secondControlView.setVisibility(View.GONE);
        secondControlView.setOnEditorActionListener(null);
        controlsActionView.setVisibility(GenericTextButton.GONE);

        controlsCommitView.setText(R.string.GTAPP_CONNECT);
        controlsCommitView.setEnabled(true);
    }

    public final void showErrorSnackbar(String message) {
        // The indefinite length is replaced by setDuration, so the snackbar shows for 5000 ms.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.contentHolder), message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setDuration(5000);

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ThemeColors.getColor(this, "red_bg"));
        final TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ThemeColors.getColor(this, "white"));
        snackbar.show();
    }

    public final void showProgress() {

        progressView.setVisibility(GenericProgressBar.VISIBLE);
        controlsCommitView.setEnabled(false);
    }

    public final void showSuccessSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.contentHolder), message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setDuration(5000);

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ThemeColors.getColor(this, "green_bg"));
        final TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ThemeColors.getColor(this, "white"));
        snackbar.show();
    }

    /**
     * Moves the controls from their current position leftwards by the full window width over 500
     * ms. fillAfter keeps them there, for example at x = -1080 on a 1080-pixel-wide window. The
     * given listener is notified of the animation events.
     */
    public final void slideInControls(Animation.AnimationListener animationListener) {
        controlsView.setVisibility(View.VISIBLE);

        float to = -getWindow().getDecorView().getWidth();

        Animation animation = new TranslateAnimation(0, to, 0, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setAnimationListener(animationListener);
        controlsView.startAnimation(animation);
    }

    /**
     * Starts one window width to the left and ends at the normal position, so the controls enter
     * from the left edge.
     */
    public final void slideInControlsFromLeft() {
        controlsView.setVisibility(View.VISIBLE);

        float from = -getWindow().getDecorView().getWidth();
        float to = 0;

        Animation animation = new TranslateAnimation(from, to, 0, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);

        controlsView.startAnimation(animation);
    }

    /**
     * Also enters from the left with deceleration, but does not change visibility, and
     * buzzwordsView is set to GONE in onCreate.
     */
    public final void slideOutBuzzwords() {
        float from = -getWindow().getDecorView().getWidth();
        float to = 0;

        Animation animation = new TranslateAnimation(from, to, 0, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new AnimationEndListener(this, 3));
        buzzwordsView.startAnimation(animation);
    }

    /**
     * Clears the description, then checks the username and then the password. The first empty
     * field shows an error and stops. Only when both are present is the login sent and the
     * progress bar shown; clearSession is passed through unchanged.
     */
    public final void attemptLogin(boolean clearSession) {

        controlsDescriptionView.setText(null);

        // A null text becomes null, and TextUtils.isEmpty treats null and "" alike as empty.
        String username = firstControlView.getText() != null ? firstControlView.getText().toString() : null;
        String password = secondControlView.getText() != null ? secondControlView.getText().toString() : null;

        if (TextUtils.isEmpty(username)) {
            showErrorSnackbar(this.getString(R.string.error_invalid_username));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showErrorSnackbar(this.getString(R.string.error_invalid_password));
            return;
        }

        String deviceId = AppSettings.getInstance().getDeviceKey();
        authManager.sendLogin(username, password, deviceId, clearSession);
        this.showProgress();
    }

    @Override
    public final void onAuthCheck(int result) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated layout
        // uses it.
        int theme = PreferencesHelper.getThemeStyle(getApplicationContext());
        this.setTheme(theme);

        super.onCreate(savedInstanceState);

        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }

        setContentView(R.layout.activity_startup);

        // These flags are not sticky: Android clears them on the next user interaction, so the
        // bars can reappear.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        new GTAServiceManager(this).startGtaService();

        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

        authManager = new AuthenticationManager(this);
        deviceManager = new DeviceManager(this);

        // Defaults to 0 when the intent carries no extra.
        logoutMode = getIntent().getIntExtra("extra_logout_mode", 0);

        for (int i = 0; i < 5; ++i) {
            this.shuffledIndices.add(i);
        }

        // The shuffled order differs for each activity instance.
        Collections.shuffle(this.shuffledIndices);

        ((GenericTextView) this.findViewById(R.id.appVersion))
                .setText(IconFont.getVersionText(this));

        companyInfoView = (RelativeLayout) this.findViewById(R.id.companyInfoView);
        controlsView = (LinearLayout) this.findViewById(R.id.controlsView);
        controlsHeaderView = (GenericTextView) this.findViewById(R.id.controlsHeaderView);
        controlsDescriptionView = (GenericTextView) this.findViewById(R.id.controlsDescriptionView);
        firstControlView = (GenericEditTextView) this.findViewById(R.id.firstControlView);
        secondControlView = (GenericEditTextView) this.findViewById(R.id.secondControlView);
        // This listener is later reset by showLoginForm and showDevicePairingForm.
        secondControlView.setOnEditorActionListener(this);
        controlsActionView = (GenericTextButton) this.findViewById(R.id.controlsActionView);
        // Clicks on both buttons are routed to onClick below.
        controlsActionView.setOnClickListener(this);
        controlsCommitView = (GenericTextButton) this.findViewById(R.id.controlsCommitView);
        controlsCommitView.setOnClickListener(this);
        buzzwordsView = (GenericTextView) this.findViewById(R.id.buzzwordsView);
        // Hidden from the start.
        buzzwordsView.setVisibility(View.GONE);

        ((GenericTextView) this.findViewById(R.id.splashCopyrightTextView))
                .setText(Cache.getCopyrightText(getBaseContext()));

        this.progressView = (GenericProgressBar) this.findViewById(R.id.progressView);
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE is handled; other actions, or other views, return false and keep
        // the default behaviour.
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            if (this.firstControlView.equals(v)) {
                // The done action on a field is turned into a click on the commit button. Returning true
                // consumes the event so the keyboard's default handling does not also run.
                this.controlsCommitView.callOnClick();
                return true;

            }

            if (this.secondControlView.equals(v)) {
                this.controlsCommitView.callOnClick();
                return true;
            }
        }

        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Listeners are removed here and restored in onResume, so no callback reaches a paused
        // screen.
        authManager.clearListener();
        deviceManager.clearListener();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The state machine advances before the listeners are set again.
        this.updateStateMachine();

        authManager.setListener(this);
        deviceManager.setListener(this);
    }

    @Override
    public final void onMessageReceived(String message) {
    }

    @Override
    public final void onPingResult(boolean result, long tripTimeTicks) {
    }

    @Override
    public final void onInstanceUrlResult(String message, boolean success) {

        // Progress is hidden whatever the outcome.
        this.hideProgress();

        if (success) {
            this.showSuccessSnackbar(this.getString(R.string.success_devicepairing));

            // From the pairing state, this refreshes settings and moves to the login state.
            this.updateStateMachine();
        } else {
            // The message from the callback is shown as it is.
            this.showErrorSnackbar(message);
        }
    }

    @Override
    public final void onPairDeviceResult(String result, boolean success) {
    }

    @Override
    public final void onDevicePairingReset(boolean success) {

        this.hideProgress();

        // A failed reset shows no snackbar; only the progress bar is hidden.
        if (success) {
            this.showSuccessSnackbar(this.getString(R.string.success_devicepairing_reset));

            this.updateStateMachine();
        }
    }

    @Override
    public final void onLoginState(LoginState loginState) {
        // A null state returns early and leaves the progress bar visible.
        if (loginState == null) {
            return;
        }

        loginState.toString();


        this.hideProgress();

        if (loginState.isAuthenticatedState()) {
            this.showSuccessSnackbar(this.getString(R.string.on_logged_in));

            this.updateStateMachine();
        } else if (loginState.isAuthenticationFailedState()) {
            // Any exception thrown while reading or showing the message falls back to the generic
            // login error.
            try {
                this.showErrorSnackbar(loginState.getMessage());
            } catch (Exception ex) {
                this.showErrorSnackbar(this.getString(R.string.error_login_general));
            }
        } else if (loginState.isLoggedInOnOtherDevicesState()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(this.getString(R.string.common_login_other_devices_title));
            dialog.setMessage(this.getString(R.string.common_login_other_devices_description));
            dialog.setPositiveButton(android.R.string.yes, new ConfirmDialogListener(this, 0));
            dialog.setNegativeButton(android.R.string.no, new CancelDialogListener(6));
            dialog.setIcon(android.R.drawable.ic_dialog_alert);
            dialog.show();
        }
    }

    @Override
    public final void onLogout(int result, boolean byManager) {
        // Both arguments are ignored; the next state depends only on the state machine and the
        // stored settings.
        this.hideProgress();

        this.updateStateMachine();
    }

    /**
     * Each call moves at most one step. The first call moves 0 to 1, and the next moves 1 to 4 or
     * 3 depending on the refreshed login flag. In state 3, isLoggedIn is checked before refresh,
     * so a newly refreshed login is seen only on the following call. State 4 and any unlisted
     * state leave the machine unchanged, and no branch here moves to state 2.
     */
    public final void updateStateMachine() {
        Object previousState = this.stateMachine.previousState;

        int currentState = this.stateMachine.currentState;

        // states: 2 = device pairing, 3 = login, 4 = logged in
        if (currentState == 0) {
            this.stateMachine.transitionTo(1);
        } else if (1 == currentState) {
            AppSettings.getInstance().refresh();
            if (AppSettings.getInstance().isLoggedIn()) {
                this.stateMachine.transitionTo(4);
            } else {
                this.stateMachine.transitionTo(3);
            }
        } else if (3 == currentState) {
            if (AppSettings.getInstance().isLoggedIn()) {
                this.stateMachine.transitionTo(4);
            } else {
                AppSettings.getInstance().refresh();
            }
        } else if (2 == currentState) {
            AppSettings.getInstance().refresh();
            this.stateMachine.transitionTo(3);
        }
    }

    @Override
    public void onClick(View view) {

        if (this.controlsCommitView.equals(view)) {
            int currentState = this.stateMachine.currentState;

            // In the login state both keyboards are hidden before the login is sent; any exception
            // is logged and does not leave the screen.
            if (3 == currentState) {
                try {
                    KeyboardUtils.hideKeyboard(this, this.firstControlView);
                    KeyboardUtils.hideKeyboard(this, this.secondControlView);

                    this.attemptLogin(true);
                } catch (Exception ex) {
                    Logger.e("StartupActivity", ex);
                }
            } else if (2 == currentState) {
                final String token = this.firstControlView.getText() != null ? this.firstControlView.getText().toString() : null;

                // The raw text must be exactly 8 characters and is not trimmed: "ABCD1234" is
                // sent, "ABC123" shows the length error, and " ABCD123" with a leading space also
                // passes.
                if (token != null && token.length() == 8) {
                    this.showProgress();

                    Bundle bundle = new Bundle();
                    bundle.putString("extra_token", token);
                    deviceManager.sendRequest(bundle, "instance_url");
                } else {
                    this.showErrorSnackbar(this.getString(R.string.validation_pairing_token_length));
                }
            }
        } else if (this.controlsActionView.equals(view)) {
            int currentState = this.stateMachine.currentState;
            // The action button does anything only in the login state.
            if (3 == currentState) {
                try {
                    this.showResetPairingDialog();
                } catch (Exception ex) {
                    Logger.e("StartupActivity", ex);
                }
            }
        }
    }
}
