/*
 * A stateless Function shared through INSTANCE that casts its argument to zznk and returns the zzb
 * field. Any other argument type throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zznk;

import java.util.function.Function;

public final class ValueExtractor implements Function {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((zznk) obj).zzb;
    }
}
