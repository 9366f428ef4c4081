/*
 * Registers three measurement flags under a base URI for the measurement package when the class
 * loads; only the first, a boolean with default false, is kept in a field.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.internal.measurement.zzio;
import com.google.android.gms.internal.measurement.zzir;
import com.google.android.gms.internal.measurement.zziz;

/**
 * Flags for measurement sessions.
 */
public final class SessionFlags  {

    public static final zzir<Boolean> fixBackgroundEngagementFlag;

    static {
        Uri baseUri = zzio.zza("com.google.android.gms.measurement");
        zziz hermeticFlags = new zziz(baseUri).zzb().zza();

        fixBackgroundEngagementFlag = hermeticFlags.zza("measurement.client.sessions.enable_fix_background_engagement", false);
        // Registered for its side effect only; no handle to this flag or the next is kept.
        hermeticFlags.zza("measurement.client.sessions.enable_pause_engagement_in_background", true);
        hermeticFlags.zza("measurement.id.client.sessions.enable_fix_background_engagement", 0L);
    }

}
