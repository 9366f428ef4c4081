package com.valvazo.android.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valvazo.android.R;
import com.valvazo.android.services.gta.components.GTALocationComponent.LocationScript.LocationScriptState;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.TimerAlarmState;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.ui.features.scriptcontrol.ScriptControlActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Preferences helper class.
 *
 */
public final class PreferencesHelper {

    /** Preference resource identifiers. */
    public static final String PREFS_SERVICE_URL = "prefs_service_url";
    public static final String PREFS_DEVICE_KEY = "prefs_device_key";
    public static final String PREFS_CREDENTIALS_USERNAME = "prefs_credentials_username";
    public static final String PREFS_CREDENTIALS_PASSWORD = "prefs_credentials_password";
    public static final String PREFS_CREDENTIALS_USER_ID = "prefs_credentials_user_id";
    public static final String PREFS_SESSION_ID = "prefs_session_id";
    public static final String PREFS_SELECTED_WORKSHIFT = "prefs_selected_workshift";

    public static final String PREFS_PERMISSION_DISCOVER_PATROL_BY_READING = "prefs_permission_discover_patrol_by_reading";
    public static final String PREFS_PERMISSION_ALLOW_GPS_TRACKING = "prefs_permission_allow_gps_tracking";
    public static final String PREFS_PERMISSION_ALLOW_SEARCH_PATROLS = "prefs_permission_allow_search_patrols";

    public static final String PREFS_THEME = "prefs_theme";
    public static final String PREFS_HAS_IXTEVIK_PERMISSIONS = "prefs_has_ixtevik_permissions";
    public static final String PREFS_SERVICE_PROTOCOL = "prefs_service_protocol";
    public static final String PREFS_TIMER_ALARM_STATE = "prefs_timer_alarm_state";

    /** Location dates preferences. */
    public static final String PREF_HEARTBEAT_DATES = "preference_heartbeat_dates";
    public static final String PREF_LOCATION_DATES = "preference_location_dates";
    public static final String PREF_AWARENESS_DATES = "preference_awareness_dates";
    public static final String PREF_SCREEN_STATE = "preference_screen_state";

    public static PreferencesHelper instance;

    /**
     * Clear application preferences.
     *
     * @param context Context.
     */
    public static void clearPreferences(final Context context) {

        // Only the listed account and session keys are removed; theme, ixtevik, timer alarm and
        // statistics keys are kept.
        final SharedPreferences prefs = getPreferences(context);
        if (prefs != null) {
            final SharedPreferences.Editor editor = prefs.edit();

            editor.remove(PREFS_SERVICE_URL);
            editor.remove(PREFS_DEVICE_KEY);
            editor.remove(PREFS_CREDENTIALS_USERNAME);
            editor.remove(PREFS_CREDENTIALS_PASSWORD);
            editor.remove(PREFS_CREDENTIALS_USER_ID);
            editor.remove(PREFS_SESSION_ID);
            editor.remove(PREFS_SELECTED_WORKSHIFT);
            editor.remove(PREFS_PERMISSION_DISCOVER_PATROL_BY_READING);
            editor.remove(PREFS_PERMISSION_ALLOW_GPS_TRACKING);
            editor.remove(PREFS_PERMISSION_ALLOW_SEARCH_PATROLS);
            editor.remove(PREFS_SERVICE_PROTOCOL);

            editor.apply();
        }
    }

    /**
     * Returns the current shared default preferences.
     *
     * @param context Context.
     *
     * @return The SharedPreferences object or NULL.
     */
    public static SharedPreferences getPreferences(final Context context) {
        // Every helper here degrades to its default value when the context is null.

        if (context != null) {
            return PreferenceManager.getDefaultSharedPreferences(context);
        }

        return null;
    }

    public static PreferencesHelper getInstance() {
        // Lazy creation is not synchronized; concurrent first calls may build two instances.
        if (instance == null) {
            instance = new PreferencesHelper();
        }

        return instance;
    }

    /**
     * Returns whether the theme in preferences is light.
     *
     * @param context Context.
     *
     * @return boolean Is theme light.
     */
    public static boolean isLightTheme(final Context context) {
        // Theme value 2 is light, which is also the default when nothing is stored.
        return getTheme(context) == 2;
    }

    /**
     * Returns a true/false value from preferences.
     *
     * @param key The key.
     * @param defaultValue The value returned when nothing is stored.
     * @param context Context.
     *
     * @return True or false, as conveyed by the 'key' argument, or the
     * default if the value is not there.
     */
    public static boolean getBoolean(final String key,
                                     final boolean defaultValue,
                                     final Context context) {


        final SharedPreferences prefs = getPreferences(context);
        if (prefs != null) {
            return prefs.getBoolean(key, defaultValue);
        }

        return defaultValue;
    }

    /**
     * Returns a date was saved.
     *
     * @param context Context.
     * @param key     Key.
     *
     * @return Date.
     */
    public static Date getDate(final Context context,
                               final String key) {

        final SharedPreferences prefs = getPreferences(context);
        if (prefs != null) {
            final String datestring = prefs.getString(key, null);
            // A missing key passes null to fromJson; what that yields depends on GsonHelper.
            return (Date) GsonHelper.fromJson(Date.class, datestring);
        }

        return null;
    }

    /**
     * Returns whether ixtevik permissions have been granted.
     *
     * @param context Context.
     *
     * @return Whether ixtevik permissions have been granted.
     */
    public static boolean hasIxteVikPermissions(final Context context) {
        return getBoolean(PREFS_HAS_IXTEVIK_PERMISSIONS, false, context);
    }

