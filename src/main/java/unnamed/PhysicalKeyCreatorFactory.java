package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvazo.android.model.entities.keymanagement.PhysicalKey$$Parcelable;

import org.parceler.IdentityCollection;

/**
 * One creator serves the Parcelable wrappers of PhysicalKey, chosen by kind.
 * createFromParcel and newArray use the same numbering; any other kind falls through to the
 * last one, PhysicalKey.
 */
public final class PhysicalKeyCreatorFactory implements Parcelable.Creator {

    // Selects which type this creator reads and allocates.
    public final int kind;

    public PhysicalKeyCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel source) {
        // Each top-level read gets a fresh IdentityCollection, so object identity is not shared
        // between separate reads.
        return new PhysicalKey$$Parcelable(PhysicalKey$$Parcelable.read(source, new IdentityCollection()));
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new PhysicalKey$$Parcelable[size];
    }
}
