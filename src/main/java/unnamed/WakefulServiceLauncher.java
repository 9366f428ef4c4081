/*
 * Starts a service while holding a partial wake lock that the power manager drops by itself after
 * 60000 ms, and hands back the started component.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Starts a service while holding a partial wake lock for at most a minute, so the device stays
 * awake until the service has taken the intent.
 */
public final class WakefulServiceLauncher {

    private static final long WAKE_LOCK_TIMEOUT_MILLIS = 60000L;

    private WakefulServiceLauncher() {
    }

    public static ComponentName start(final Context context, final Intent intent) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:" + context.getPackageName());
        // Not reference counted, so the single release below clears the lock in one call.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire(WAKE_LOCK_TIMEOUT_MILLIS);
        ComponentName componentName = context.startService(intent);
        // No service matched the intent, so the lock is released now. When the start succeeds, the
        // lock is left to expire by its timeout.
        if (componentName == null) {
            wakeLock.release();
        }
        return componentName;
    }
}
