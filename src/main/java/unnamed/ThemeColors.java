/*
 * Looks up a named color and picks the light or dark value from the theme preference, which is
 * reread on every lookup. prepare keeps the application context used to reach the preferences. Any
 * context passed to getColor refreshes it, so most callers need no separate setup. The color name
 * aliases all forward to getColor. distanceBetween computes a distance in meters through
 * android.location.Location.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's named colors, each with a value for the light and for the dark theme, and the theme
 * choice read from the preferences ("prefs_theme": 2 is light, the default).
 */
public final class ThemeColors {

    /** Returned for a color name that has no color. */
    public static final int UNKNOWN = -1000000000;

    /**
     * LinkedHashMap keeps insertion order, so colorNames lists names in the order of the static
     * block. Each array holds the light value at index 0 and the dark value at index 1.
     */
    private static final Map<String, int[]> COLORS = new LinkedHashMap<>();
    /**
     * Keeps the application context rather than an activity, so this static field does not hold an
     * activity alive.
     */
    private static Context appContext;

    static {
        put("black", 0xFF000000, 0xFF000000);
        put("white", 0xFFFFFFFF, 0xFFFFFFFF);
        put("transparent", 0x00000000, 0x00000000);
        put("text", 0xFF212121, 0xFFFFFFFF);
        put("text_primary", 0xFF212121, 0xFFFFFFFF);
        put("text_secondary", 0xFF757575, 0xFFB0B0B0);
        put("content", 0xFF424242, 0xFFE0E0E0);
        put("headline", 0xFF1565C0, 0xFF90CAF9);
        put("inactive_header", 0xFF9E9E9E, 0xFF616161);
        put("light_grey", 0xFFE0E0E0, 0xFF424242);
        put("medium_grey", 0xFF9E9E9E, 0xFF757575);
        put("dark_grey", 0xFF616161, 0xFFBDBDBD);
        put("blue_bg", 0xFFBBDEFB, 0xFF0D47A1);
        put("green_bg", 0xFFC8E6C9, 0xFF1B5E20);
        put("green_fg", 0xFF2E7D32, 0xFFA5D6A7);
        put("mint_bg", 0xFFB2DFDB, 0xFF004D40);
        put("mint_fg", 0xFF00695C, 0xFF80CBC4);
        put("orange_bg", 0xFFFFE0B2, 0xFFE65100);
        put("red_bg", 0xFFFFCDD2, 0xFFB71C1C);
        put("red_fg", 0xFFC62828, 0xFFEF9A9A);
        put("red_pale_bg", 0xFFFFEBEE, 0xFF4E1A1A);
        put("yellow_bg", 0xFFFFF9C4, 0xFFF57F17);
        put("muidefaults_background_default", 0xFFFAFAFA, 0xFF121212);
        put("muidefaults_background_paper_elevation_1", 0xFFFFFFFF, 0xFF1E1E1E);
        put("muidefaults_filled_enabled_fill", 0xFFF0F0F0, 0xFF2A2A2A);
    }

    private ThemeColors() {
    }

    private static void put(String name, int light, int dark) {
        COLORS.put(name, new int[]{light, dark});
    }

    /** Keeps the application context, from which the theme preference is read. */
    public static void prepare(Context context) {
        if (context != null) {
            // Falls back to the given context when getApplicationContext returns null.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static boolean isLightTheme() {
        // Before any prepare call there is no context, so the light theme is assumed.
        if (appContext == null) {
            return true;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        try {
            // The preference is stored as a string, and any number other than 2 means dark, so "1"
            // gives dark. A non-numeric value, or a non-string stored under the key, throws a
            // RuntimeException, which falls back to light.
            return Integer.parseInt(prefs.getString("prefs_theme", "2")) == 2;
        } catch (RuntimeException e) {
            return true;
        }
    }

    public static boolean isDarkMode() {
        return !isLightTheme();
    }

    /** The color of the name in the current theme, or UNKNOWN for a name without one. */
    public static int getColor(Context context, String name) {
        // The theme is read on each call, so a changed preference applies to the next lookup
        // without restarting.
        prepare(context);
        int[] values = name != null ? COLORS.get(name) : null;
        if (values == null) {
            return UNKNOWN;
        }
        return isLightTheme() ? values[0] : values[1];
    }

    public static int resolveColor(Context context, String name) {
        return getColor(context, name);
    }

    public static int colorOf(Context context, String name) {
        return getColor(context, name);
    }

    public static int getThemedColor(Context context, String name) {
        return getColor(context, name);
    }

    public static ArrayList<String> colorNames() {
        // Returns a new list each time, so callers may change it without touching the map.
        return new ArrayList<>(COLORS.keySet());
    }

    /** Distance in meters between two positions. */
    public static double distanceBetween(LatLng a, LatLng b) {
        float[] result = new float[1];
        // Location.distanceBetween writes the distance in meters to result[0]. A one-element array
        // asks for only that value and no bearings.
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
        return result[0];
    }
}
