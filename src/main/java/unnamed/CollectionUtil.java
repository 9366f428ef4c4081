/*
 * Static helpers: two that always throw NoSuchElementException, and one that logs a
 * RemoteException at error level.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import java.util.NoSuchElementException;

/**
 * Throws for iteration past the end; logs a failed remote call.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    /** Logs a failed remote call; the caller goes on. */
    public static void handleRemoteException(RemoteException e) {
        // The exception is logged with its stack trace and is not rethrown, so execution continues
        // after the call.
        Log.e("RemoteCall", "remote call failed", e);
    }
}
