/*
 * First-run setup that walks through permission requests as numbered steps held in currentStep and
 * previousStep. setStep records the old and new step, and runStep acts on the current one. Step 0
 * opens a non-cancellable ProvisionDialogFragment or, once HAS_PROVISIONED is stored, goes
 * straight to LoginActivity. Later steps each request one item, remember in preferences that it
 * was asked, then chain to the next step by calling runStep again. A step that shows a dialog
 * needing the user stops the chain after setStep, and onResume picks it up with
 * runStep(currentStep).
 */
package com.valvazo.android.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;

import com.valvazo.android.App;
import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;

import java.util.ArrayList;

import unnamed.ActivityComponentImpl;
import unnamed.AppComponent;
import unnamed.ContextAvailableListener;
import unnamed.DeleteConfirmListener;
import unnamed.DialogActionListener;
import unnamed.ScreenActivity;
import unnamed.InactivityPreferences;
import unnamed.PermissionHelper;
import unnamed.ProvisionDialogFragment;

public class ProvisionActivity extends ScreenActivity {

    public static final int INITIAL_STEP = 0;

    public int currentStep = INITIAL_STEP;
    public int previousStep;
    public boolean isInjected = false;
    public ProvisionDialogFragment provisionDialog;

    /**
     * Filled by inject(); runStep reads every persisted flag through it, so inject must have run
     * before the first onResume.
     */
    public InactivityPreferences preferencesHolder;

