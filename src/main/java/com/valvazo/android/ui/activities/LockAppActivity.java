/*
 * Full-screen lock screen that shows over the keyguard, wakes the device and ignores Back until
 * PanicAlarmManager reports the app unlocked. onResume registers this activity as listener, posts
 * counterTask and sends an "app_locked" request. onPause stops the counter and clears the
 * listener. The wake lock taken in onCreate is released only on unlock, just before the screen
 * hands over to MainActivity or LoginActivity and finishes.
 */
package com.valvazo.android.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvazo.android.App;
import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.PanicAlarmManager;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.TimerAlarmState;
import com.valvazo.android.services.support.BaseManager;

import java.util.Date;

import unnamed.AppSettings;
import unnamed.Logger;
import unnamed.PeriodicUpdater;
import unnamed.ThemeColors;

public class LockAppActivity extends Activity implements PanicAlarmManager.IPanicAlarm {

    public static final int INITIAL_INT = 0;

    public PowerManager.WakeLock wakeLock;

    public PanicAlarmManager panicAlarmManager;

    public long timerStart = INITIAL_INT;
    public TextView counterView;
    /**
     * Posted as a Runnable on the Handler in its backing field; started on resume and removed on
     * pause and on unlock.
     */
    public final PeriodicUpdater counterTask = new PeriodicUpdater(this);

    @SuppressLint("WakelockTimeout")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        String timerStartString = AppSettings.getInstance().getString("EmergencyAlarmStart");
        // A missing setting parses as 0; a stored value that is not a decimal long makes parseLong
        // throw NumberFormatException and aborts creation.
        timerStart = Long.parseLong(timerStartString != null ? timerStartString : "0");
        super.onCreate(savedInstanceState);
        // Flags and mask are the same bits, so only these three change: show above the lock
        // screen, turn the screen on and dismiss the keyguard.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_lock_app);
        ((RelativeLayout) findViewById(R.id.lockScreenBackground)).setBackgroundColor(ThemeColors.resolveColor(this, "muidefaults_background_default"));
        counterView = findViewById(R.id.lockScreenCounter);
        counterView.setTextColor(ThemeColors.resolveColor(this, "text_primary"));

        panicAlarmManager = new PanicAlarmManager(this);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, and
        // ON_AFTER_RELEASE keeps it on briefly after release; the partial lock keeps the CPU
        // running.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "com.valvazo.android:InactivityDialog.WakeLock");
        wakeLock.acquire();
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so Back never closes the lock screen; it only shows a short notice.
        Logger.showNotice(this, getString(R.string.title_activity_locked_app), Toast.LENGTH_SHORT);
    }

    @Override
    public final void onPause() {
        super.onPause();
        App.lockActivityVisible = false;
        counterTask.scheduled = true;
        ((Handler) counterTask.backing).removeCallbacks(counterTask);
        // Paired with setListener in onResume, so this activity is registered only between resume
        // and pause.
        panicAlarmManager.clearListener();
    }

    @Override
    public final void onResume() {
        super.onResume();
        App.lockActivityVisible = true;
        counterTask.scheduled = false;
        ((Handler) counterTask.backing).post(counterTask);
        // Registered before the "app_locked" request below is sent, so a reply through the
        // listener can reach this activity.
        panicAlarmManager.setListener(this);
        ((BaseManager) panicAlarmManager).sendRequest(null, "app_locked");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("TimerStart", timerStart);
    }

    @Override
    public final void onTimerAlarmProgress(int timeLeft) {

    }

    @Override
    public final void onTimerAlarmState(TimerAlarmState state) {

    }

    @Override
    public final void onAppLockedChanged(boolean isLocked) {

        // Only an unlock acts; a locked report leaves the screen, counter and wake lock as they
        // are.
        if (!isLocked) {
            counterTask.scheduled = true;
            ((Handler) counterTask.backing).removeCallbacks(counterTask);

            // Logged-in users go straight to MainActivity; otherwise LoginActivity opens with
            // isApplicationStart set, so a successful login there continues to MainActivity.
            if (AppSettings.getInstance().isLoggedIn()) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("isApplicationStart", true);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_below, R.anim.exit_to_below);
            }

            // Releasing a lock that is no longer held would throw, so it is checked first.
            if(wakeLock.isHeld()) {
                wakeLock.release();
            }

            finish();
        }
    }

    @Override
    public final void onTestAlarm(boolean isRunning, Date startTime, Date endTime) {

    }
}
