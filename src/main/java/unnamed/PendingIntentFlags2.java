/*
 * Holds FLAG_MUTABLE on API 31 and later and 0 before that, so OR-ing it into flags changes
 * nothing on older releases.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags2 {
    public static final int mutableFlags;

    static {
        mutableFlags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
    }
}
