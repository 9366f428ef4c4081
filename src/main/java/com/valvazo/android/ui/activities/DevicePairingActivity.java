/*
 * Pairs the device with a service either from an 8-character token the user types or from a URL
 * and token read from a pairing file. The request goes through DeviceManager, and the matching
 * result callback starts provisioning on success. The token path sends "instance_url" and is
 * answered in onInstanceUrlResult. The file path saves the URL as ServiceUrl, sends
 * "pair_device_with_mobile_service" and is answered in onPairDeviceResult. On Android 11 and
 * later, file pairing needs all-files access; the HAS_REQUESTED_FILE_PAIRING preference lets
 * onResume retry after the user comes back from settings.
 */
package com.valvazo.android.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;

import unnamed.AppSettings;
import unnamed.PairingHelper;
import unnamed.GTACompatActivity;
import unnamed.InactivityPreferences;
import unnamed.Logger;
import unnamed.ScreenActivity;
import unnamed.SettingsIntentListener;
import unnamed.UrlAndTokenResult;

public class DevicePairingActivity extends ScreenActivity implements View.OnClickListener,
        TextView.OnEditorActionListener, DeviceManager.IDevice {

    public EditText tokenEdit;
    public Button connectButton;
    public ProgressBar progressBar;

    /**
     * Created in onCreate; its listener is attached in onStart and cleared in onDestroy.
     */
    public DeviceManager deviceManager;

    /**
     * Reads the URL and token from the pairing file, and resets file pairing after a successful
     * file-based pairing.
     */
    public PairingHelper filePairingHelper;
    public TextView advancedTextView;
    public Button filePairingButton;

    /**
     * Holds the HAS_REQUESTED_FILE_PAIRING flag written in onClick and read in onResume.
     */
    public InactivityPreferences preferences;

    /**
     * True while a file-based request is outstanding; onPairDeviceResult uses it to decide whether
     * to reset file pairing, then clears it.
     */
    public boolean filePairingStarted = false;

    public DevicePairingActivity() {
        super(0);
    }

    //#region Lifecycle

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(PreferencesHelper.getThemeStyleNoTitleBar(getApplicationContext()));
        setContentView(R.layout.activity_device_pairing);

        deviceManager = new DeviceManager(this);

        progressBar = findViewById(R.id.devicePairingProgressbar);
        // The layout may lack a progress bar, so every use is null-checked.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        connectButton = findViewById(R.id.devicePairingConnectButton);
        connectButton.setOnClickListener(this);

        advancedTextView = findViewById(R.id.advancedTextView);
        advancedTextView.setOnClickListener(this);
        advancedTextView.setVisibility(View.VISIBLE);

        filePairingButton = findViewById(R.id.filePairingButton);
        filePairingButton.setOnClickListener(this);
        // The file pairing button stays hidden until the Advanced text is tapped.
        filePairingButton.setVisibility(View.GONE);

        tokenEdit = findViewById(R.id.devicePairingTokenTextEdit);
        // Puts the cursor after any text already in the field.
        tokenEdit.setSelection(tokenEdit.getText().length());
        tokenEdit.setOnEditorActionListener(this);
    }

    @Override
    public final void onStart() {
        super.onStart();

        deviceManager.setListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Retries file pairing only when access was requested earlier and has now been
            // granted, which covers returning from the settings screen.
            if (preferences.sharedPreferences.getBoolean("HAS_REQUESTED_FILE_PAIRING", false))
                if (Environment.isExternalStorageManager())
                    filePairingStarted = pairFromFile();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        deviceManager.clearListener();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        // Sets the exit animation for the finish that super.onBackPressed started.
        overridePendingTransition(R.anim.enter_from_below, R.anim.exit_to_below);
    }

    //#endregion

    //#region Interface implementations

    @Override
    public void onClick(View view) {

        if (connectButton.equals(view)) {

            try {
                // Exceptions from a button tap are logged; the IME path in onEditorAction calls
                // submitToken without this guard.
                submitToken();
            } catch (Exception ex) {
                Logger.logError("DevicePairingActivity", ex);
            }

        } else if (filePairingButton.equals(view)) {
            // Both buttons are disabled while file pairing runs; pairFromFile
            // re-enables only connect, and only when it fails.
            connectButton.setEnabled(false);
            filePairingButton.setEnabled(false);

            // Set only when all-files access is held or not required.
            boolean canPair = false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    canPair = true;
                } else {
                    // Saved before leaving for settings so onResume knows to retry pairing when
                    // the user returns.
                    preferences.sharedPreferences.edit().putBoolean("HAS_REQUESTED_FILE_PAIRING", true).apply();

                    // Ask the user for all-files access so the pairing file can be read
                    GTACompatActivity activity = permissionHelper.host;
                    // The dialog is shown only if the permission is missing; its listener opens
                    // this package's all-files access settings page.
                    if (!permissionHelper.hasPermission("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                                Uri.parse("package:" + activity.getPackageName()));
                        permissionHelper.showPermissionDialog(
                                activity.getResources().getString(R.string.dialog_title_allow_external_file_storage_access),
                                activity.getResources().getString(R.string.dialog_allow_external_file_storage_access),
                                false, new SettingsIntentListener(permissionHelper, intent, 0), permissionHelper.host);
                    }
                    // No request was sent, so both buttons are re-enabled for another try.
                    connectButton.setEnabled(true);
                    filePairingButton.setEnabled(true);
                }
            } else {
                // Below Android 11 the file can be read without all-files access.
                canPair = true;
            }

            if (canPair) {
                filePairingStarted = pairFromFile();
            }
        } else if (advancedTextView.equals(view)) {

            filePairingButton.setVisibility(View.VISIBLE);
            // Advanced works once per attempt; both result callbacks re-enable it and hide the
            // file button again.
            advancedTextView.setEnabled(false);
        }

    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

        // Only the Done action on the token field submits; returning true consumes it so the
        // keyboard does not act on it as well.
        if (tokenEdit.equals(textView) && actionId == EditorInfo.IME_ACTION_DONE) {
            submitToken();

            return true;
        }
        return false;

    }

    //#endregion

    //#region Helpers

    public final void submitToken() {

        // The length check runs after trimming, so " AB12CD34 " is accepted as the 8 characters
        // inside.
        String token = tokenEdit.getText().toString().trim();

        if (token == null || token.length() != 8) {
            Logger.showToast(this, getResources().getString(R.string.validation_pairing_token_length), Toast.LENGTH_SHORT);
            return;
        }

        connectButton.setEnabled(false);
        // Both buttons stay disabled until a result callback restores them.
        filePairingButton.setEnabled(false);

        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);

        Bundle bundle = new Bundle();
        bundle.putString("extra_token", token);
        deviceManager.sendRequest(bundle, "instance_url");
    }

    public final boolean pairFromFile() {
        boolean result = true;

        UrlAndTokenResult urlAndToken = filePairingHelper.readUrlAndToken();
        if (urlAndToken.success) {
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);

            // ServiceUrl is saved before the request, so it stays changed even if pairing fails.
            AppSettings.getInstance().setString("ServiceUrl", urlAndToken.url);

            Bundle bundle = new Bundle();
            bundle.putString("extra_token", urlAndToken.token);
            deviceManager.sendRequest(bundle, "pair_device_with_mobile_service");
        } else {

            // A missing file and an unreadable file get different messages.
            int messageId = urlAndToken.noFile ? R.string.no_file_found : R.string.could_not_interpret_file;
            Logger.showToast(this, getString(messageId), Toast.LENGTH_LONG);

            // Only Connect is re-enabled here; the file button stays disabled after a failed file
            // read.
            connectButton.setEnabled(true);
            result = false;
        }

        return result;
    }

    //#endregion

    //#region Callbacks

    @Override
    public final void onPairDeviceResult(String error, boolean success) {

        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        try {

            if (success) {

                if (filePairingStarted) {
                    // Only a pairing that came from the file resets the file pairing state.
                    filePairingHelper.resetFilePairing();
                }

                ProvisionActivity.startProvisioning(this);

                finish();

            } else {
                Logger.showToast(this, error, Toast.LENGTH_SHORT);
            }

        } catch (Exception ex) {
            Logger.logError("DevicePairingActivity", ex);
        } finally {
            // Runs even after finish, so the button state is restored on every outcome.
            filePairingStarted = false;
            connectButton.setEnabled(true);
            advancedTextView.setEnabled(true);
            filePairingButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onInstanceUrlResult(String error, boolean success) {

        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        try {
            if (success) {
                ProvisionActivity.startProvisioning(this);

                finish();
            } else {
                Logger.showToast(this, error, Toast.LENGTH_SHORT);
            }
        } catch (Exception ex) {
            Logger.logError("DevicePairingActivity", ex);
        } finally {
            connectButton.setEnabled(true);
            filePairingButton.setVisibility(View.GONE);
            advancedTextView.setEnabled(true);
        }
    }

    /**
     * This callback and the two below do nothing on this screen.
     */
    @Override
    public final void onDevicePairingReset(boolean success) {
    }

    @Override
    public final void onMessageReceived(String message) {
    }

    @Override
    public final void onPingResult(boolean success, long pingTimeMs) {
    }

    //#endregion
}
