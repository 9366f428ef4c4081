package unnamed;

import com.google.android.gms.internal.measurement.zzot;

/**
 * Shared pair constant with both sides set to zzot.STRING.
 */
public abstract class OptionConstants {
    public static final TypePair STRING_PAIR = new TypePair(zzot.STRING, zzot.STRING);
}
