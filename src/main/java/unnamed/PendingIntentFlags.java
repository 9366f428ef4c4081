/*
 * Nonzero only from SDK 31 on, so older systems get no extra flag.
 */
package unnamed;

import android.os.Build;

public abstract class PendingIntentFlags {
   public static final int FLAG_MUTABLE = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
}
