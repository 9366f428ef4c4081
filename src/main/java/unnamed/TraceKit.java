/*
 * Both calls skip a null bundle; endTrace writes the bundle into a pooled Parcel only to read its
 * size in bytes.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import com.valvazo.android.helpers.BundleSizeListener;

/**
 * Traces saved-state bundles: beginTrace logs a bundle's keys, endTrace measures its parcelled size
 * and hands it to the bundle size listener, which reports large bundles.
 */
public final class TraceKit {
    private TraceKit() {
    }

    public static void beginTrace(Bundle bundle, String where) {
        if (bundle != null) {
            Log.v("TraceKit", where + " keys: " + bundle.keySet());
        }
    }

    public static void endTrace(Bundle bundle, String where) {
        if (bundle != null) {
            // Parcel.obtain takes a parcel from the platform pool, and the finally block returns
            // it even when writing the bundle throws on a value that cannot be parcelled.
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeBundle(bundle);
                // A new listener is made on every call, and dataSize is the number of bytes the
                // bundle took.
                new BundleSizeListener().onBundleSize(where, parcel.dataSize());
            } finally {
                parcel.recycle();
            }
        }
    }
}
