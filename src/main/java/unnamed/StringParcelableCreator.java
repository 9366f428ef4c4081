/*
 * Rebuilds Parceler's string wrapper from a Parcel by reading one string into its c field. It also
 * allocates typed arrays of that wrapper for Parcelable.Creator. A null string in the parcel comes
 * back as null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.NonParcelRepository$StringParcelable;

public final class StringParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final NonParcelRepository$StringParcelable nonParcelRepository$StringParcelable = new NonParcelRepository$StringParcelable();
        final NonParcelRepository$StringParcelable nonParcelRepository$StringParcelable2 = nonParcelRepository$StringParcelable;
        nonParcelRepository$StringParcelable2.c = parcel.readString();
        return nonParcelRepository$StringParcelable;
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new NonParcelRepository$StringParcelable[n];
    }
}
