/*
 * A static helper that asks TelephonyManager for the IMEI and falls back to the Settings.Secure
 * Android id in three cases: there is no telephony service, the IMEI is null, or reading it throws
 * a SecurityException or UnsupportedOperationException.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device identifier for the debug screen: the IMEI where the app may read it, else the Android id.
 */
public final class DeviceIdentity {
    private DeviceIdentity() {
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A device without a telephony service yields null here, and the result goes straight
            // to the fallback.
            String imei = telephony != null ? telephony.getImei() : null;
            if (imei != null) {
                return imei;
            }
        } catch (SecurityException | UnsupportedOperationException ignored) {
            // From Android 10 only privileged apps may read the IMEI.
        }
        // Reached after a null IMEI or a caught exception, so the method returns a value in every
        // case except a failing content resolver.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
