/*
 * Wraps the one SharedPreferences it is given and exposes it under three field names.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The app's private preference file (named by preference_file_key). Callers read it as
 * preferences, prefs or sharedPreferences; all three are the same file.
 */
public final class InactivityPreferences {
    public final SharedPreferences preferences;
    public final SharedPreferences prefs;
    public final SharedPreferences sharedPreferences;

    public InactivityPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
        this.prefs = preferences;
        this.sharedPreferences = preferences;
    }

    /**
     * Records that the user was sent to the system's battery optimization request.
     */
    public void setBatteryOptimizationRequested(boolean requested) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        preferences.edit().putBoolean("battery_optimization_requested", requested).apply();
    }
}
