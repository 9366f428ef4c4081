package com.valvazo.android.ui.activities;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.valvazo.android.R;
import com.valvazo.android.services.gta.GTAServiceManager;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;

import java.util.ArrayList;

import unnamed.ScreenActivity;
import unnamed.Cache;
import unnamed.AppSettings;
import unnamed.IconFont;
import unnamed.InactivityPreferences;
import unnamed.PairingHelper;
import unnamed.SettleRunnable;
import unnamed.UrlAndTokenResult;

public class SplashActivity extends ScreenActivity
        implements DeviceManager.IDevice {

    public Boolean backPressed = false;
    public final Handler handler = new Handler();
    /**
     * The same runnable instance is posted and removed everywhere, so removeCallbacks always
     * matches the pending post.
     */
    public final SettleRunnable splashRunnable = new SettleRunnable(this, 23);
    public DeviceManager deviceManager;
    public PairingHelper pairingHelper;
    public InactivityPreferences settingsStore;
    public boolean pairingRequested = false;
    /**
     * True only between onResume and onPause; onPairDeviceResult reads it to decide whether to
     * repost the runnable.
     */
    private boolean screenResumed = false;

    public SplashActivity() {
        super(2);
    }

    @Override
    public final void onBackPressed() {

        // The flag is set before super.onBackPressed so it already holds when the default back
        // handling runs.
        backPressed = true;

        super.onBackPressed();
        // Called after the default back handling to replace its exit animation with the slide-down
        // pair.
        overridePendingTransition(R.anim.enter_from_below, R.anim.exit_to_below);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_splash);

        // With readAgain false, defaults from the preferences XML are written only if they have
        // not been applied before.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

        ((TextView) this.findViewById(R.id.splashCopyrightTextView))
                .setText(Cache.getCopyrightText(getBaseContext()));

        ((TextView) this.findViewById(R.id.splashVersionTextView))
                .setText(IconFont.getVersionText(this));

        // Created once per activity instance; the listener set here stays registered until
        // onDestroy, including while paused.
        deviceManager = new DeviceManager(this);
        deviceManager.setListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();


        deviceManager.clearListener();
    }


    @Override
    public final void onPause() {
        super.onPause();


        screenResumed = false;
        // Without this the runnable could fire 2000 ms after resume even though the screen has
        // already left the foreground.
        handler.removeCallbacks(splashRunnable);
    }

    @Override
    public final void onResume() {
        super.onResume();


        // The flag is written back to false on every resume, not only the first.
        settingsStore.preferences.edit().putBoolean("HAS_REQUESTED_EXACT_ALARMS_PERMISSION", false).apply();

        new GTAServiceManager(this).startGtaService();

        AppSettings.getInstance().refresh();

        // Pairing is attempted only when no device key is stored yet.
        if (AppSettings.getInstance().getDeviceKey() == null) {
            // below Android 11 no all-files access is required
            if (Build.VERSION.SDK_INT < 30 || Environment.isExternalStorageManager()) {
                UrlAndTokenResult pairingData = pairingHelper.readUrlAndToken();

                if (pairingData.success) {
                    // The service URL is stored before the request is sent.
                    AppSettings.getInstance().putString("ServiceUrl", pairingData.url);

                    Bundle bundle = new Bundle();
                    bundle.putString("extra_token", pairingData.token);
                    deviceManager.sendRequest(bundle, "pair_device_with_mobile_service");
                    // Stays true until onPairDeviceResult clears it.
                    this.pairingRequested = true;
                } else {
                    this.pairingRequested = false;
                }
            }
        }

        screenResumed = true;
        // For example, a resume at time t fires the runnable at t+2000 ms unless onPause runs
        // first; a pairing result at t+1500 ms moves it to t+3500 ms.
        this.handler.postDelayed(this.splashRunnable, 2000);

        ArrayList<String> permissions = new ArrayList<>();
        // On API 30 and above the list stays empty, but requestPermissions is still called with
        // it.
        if (Build.VERSION.SDK_INT < 30) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        permissionHelper.requestPermissions(permissions);
        permissionHelper.requestIxteVikPermissions();
    }

    @Override
    public final void onMessageReceived(String message) {
    }

    @Override
    public final void onPingResult(boolean result, long tripTimeTicks) {
    }

    @Override
    public final void onInstanceUrlResult(String url, boolean success) {
    }

    @Override
    public final void onPairDeviceResult(String result, boolean success) {

        // Pairing is finished whether it succeeded or failed; the splash runnable is queued again
        // in both cases while the screen is resumed, otherwise onResume queues it.
        this.pairingRequested = false;

        // Removing first keeps at most one pending instance, so the resume post and this post
        // cannot both run.
        this.handler.removeCallbacks(this.splashRunnable);
        if (screenResumed) {
            this.handler.postDelayed(this.splashRunnable, 2000);
        }

        if (success) {
            pairingHelper.resetFilePairing();
        }
    }

    @Override
    public final void onDevicePairingReset(boolean success) {
    }
}
