/*
 * Builds a Bundle through androidx bundleOf from either Pair objects or a flat alternating
 * key/value array. getParcelable is a thin reader for the other direction.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/**
 * Builds argument bundles from key/value pairs and reads parcelables back out of them.
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    /**
     * When every argument is a Pair, Java picks this overload as the more specific one over the
     * Object varargs version.
     */
    public static Bundle bundleOf(Pair... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    /** Takes keys and values in turn: key1, value1, key2, value2, ... */
    public static Bundle bundleOf(Object... keysAndValues) {
        // Odd-length input drops the last element: for 5 arguments, 5 / 2 gives 2 pairs and the
        // fifth value is ignored.
        Pair[] pairs = new Pair[keysAndValues.length / 2];
        for (int i = 0; i < pairs.length; i++) {
            // Keys sit at even indices and are cast to String, so a key of another type throws
            // ClassCastException.
            pairs[i] = new Pair<>((String) keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
        return BundleKt.bundleOf(pairs);
    }

    public static Parcelable getParcelable(Bundle bundle, String key) {
        return bundle.getParcelable(key);
    }
}