    /**
     * Returns a number stored as string in the preferences.
     *
     * @param key The key.
     * @param value The default value.
     * @param context Context.
     *
     * @return The default or the found number.
     */
    public static int getInt(final String key, final int value, final Context context) {
        final SharedPreferences prefs = getPreferences(context);

        int found = value;
        if (prefs != null) {
            try {
                // The value is stored as a string; the placeholder default never parses, so a
                // missing key falls back to the given default.
                final String pref = prefs.getString(key, "{default: invalid int}");
                // A stored non-numeric string also falls back to the default instead of failing.
                found = Integer.parseInt(pref);

            } catch (NumberFormatException ignored) {}
        }

        return found;
    }

    /**
     * Fetches the patrol definition from shared preferences and returns it
     * as a list which can be fed to a ScriptAdapter.
     *
     * @param context Context.
     *
     * @return A list containing patrol definition.
     */
    public static List<LocationScriptState> getScript(final ScriptControlActivity context) {
        final List<LocationScriptState> result;

        // A missing script gives an empty list, never null.
        final String list = getString(context, "prefsScript", null);
        if (list != null) {
            final Type type = new PreferencesListTypeToken().getType();
            result = (List<LocationScriptState>) GsonHelper.fromJsonType(list, type);

        } else {
            result = new ArrayList<>();
        }

        return result;
    }

    /**
     * Returns a string from shared preferences.
     *
     * @param context Context.
     * @param key The key.
     * @param value The string to return if no value for 'key' exists.
     *
     * @return The string that was stored with the 'key', unless it doesn't exist, then return the default.
     */
    public static String getString(final Context context,
                                   final String key,
                                   final String value) {


        final SharedPreferences prefs = getPreferences(context);
        if (prefs != null) {
            return prefs.getString(key, value);
        }

        return value;
    }

    /**
     * Returns the theme style.
     *
     * @param context Context.
     *
     * @return Theme style.
     */
    public static int getThemeStyle(final Context context) {

        // Any theme value other than 1 gives the light style, including unknown values.
        int theme = R.style.AppThemeLight;
        // 1 selects the dark theme
        if (getTheme(context) == 1) {
            theme = R.style.AppThemeDark;
        }

        return theme;
    }

    /**
     * Returns the theme style without title.
     *
     * @param context Context.
     *
     * @return Theme style without title bar.
     */
    public static int getThemeStyleNoTitleBar(final Context context) {

        int theme = R.style.AppThemeLightNoTitleBar;
        // 1 selects the dark theme
        if (getTheme(context) == 1) {
            theme = R.style.AppThemeDarkNoTitleBar;
        }

        return theme;
    }

    /**
     * Returns "theme" in preferences.
     *
     * @param context Context.
     *
     * @return The stored theme value, 2 (light) by default.
     */
    public static int getTheme(final Context context) {

        return PreferencesHelper.getInt(PREFS_THEME, 2, context);
    }

    /**
     * Returns Timer alarm stored.
     *
     * @param context Context.
     *
     * @return TimerAlarmState instance.
     */
    public static TimerAlarmState getTimerAlarmState(final Context context) {

        final String timerAlarmData = getString(context, PREFS_TIMER_ALARM_STATE, null);
        TimerAlarmState timerAlarmState = null;

        if (timerAlarmData != null) {
            timerAlarmState = (TimerAlarmState) GsonHelper.fromJson(TimerAlarmState.class, timerAlarmData);
        }

        return timerAlarmState;
    }

    /**
     * Push Boolean preference.
     *
     * @param context     Context.
     * @param key         Key.
     * @param value       Value.
     */
    public static void putBoolean(final Context context,
                                  final String key,
                                  final Boolean value) {

        final SharedPreferences prefs = getPreferences(context);
        if (prefs != null) {
            final SharedPreferences.Editor editor = prefs.edit();
            // Unboxing throws if value is null.
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    /**
     * Push String preference.
     *
     * @param context Context.
     * @param key Key.
     * @param value Value.
     */
    public static void putString(final Context context,
                                 final String key,
                                 final String value) {

        final SharedPreferences prefs = getPreferences(context);
        if (prefs != null) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * Push Date preference.
     *
     * @param context Context.
     * @param key     Key.
     * @param date    Date.
     */
    public static void putDate(final Context context,
                               final String key,
                               final Date date) {

        final SharedPreferences prefs = getPreferences(context);
        if (prefs != null) {

            // A null date stores a null string, which removes the key.
            String value = null;
            if (date != null) {
                value = GsonHelper.toJson(date);
            }

            final SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public static void setIxteVikPermissions(final boolean hasPermissions,
                                               final Context context) {

        putBoolean(context, PREFS_HAS_IXTEVIK_PERMISSIONS, hasPermissions);
    }

    /**
     * Returns whether the timer alarm is currently active
     *
     * @param context Context.
     *
     * @return True or false, whether the timer alarm is currently active.
     */
    public static boolean isTimerAlarmActive(final Context context) {
        boolean timerAlarmActive = false;

        final TimerAlarmState timerAlarmState = getTimerAlarmState(context);
        if (timerAlarmState != null) {
            // The alarm counts as active in the initiated, updated or triggered state.
            timerAlarmActive = timerAlarmState.isInitiatedState()
                            || timerAlarmState.isUpdatedState()
                            || timerAlarmState.isTriggeredState();
        }

        return timerAlarmActive;
    }
}
