/*
 * Holds one shared TypePair whose two components are the same zzof.zzi value.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzof;

public abstract class OptionConstants {
    public static final TypePair STRING_PAIR = new TypePair(zzof.zzi, zzof.zzi);
}
