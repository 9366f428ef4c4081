/*
 * Keeps short rolling histories in the default shared preferences, each stored as JSON. Date lists
 * go under caller-given keys, and screen states go under one fixed key. Writers load the list,
 * append, trim it to 25 by dropping the oldest entry, and write it back with apply(). getDates and
 * getScreenStates return null when no context is given or nothing is stored. As a preference
 * change listener, an instance asks debugActivity to refresh its graphs when the location,
 * awareness or heartbeat date keys change, and ignores changes while debugActivity is null.
 */
package com.valvazo.android.helpers;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valvazo.android.App;
import com.valvazo.android.debug.DebugActivity;
import com.valvazo.android.services.support.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ScreenState;

/**
 * Statistics helper class.
 *
 */
public final class StatisticsHelper
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Assigned from outside; while it is null, onSharedPreferenceChanged ignores every change.
     */
    public DebugActivity debugActivity;
    /**
     * Context used to re-read a date list when a watched key changes.
     */
    public Application application;

    /**
     * Method updates the dates in shared preferences.
     *
     * @param context Context.
     * @param key Key.
     * @param date Date.
     */
    public static void addDate(final Context context,
                               final String key,
                               final Date date) {

        // A null date leaves the stored list untouched and writes nothing.
        if (date == null) {
            return;
        }

        List<Date> storedDates = getDates(context, key);

        if (storedDates == null) {
            storedDates = new ArrayList<>();
        }

        storedDates.add(date);

        // Appending before trimming keeps the cap: with 25 stored, adding makes 26 and index 0 is
        // removed, leaving 25. Only one entry is removed per call, so a list stored with 30
        // entries stays at 30.
        if (storedDates.size() > 25) {
            storedDates.remove(0);
        }

        // saveDates returns without writing when the context is null.
        saveDates(context, storedDates, key);
    }

    /**
     * This method adds a screen state to preferences.
     *
     * @param context Context.
     * @param state   The new screen state.
     */
    public static void addScreenState(final Context context,
                                      final ScreenState state) {

        List<ScreenState> storedStates = getScreenStates(context);

        if (storedStates == null) {
            storedStates = new ArrayList<>();
        }

        storedStates.add(state);

        // Same cap as the date lists: the oldest state goes once the count passes 25.
        if (storedStates.size() > 25) {
            storedStates.remove(0);
        }

        // With a null context, getScreenStates has already returned null, so the freshly built
        // list is dropped without being saved.
        if (context == null) {
            return;
        }

        final String stringList = GsonHelper.toJson(storedStates);

        final SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(context);

        final SharedPreferences.Editor ed = prefs.edit();
        ed.putString(PreferencesHelper.PREF_SCREEN_STATE, stringList);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        ed.apply();
    }

    /**
     * Reads dates from preferences.
     *
     * @param context Context.
     * @param key Key.
     *
     * @return List of dates.
     */
    public static List<Date> getDates(final Context context,
                                      final String key) {
        List<Date> dates = null;

        if (context != null) {
            final SharedPreferences prefs =
                    PreferenceManager.getDefaultSharedPreferences(context);

            final String datesString = prefs.getString(key, null);

            if (datesString != null) {
                final Type type = new StatisticsDatesTypeToken().getType();
                // The type token gives Gson the List<Date> element type, which the erased generic
                // type cannot carry at runtime.
                dates = (List<Date>) GsonHelper.fromJsonType(datesString, type);
            }
        }

        // Null when the context is null or the key has no stored value; callers must handle both.
        return dates;
    }

    /**
     * This method fetches the previously stored screen states
     * from preferences and returns a list with all of them.
     *
     * @param context Context.
     *
     * @return List of screen states.
     */
    public static List<ScreenState> getScreenStates(final Context context) {
        if (context == null) {
            return null;
        }

        List<ScreenState> screenStates = null;

        final SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(context);

        final String statesString = prefs.getString(PreferencesHelper.PREF_SCREEN_STATE, null);

        if (statesString != null) {
            final Type type =
                    new StatisticsScreenStateTypeToken().getType();

            screenStates = (List<ScreenState>) GsonHelper
                    .fromJsonType(statesString, type);
        }

        return screenStates;
    }

    /**
     * This method saves dates to preferences.
     *
     * @param context Context.
     * @param dates   List of dates.
     * @param key     Key.
     */
    public static void saveDates(final Context context,
                                 List<Date> dates,
                                 final String key) {

        if (context == null) {
            return;
        }

        // A null list is saved as an empty list, so later reads get an empty list instead of null.
        if (dates == null) {
            dates = new ArrayList<>();
        }

        final String datesString = GsonHelper.toJson(dates);

        final SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(context);

        final SharedPreferences.Editor ed = prefs.edit();
        ed.putString(key, datesString);
        ed.apply();
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences,
                                                final String key) {
        final Application applicationContext = application;

        if (debugActivity == null) {
            return;
        }

        // Each of the three watched keys refreshes the graphs; keys not compared here, including
        // the screen state key, cause no refresh.
        if (PreferencesHelper.PREF_LOCATION_DATES.equals(key)) {
            getDates(applicationContext, key);
            final App app = App.instance;
            debugActivity.refreshGraphDates();

        } else if (PreferencesHelper.PREF_AWARENESS_DATES.equals(key)) {
            getDates(applicationContext, key);
            debugActivity.refreshGraphDates();
            // Only an awareness date change also updates the awareness ping text.
            debugActivity.showAwarenessPingText();

        } else if (PreferencesHelper.PREF_HEARTBEAT_DATES.equals(key)) {
            getDates(applicationContext, key);
            debugActivity.refreshGraphDates();
        }
    }
}
