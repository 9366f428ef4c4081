/*
 * A lazily created singleton holds a queue of waiting intents, a cached service class name and a
 * once-computed answer about WAKE_LOCK. Only getInstance and hasWakeLockPermission are
 * synchronized. Code that uses the public queue and the name field must coordinate that access
 * itself.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayDeque;

/**
 * State of TaskRunner's messaging service start (kind 1): the message intents waiting for the
 * messaging service and the resolved class name of that service, cached once found.
 */
public final class MessagingServiceStarter {
    private static MessagingServiceStarter instance;

    public final ArrayDeque<Object> pendingIntents = new ArrayDeque<>();
    public String serviceClassName;
    /**
     * A boxed Boolean, so null means the permission has not been checked yet.
     */
    public Boolean wakeLockPermission;

    public static synchronized MessagingServiceStarter getInstance() {
        if (instance == null) {
            instance = new MessagingServiceStarter();
        }
        return instance;
    }

    /** Whether the app holds WAKE_LOCK; checked once and then remembered. */
    public synchronized boolean hasWakeLockPermission(Context context) {
        if (wakeLockPermission == null) {
            // The result is kept for the life of the singleton, so a later change to the
            // permission is not seen.
            wakeLockPermission = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
        }
        return wakeLockPermission;
    }
}
