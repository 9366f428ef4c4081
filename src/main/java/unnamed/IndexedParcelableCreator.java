/*
 * Rebuilds a GTAException$$Parcelable from a parcel and allocates arrays of that wrapper type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

import com.valvazo.android.debug.GTAException;
import com.valvazo.android.debug.GTAException$$Parcelable;

/**
 * Parcel creator of GTAException$$Parcelable (index 13), reading with a fresh identity registry as
 * Parceler's generated creators do.
 */
public final class IndexedParcelableCreator implements Parcelable.Creator<GTAException$$Parcelable> {
    public final int index;

    public IndexedParcelableCreator(int index) {
        this.index = index;
    }

    @Override
    public GTAException$$Parcelable createFromParcel(Parcel parcel) {
        // The exception is read with a new IdentityCollection and then wrapped, so each read
        // stands alone.
        GTAException exception = GTAException$$Parcelable.read(parcel, new IdentityCollection());
        return new GTAException$$Parcelable(exception);
    }

    @Override
    public GTAException$$Parcelable[] newArray(int size) {
        // The same type that createFromParcel returns, so the framework can store the results in
        // the array.
        return new GTAException$$Parcelable[size];
    }
}