    public ProvisionActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 6));
    }

    public static void startProvisioning(Activity appContext) {
        // Starts from the given activity with isApplicationStart set and the shared slide
        // transition.
        Intent splashStartIntent = new Intent(appContext, ProvisionActivity.class).putExtra("isApplicationStart", true);
        appContext.startActivity(splashStartIntent);
        appContext.overridePendingTransition(R.anim.enter_from_below, R.anim.exit_to_below);
    }

    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(PreferencesHelper.getThemeStyleNoTitleBar(getApplicationContext()));
        setContentView(R.layout.activity_provision);

        // Each creation restarts at step 0; already-provisioned devices are sent on from there by
        // runStep.
        currentStep = INITIAL_STEP;

        ArrayList<String> permissionsToRequest = new ArrayList<>();
        permissionsToRequest.add(Manifest.permission.NFC);
        this.permissionHelper.requestPermissions(permissionsToRequest);
    }

    public final void onStart() {
        super.onStart();
    }

    public final void onResume() {
        super.onResume();
        // Reruns the current step on every resume; a step that stopped for a dialog or system
        // screen continues this way after the user returns.
        this.runStep(currentStep);
    }

    public final void onStop() {
        super.onStop();
    }

    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_below, R.anim.exit_to_below);
    }

    /**
     * Records the old step as previous before switching, which feeds the equality guard in
     * runStep.
     */
    public final void setStep(int step) {
        previousStep = currentStep;
        currentStep = step;
    }

    /**
     * Sets step 6 and runs it, which writes HAS_PROVISIONED and updates the dialog if one exists.
     */
    public final void finishProvisioning() {
        setStep(6);
        runStep(currentStep);
    }

    public final void disableTagApp(String packageName) {
        // Stays false when the package is not installed, because getApplicationInfo then throws
        // NameNotFoundException.
        boolean isAppEnabled = false;
        try {
            ApplicationInfo ai = App.instance
                    .getPackageManager()
                    .getApplicationInfo(packageName, 0);
            isAppEnabled = ai.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }

        if (isAppEnabled) {
            // When the app is enabled, a dialog is shown and the step is only advanced; the next
            // step runs on the following resume, not at once.
            permissionHelper.showPermissionDialog(
                    getString(R.string.disable_tag_app_title),
                    getString(R.string.disable_tag_app),
                    true,
                    new DeleteConfirmListener(3, this, packageName),
                    this);

            // The match ignores case: tag_app_name_1 leads to step 4, any other name to step 5.
            if (packageName.equalsIgnoreCase(getString(R.string.tag_app_name_1))) {
                setStep(4);
            } else {
                setStep(5);
            }
        } else {
            // With nothing to disable, the next step runs straight away.
            if (packageName.equalsIgnoreCase(getString(R.string.tag_app_name_1))) {
                setStep(4);
                runStep(currentStep);
            } else {
                setStep(5);
                runStep(currentStep);
            }
        }
    }

    public final void openLogin() {
        Intent appIntent = new Intent(this, LoginActivity.class);
        // isApplicationStart makes LoginActivity open MainActivity after a successful login;
        // finish removes this screen from the back stack.
        appIntent.putExtra("isApplicationStart", true);
        startActivity(appIntent);
        overridePendingTransition(R.anim.enter_from_below, R.anim.exit_to_below);
        finish();
    }

    // Steps: 1 overlay, 2 exact alarms, 3 and 4 NFC tag apps, 5 runtime permissions, 6 done
    public final void runStep(int currentStep) {
        // The zero test uses the argument while the switch below uses the field; every caller
        // passes this.currentStep, so both agree.
        if (currentStep == 0) {
            boolean hasProvisioned = preferencesHolder.prefs.getBoolean("HAS_PROVISIONED", false);

            if (hasProvisioned) {
                // finishProvisioning first runs step 6, then openLogin finishes this activity;
                // return skips the dialog.
                finishProvisioning();
                openLogin();
                return;
            }

            App app = App.instance;
            provisionDialog = new ProvisionDialogFragment();
            // Back and outside touches cannot dismiss the dialog.
            provisionDialog.setCancelable(false);

            provisionDialog.show(getSupportFragmentManager(), ProvisionDialogFragment.class.getSimpleName());
        } else if (this.currentStep != previousStep) {
            switch (this.currentStep) {
                case 1:
                    boolean hasRequestedOverlayPermission = preferencesHolder.prefs.getBoolean("HAS_REQUESTED_OVERLAY_PERMISSION", false);

                    // Requested only once across runs; step 2 follows at once without waiting for
                    // the overlay result.
                    if (!hasRequestedOverlayPermission) {
                        this.permissionHelper.requestOverlayPermission();
                        preferencesHolder.prefs.edit().putBoolean("HAS_REQUESTED_OVERLAY_PERMISSION", true).apply();
                    }

                    setStep(2);
                    runStep(this.currentStep);
                    break;
                case 2:
                    if (provisionDialog != null) {
                        // Each case ticks the previous step in the dialog: step 2 marks Overlay,
                        // step 3 ExactAlarms, step 5 Nfc and step 6 Permissions.
                        provisionDialog.showStep("Overlay", true);
                    }

                    boolean hasRequestedExactAlarmsPermission = preferencesHolder.prefs.getBoolean("HAS_REQUESTED_EXACT_ALARMS_PERMISSION", false);

                    if (!hasRequestedExactAlarmsPermission) {
                        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        boolean exactAlarmPermissionOk = false;

                        // Below Android 12 (API 31) exact alarms need no grant, so only newer
                        // versions can reach the dialog.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            exactAlarmPermissionOk = alarmManager.canScheduleExactAlarms();
                        } else {
                            exactAlarmPermissionOk = true;
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !exactAlarmPermissionOk) {
                            // The flag is written before the dialog, so the prompt appears at most
                            // once; step 3 is set but left for the next resume.
                            preferencesHolder.prefs.edit().putBoolean("HAS_REQUESTED_EXACT_ALARMS_PERMISSION", true).apply();

                            this.permissionHelper.showPermissionDialog(
                                    getString(R.string.exact_alarms_missing_permissions_title),
                                    getString(R.string.exact_alarms_missing_permissions),
                                    false,
                                    new DialogActionListener(this, 5),
                                    this);

                            setStep(3);
                            return;
                        }
                    }

                    setStep(3);
                    runStep(this.currentStep);
                    break;
                case 3:
                    if (provisionDialog != null) {
                        provisionDialog.showStep("ExactAlarms", true);
                    }

                    App app = App.instance;
                    NfcAdapter mAdapter = NfcAdapter.getDefaultAdapter(app);
                    boolean hasDisableTagApp = preferencesHolder.prefs.getBoolean("HAS_REQUESTED_DISABLE_TAG_APP", false);
                    // Runs only when NFC hardware exists, is switched on and the shared flag is
                    // unset; otherwise step 4 follows directly.
                    if (mAdapter != null && mAdapter.isEnabled() && !hasDisableTagApp) {
                        disableTagApp(getString(R.string.tag_app_name_1));
                        // Written after disableTagApp returns, so when that call runs step 4
                        // synchronously, step 4 still sees the flag unset and checks the second
                        // app.
                        preferencesHolder.prefs.edit().putBoolean("HAS_REQUESTED_DISABLE_TAG_APP", true).apply();
                    } else {
                        setStep(4);
                        runStep(this.currentStep);
                    }

                    break;
                case 4:
                    App app2 = App.instance;
                    NfcAdapter mAdapter2 = NfcAdapter.getDefaultAdapter(app2);
                    // Same flag as step 3, so once step 3 has stored it, step 4 goes straight to
                    // step 5.
                    hasDisableTagApp = preferencesHolder.prefs.getBoolean("HAS_REQUESTED_DISABLE_TAG_APP", false);
                    if (mAdapter2 != null && mAdapter2.isEnabled() && !hasDisableTagApp) {
                        disableTagApp(getString(R.string.tag_app_name_2));
                        preferencesHolder.prefs.edit().putBoolean("HAS_REQUESTED_DISABLE_TAG_APP", true).apply();
                    } else {
                        setStep(5);
                        runStep(this.currentStep);
                    }

                    break;
                case 5:
                    if (provisionDialog != null) {
                        provisionDialog.showStep("Nfc", true);
                    }

                    // SMS and camera are always added, notifications only on Android 13 (API 33)
                    // and later; location permissions go through their own request.
                    ArrayList<String> permissionsToRequest = PermissionHelper.getRequiredPermissions();

                    permissionsToRequest.add(Manifest.permission.SEND_SMS);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS);
                    }

                    permissionsToRequest.add(Manifest.permission.CAMERA);
                    this.permissionHelper.requestPermissions(permissionsToRequest);
                    this.permissionHelper.requestLocationPermissions();

                    // Step 6 follows immediately, without waiting for the permission results.
                    setStep(6);
                    runStep(this.currentStep);
                    break;
                case 6:
                    if (provisionDialog != null) {
                        provisionDialog.showStep("Permissions", true);
                    }

                    // Once stored, the next step 0 skips the wizard and opens login.
                    preferencesHolder.prefs.edit().putBoolean("HAS_PROVISIONED", true).apply();
                    break;
            }
        }
    }

    @Override
    public final void inject() {
        // isInjected keeps repeated calls from replacing the components; the preferences holder
        // that runStep reads comes from this call.
        if (!isInjected) {
            isInjected = true;
            AppComponent component = ((ActivityComponentImpl) getComponent()).component;
            this.activityComponent = component.createActivityManager();
            this.serviceManager = component.createGtaServiceManager();
            this.preferencesHolder = component.createPreferences();
        }
    }
}
