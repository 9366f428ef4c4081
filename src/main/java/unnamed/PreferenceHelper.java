/*
 * Every call opens the same private file, named after the Firebase messaging package.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shared preferences of the messaging client.
 */
public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
