/*
 * A static-only check of the active network, built on ConnectivityManager's NetworkInfo.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check for screens that need the server, read the same way the network component
 * reads it.
 */
public final class NetworkUtils {

    /**
     * The private constructor means the class is never instantiated; only the static method is
     * used.
     */
    private NetworkUtils() {
    }

    /** True when the active network is connected or connecting. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null. That case counts as offline instead of throwing.
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // With no active network the info is null and the result is false. A connecting link
        // counts as available, so a request can still fail while the link comes up.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
