/*
 * Sign-in screen that checks the entered username and password, sends them with the stored device
 * key through AuthenticationManager and reacts to the LoginState it reports back. onStart prefills
 * the last username, then leaves at once for MainActivity when a session exists, or opens
 * LoginWebActivity when both an account URL and a deployment URL are stored. The authentication
 * and device listeners are set in onStart and cleared in onStop. After authentication,
 * isApplicationStart decides whether MainActivity opens or the screen simply finishes; a
 * successful device-pairing reset hands over to DevicePairingActivity.
 */
package com.valvazo.android.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valvazo.android.App;
import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationManager;
import com.valvazo.android.services.gta.components.AuthenticationComponent.LoginState;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;

import unnamed.AppSettings;
import unnamed.CancelDialogListener;
import unnamed.Cache;
import unnamed.EditorActionListener;
import unnamed.FcmTokenHandler;
import unnamed.IconFont;
import unnamed.InactivityPreferences;
import unnamed.ScreenActivity;
import unnamed.KeyboardUtils;
import unnamed.LoginDialogClickListener;
import unnamed.Logger;
import unnamed.LogoClickListener;
import unnamed.ViewElevationUtils;

public class LoginActivity extends ScreenActivity implements AuthenticationManager.IAuthentication, View.OnClickListener,
        DeviceManager.IDevice {

    public static final int INITIAL_MODE = 0;

    public Button loginButton;
    public EditText usernameField;
    public EditText passwordField;
    public TextView messageView;
    public ProgressBar pairingProgressBar;

    /**
     * Read from the launch intent; when true a successful login opens MainActivity, otherwise the
     * screen just finishes and returns to whatever started it.
     */
    public Boolean isApplicationStart = false;
    public int pendingState = INITIAL_MODE;

    /**
     * Empty, or the unauthorized-connection text when the activity was started with logout mode 3;
     * shown in messageView on start and cleared by performLogin.
     */
    public String logoutMessage;
    public AuthenticationManager authenticationManager;
    public DeviceManager deviceManager;

    public InactivityPreferences startupChecker;

    public LoginActivity() {
        super(1);
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(PreferencesHelper.getThemeStyleNoTitleBar(getApplicationContext()));

        logoutMessage = "";
        Intent data = getIntent();
        isApplicationStart = data.getBooleanExtra("isApplicationStart", false);
        // hasExtra guards the read, and the default 0 never equals 3, so a missing extra leaves
        // the message empty.
        if (data.hasExtra("extra_logout_mode") && data.getIntExtra("extra_logout_mode", 0) == 3) {
            logoutMessage = this.getString(R.string.error_connection_unauthorized);
        }

        setContentView(R.layout.activity_login);

        View rootView = findViewById(R.id.rootView);
        ViewElevationUtils.setInsetsListener(rootView, new FcmTokenHandler(28));

        // The version label is the domain version string, a space, then the installed version
        // name.
        final String appVersion = getString(R.string.GTDOMAIN_VERSION) + " " + IconFont.getVersionName(this);
        ((TextView) findViewById(R.id.loginVersionTextView)).setText(appVersion);
        loginButton = findViewById(R.id.loginBtn);
        pairingProgressBar = findViewById(R.id.devicePairingProgressbar);
        usernameField = findViewById(R.id.loginUsernameEditText);
        passwordField = findViewById(R.id.loginPasswordEditText);
        messageView = findViewById(R.id.messageView);

        TextView textView = findViewById(R.id.loginCopyrightTextView);
        textView.setText(Cache.getCopyrightText(getBaseContext()));

        loginButton.setOnClickListener(this);
        passwordField.setOnEditorActionListener(new EditorActionListener(this, 2));

        View loginLogoHome = findViewById(R.id.loginLogo);
        loginLogoHome.setOnClickListener(new LogoClickListener(this, 0));
        View loginLogoIcon = findViewById(R.id.logoIcon);
        loginLogoIcon.setOnClickListener(new LogoClickListener(this, 1));

        if (pairingProgressBar != null) {
            pairingProgressBar.setVisibility(View.GONE);
        }

        authenticationManager = new AuthenticationManager(this);
        deviceManager = new DeviceManager(this);

        // Every creation writes HAS_DISPLAYED_INACTIVITY_NOTIFICATION as false; apply stores it
        // asynchronously.
        startupChecker.preferences.edit().putBoolean("HAS_DISPLAYED_INACTIVITY_NOTIFICATION", false).apply();
    }

    public final void onStart() {
        super.onStart();
        final String username = AppSettings.getInstance().getLoggedInUsername();

        if (username != null && !username.isEmpty()) {
            // Prefills the last logged-in username; setSelection puts the cursor after its last
            // character.
            this.usernameField.setText(username);
            this.usernameField.setSelection(usernameField.getText().length());
        }

        // Registered here and cleared in onStop, so this activity is a listener only while
        // started.
        authenticationManager.setListener(this);
        deviceManager.setListener(this);

        this.messageView.setText(logoutMessage);
        // With a logout message longer than one character, both fields drop the soft keyboard.
        if (logoutMessage.length() > 1) {
            KeyboardUtils.hideKeyboard(this, this.usernameField);
            KeyboardUtils.hideKeyboard(this, this.passwordField);
        }

        // An existing session skips login entirely; return keeps the web-login branch below from
        // also launching.
        if (AppSettings.getInstance().isLoggedIn()) {
            Intent appIntent = new Intent(this, MainActivity.class);
            startActivity(appIntent);
            overridePendingTransition(R.anim.enter_from_below, R.anim.exit_to_below);
            finish();
            return;
        }

        // With a stored account web URL and deployment URL, continue with the web login
        String loginUsername = AppSettings.getInstance().getLoggedInUsername();
        String accountWebUrl = AppSettings.getInstance().getString("AccountWebUrl");
        String deploymentWebUrl = AppSettings.getInstance().getDeploymentUrl();

        // allMatch is true on an empty string, so empty as well as whitespace-only URLs skip web
        // login; both URLs must be set.
        if (accountWebUrl != null && !(accountWebUrl.chars().allMatch(Character::isWhitespace)) && !(deploymentWebUrl.chars().allMatch(Character::isWhitespace))) {
            if (!accountWebUrl.startsWith("https://") && !accountWebUrl.startsWith("http://")) {
                accountWebUrl = "https://" + accountWebUrl;
            }
            if (!accountWebUrl.endsWith("/")) {
                accountWebUrl = accountWebUrl + "/";
            }
            if (!deploymentWebUrl.startsWith("https://") && !deploymentWebUrl.startsWith("http://")) {
                deploymentWebUrl = "https://" + deploymentWebUrl;
            }
            if (!deploymentWebUrl.endsWith("/")) {
                deploymentWebUrl = deploymentWebUrl + "/";
            }
            Intent loginWebIntent = new Intent(this, LoginWebActivity.class);
            loginWebIntent.putExtra("EXTRA_USER_NAME", loginUsername);
            loginWebIntent.putExtra("EXTRA_LOGIN_URL", accountWebUrl);
            loginWebIntent.putExtra("EXTRA_RETURN_URL", deploymentWebUrl);
            // This screen is not finished here, so it stays beneath the web login on the back
            // stack.
            startActivity(loginWebIntent);
        }
    }

    public final void onResume() {
        super.onResume();
    }

    public final void onStop() {
        super.onStop();
        this.authenticationManager.clearListener();
        this.deviceManager.clearListener();
    }

    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_below, R.anim.exit_to_below);
    }

    @Override
    public void onClick(View v) {

        // Only the login button is handled; other views routed to this listener are ignored.
        boolean isLoginBtnClick = this.loginButton.equals(v);
        if (isLoginBtnClick) {
            try {
                KeyboardUtils.hideKeyboard(this, this.usernameField);
                KeyboardUtils.hideKeyboard(this, this.passwordField);

                // true is passed on as sendLogin's saveUsername argument; any exception is logged
                // rather than crashing the click.
                performLogin(true);
            } catch (Exception ex) {
                Logger.logError("LoginActivity", ex);
            }
        }
    }

    @Override
    public final void onMessageReceived(String message) {

    }

    @Override
    public final void onPingResult(boolean isSuccessful, long pingTime) {

    }



    @Override
    public final void onLoginState(LoginState loginState) {
        // A null state is ignored.
        if (loginState != null) {
            loginState.toString();
            // Progress is hidden for every non-null state before branching.
            if (pairingProgressBar != null) {
                pairingProgressBar.setVisibility(View.GONE);
            }

            if (loginState.isAuthenticatedState()) {
                try {
                    // On application start the camera-permission prompt flag is reset to false
                    // before MainActivity opens; in both cases the login screen then finishes.
                    if (this.isApplicationStart) {
                        PreferencesHelper.getInstance();
                        PreferencesHelper.putBoolean(App.instance, "prefs_has_asked_camera_permission", Boolean.FALSE);
                        Intent appIntent = new Intent(this, MainActivity.class);
                        startActivity(appIntent);
                        overridePendingTransition(R.anim.enter_from_below, R.anim.exit_to_below);
                    }
                    finish();
                } catch (Exception ex) {
                    Logger.logError("LoginActivity", ex);
                    Logger.showToast(this, getString(R.string.error_login_general), Toast.LENGTH_LONG);
                    this.loginButton.setEnabled(true);
                }
            } else if (loginState.isAuthenticationFailedState()) {
                try {
                    // Shows the server's message; if showing it fails the general error text
                    // replaces it, and finally re-enables the button in both cases.
                    Logger.showToast(this, loginState.getMessage(), Toast.LENGTH_LONG);
                } catch (Exception ex) {
                    Logger.showToast(this, getString(R.string.error_login_general), Toast.LENGTH_LONG);
                } finally {
                    this.loginButton.setEnabled(true);
                }
                this.pairingProgressBar.setEnabled(false);

                if (this.pairingProgressBar != null) {
                    this.pairingProgressBar.setVisibility(View.GONE);
                }
            } else if (loginState.isLoggedInOnOtherDevicesState()) {
                new AlertDialog.Builder(this).setTitle(getString(R.string.common_login_other_devices_title)).setMessage(getString(R.string.common_login_other_devices_description)).setPositiveButton(android.R.string.yes, new LoginDialogClickListener(this, INITIAL_MODE)).setNegativeButton(android.R.string.no, new CancelDialogListener(2)).setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        }
    }

    @Override
    public final void onPairDeviceResult(String token, boolean dangerousKey) {
    }

    @Override
    public final void onDevicePairingReset(boolean result) {
        // Only a successful reset moves on: the pairing screen opens and this screen finishes so
        // Back does not return to it.
        if (result) {
            Intent pairingIntent = new Intent(this, DevicePairingActivity.class);
            startActivity(pairingIntent);
            overridePendingTransition(R.anim.enter_from_below, R.anim.exit_to_below);
            finish();
        }
    }

    @Override
    public final void onLogout(int reason, boolean internetRequired) {

    }

    @Override
    public final void onAuthCheck(int status) {

    }

    @Override
    public final void onInstanceUrlResult(String token, boolean dangerousKey) {

    }

    /**
     * Validates the trimmed fields, shows progress and sends the credentials with the stored
     * device key; onLoginState handles the resulting states.
     */
    public final void performLogin(boolean saveUsername) {

        // Any earlier logout or error message is dropped before a new attempt.
        logoutMessage = "";
        this.messageView.setText(null);

        String username = this.usernameField.getText().toString().trim();
        // The password is trimmed too, so leading and trailing spaces are stripped and a
        // spaces-only password counts as empty.
        String password = this.passwordField.getText().toString().trim();

        // The username is checked first, so with both fields empty only the username toast shows.
        if (TextUtils.isEmpty(username)) {
            Logger.showToast(this, getString(R.string.error_invalid_username), Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            Logger.showToast(this, getString(R.string.error_invalid_password), Toast.LENGTH_SHORT);
            return;
        }

        this.pairingProgressBar.setEnabled(false);
        if (this.pairingProgressBar != null) {
            this.pairingProgressBar.setVisibility(View.VISIBLE);
        }

        String key = AppSettings.getInstance().getDeviceKey();
        this.authenticationManager.sendLogin(username, password, key, saveUsername);
    }
}
