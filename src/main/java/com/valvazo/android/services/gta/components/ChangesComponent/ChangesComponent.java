package com.valvazo.android.services.gta.components.ChangesComponent;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;

import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationManager;
import com.valvazo.android.services.gta.components.AuthenticationComponent.LoginState;
import com.valvazo.android.services.gta.components.BaseServiceComponent;

import java.util.Date;

import unnamed.Cache;
import unnamed.Clock;
import unnamed.SyncAlarmReceiver;

/**
 * Handles storing of changes and synchronisation regarding to it
 */
public class ChangesComponent extends BaseServiceComponent implements AuthenticationManager.IAuthentication, SharedPreferences.OnSharedPreferenceChangeListener {

    // Members
    public final ChangesManager changesManager = new ChangesManager(context);
    /**
     * Field initializers run before the constructor body, so both managers are built from the
     * context field as set by the BaseServiceComponent constructor.
     */
    public final AuthenticationManager authManager = new AuthenticationManager(context);

    public PreferencesHelper prefsHelper;
    public SyncAlarmReceiver syncReceiver;

    /**
     * Built lazily by initSyncIntent; cancelSync creates it when missing so that the cancel call
     * always gets a non-null intent.
     */
    public PendingIntent syncIntent;

    // Constructor
    public ChangesComponent(Context context, Handler handler) {
        super(context, handler, "ChangesComponent");
    }

    // Implementation of BaseServiceComponent
    @Override
    public final void onStart() {
        super.onStart();

        //Start shared preferences
        prefsHelper = new PreferencesHelper();
        // The listener is attached only when preferences are available; onStop repeats the same
        // check before removing it.
        SharedPreferences preferences = PreferencesHelper.getPreferences(context);
        if (preferences != null) {
            preferences.registerOnSharedPreferenceChangeListener(this);
        }

        //Initialize authentication
        authManager.setListener(this);
        // Asks for the current login state once the component is registered as the authentication
        // listener.
        authManager.sendRequest(null, "login_state");

        //Register to sync each N minutes
        if (syncReceiver == null) { syncReceiver = new SyncAlarmReceiver(this, 3); }

        // From Android 13 a runtime receiver must declare whether it is exported; the alarm
        // broadcast is delivered through the system, so it is registered as exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(syncReceiver, new IntentFilter("FILTER_WORKDATA_SYNC_ALARM"), Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(syncReceiver, new IntentFilter("FILTER_WORKDATA_SYNC_ALARM"));
        }

        //Start the sync Alarm
        startSync(false);
    }

    /**
     * Initialization of the sync alarm intent
     * On Android S (12.0) and above PendingIntents have to declare mutability
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    public final void initSyncIntent()
    {
        Intent intent = new Intent("FILTER_WORKDATA_SYNC_ALARM");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and above require an explicit mutability flag. The same request code and
            // action on both paths make every call resolve to an equivalent PendingIntent, which
            // is what lets cancelSync cancel an alarm set earlier.
            syncIntent = PendingIntent.getBroadcast(context, 312314,
                    intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            syncIntent = PendingIntent.getBroadcast(context, 312314, intent, 0);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        //Stop the authentication handling
        authManager.clearListener();

        //Stop the sync alarm that runs each N minutes
        if (syncReceiver != null) {
            // The receiver is cleared after unregistering so that a later onStart registers a new
            // one and a second onStop does not unregister twice.
            context.unregisterReceiver(syncReceiver);
            syncReceiver = null;
        }

        //Release shared preferences handling
        SharedPreferences preferences = PreferencesHelper.getPreferences(context);
        if (preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public final void registerActions() {
        addAction2(new StoreChangeAction(this));
        addAction2(new StartChangesSyncAction(this));
        addAction2(new ProcessChangesAction(this));
    }

    /**
     * Called with the current login state; nothing to do here
     * @param loginState The current login state
     */
    @Override
    public final void onLoginState(LoginState loginState) {
    }

    /**
     * Called with the result of an authentication check; nothing to do here
     * @param eventId The id of the event
     */
    @Override
    public final void onAuthCheck(int eventId) {
    }

    /**
     * Called on logout: cancels the sync alarm and clears the latest sync time
     * @param logoutId The id for the logout process
     * @param manual True if the logout was user initiated. False otherwise
     */
    @Override
    public final void onLogout(int logoutId, boolean manual) {
        cancelSync();
        // Clearing the last sync time means a later login starts with no recorded sync.
        prefsHelper.putDate(context, "prefs_latest_changes_sync_time", null);
    }

    /**
     *  Called when a SharedPreference has been modified
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPrefs, String key) {
        // A null key can arrive when preferences are cleared; such a change is ignored here.
        if (key == null) { return; }

        // A change to the interval reschedules the alarm with the new value, and switching
        // autosync off cancels it. Autosync counts as enabled when the key is missing.
        if (key.equals("prefs_autosync_enabled")
                || key.equals("prefs_sync_interval")) {
            if (prefsHelper.getBoolean("prefs_autosync_enabled", true, context)) {
                startSync(false);
            } else {
                cancelSync();
            }
        }
    }

    /**
     * Cancels an already set alarm triggering the sync process
     */
    public final void cancelSync() {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (syncIntent == null) { initSyncIntent(); }

        if (manager != null) {
            manager.cancel(syncIntent);
        }

        // The stored next sync time is cleared whenever the alarm is cancelled, so it only holds a
        // value while an alarm is set.
        prefsHelper.putDate(context, "prefs_next_changes_sync_time", null);
    }

    /**
     * Triggers the sync process immediately or sets an alarm for the syncing
     * @param syncNow True for immediate start of the sync process
     */
    public final void startSync(boolean syncNow) {
        if (syncNow) {
            // An immediate sync bypasses the autosync setting and leaves any scheduled alarm
            // unchanged.
            changesManager.sendRequest(null, "process_changes_sync");
        } else if (prefsHelper.getBoolean("prefs_autosync_enabled", true, context)) {
            initSyncIntent();
            AlarmManager alarmSync = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Sync interval is stored in minutes
            long timeLapse = Integer.parseInt(prefsHelper.getString(context, "prefs_sync_interval", "15")) * 60000L;
            Cache.setAlarm(alarmSync, timeLapse, syncIntent);

            // The next sync time is the current time plus the interval, for example now + 900000
            // ms for the default of 15 minutes.
            Date nextSyncTime = new Date(System.currentTimeMillis() + timeLapse);
            prefsHelper.putDate(context, "prefs_next_changes_sync_time", nextSyncTime);
            Clock.recordSyncTime(nextSyncTime);
        } else {
            cancelSync();
        }
    }
}
