/*
 * Iterates, read-only, over the key set returned by the bundle's zzb(), handing out each key as a
 * String; remove is rejected.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzbc;

import java.util.Iterator;

public final class BundleKeyIterator implements Iterator {
    public final Iterator keys;

    public BundleKeyIterator(zzbc bundle) {
        keys = bundle.zzb().keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public final Object next() {
        // The cast fails with ClassCastException if a key is not a String.
        return (String) keys.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
