/*
 * Holds a static Typeface that load() fills from the assets through App.instance, so load must run
 * before views read typeface. It also offers static helpers that read the package info and the
 * sticky battery broadcast and write the last-session preferences. typeface is the only state
 * kept; every other call reads the system afresh.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.BatteryManager;

import com.valvazo.android.App;

/**
 * The icon font that icon text views draw their glyphs with, and the app facts shown beside it:
 * the version and the battery level.
 */
public final class IconFont {

    /**
     * Null until load() has run; a view given null keeps the default font.
     */
    public static Typeface typeface;

    private IconFont() {
    }

    /**
     * Loads the icon glyph font from the app's assets.
     */
    public static void load() {
        // Needs App.instance to be set; a second call replaces the typeface with a newly created
        // one.
        typeface = Typeface.createFromAsset(App.instance.getAssets(), "ValvaZo-Symbol-Regular.ttf");
    }

    /**
     * The version name of the installed app, or an empty string when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Both a missing package and a null versionName give "", so callers never get null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The version as shown on the start screens: name and build number, e.g. "5.2.1 (5021)".
     */
    public static String getVersionText(Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null) {
            return "";
        }
        // A null versionName gives text such as " (5021)", with the build number still shown.
        return (info.versionName == null ? "" : info.versionName) + " (" + info.versionCode + ")";
    }

    /**
     * Called after the active workshift or the phone number changed. The icons and texts that show
     * them read AppSettings each time they are drawn, so nothing is kept here to redo.
     */
    public static void refresh() {
    }

    /**
     * Keeps the details of the session being logged out in the "last_session" preferences, each
     * call replacing the one before. Workshift times are in milliseconds; null values are removed.
     */
    public static void saveLastSession(String username, Long workshiftStarted, Long workshiftEnded,
            String firstName, String lastName, String employeeNumber, String workArea) {
        android.content.SharedPreferences.Editor editor = App.instance.getSharedPreferences("last_session", Context.MODE_PRIVATE).edit();
        // Clearing in the same editor before the puts means a key from the previous call, such as
        // LatestWorkshiftEnded, disappears when this call passes null for it.
        editor.clear();
        editor.putString("Username", username);
        if (workshiftStarted != null) {
            editor.putLong("LatestWorkshiftStarted", workshiftStarted);
        }
        if (workshiftEnded != null) {
            editor.putLong("LatestWorkshiftEnded", workshiftEnded);
        }
        editor.putString("FirstName", firstName);
        editor.putString("LastName", lastName);
        editor.putString("EmployeeNumber", employeeNumber);
        editor.putString("LatestWorkArea", workArea);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the call does not block.
        editor.apply();
    }

    /**
     * The battery charge in percent, or -1 when the battery state is not known.
     */
    public static float getBatteryLevel(Context context) {
        // Passing a null receiver registers nothing and only returns the last sticky battery
        // broadcast, or null if there is none.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1f;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // A missing level or a zero scale returns -1 and avoids dividing by zero.
        if (level < 0 || scale <= 0) {
            return -1f;
        }
        // Level 45 on a scale of 50 gives 45 × 100 / 50 = 90.0.
        return level * 100f / scale;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flag 0 asks for the basic package info only, which holds the version name and code.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
