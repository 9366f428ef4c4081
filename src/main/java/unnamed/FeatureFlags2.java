/*
 * Holds one boolean measurement flag with a default of false, built once at class load from a flag
 * source keyed to the measurement package URI.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.internal.measurement.zzio;
import com.google.android.gms.internal.measurement.zzir;
import com.google.android.gms.internal.measurement.zziz;

public final class FeatureFlags2 {
    static {
        final Uri uri = zzio.zza("com.google.android.gms.measurement");
        uploadOnBackgroundFlag = new zziz(uri).zzb().zza().zza("measurement.sgtm.client.upload_on_backgrounded.dev", false);
    }
    public static final zzir<Boolean> uploadOnBackgroundFlag;
}
