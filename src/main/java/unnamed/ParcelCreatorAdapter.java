/*
 * A Parcelable.Creator that chooses among three Parceler wrappers by kind. Each read goes through
 * the wrapper's static read, and the result is wrapped again. The kind numbers belong to this
 * class only: 25 here means something else in ParcelableCreatorFactory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvazo.android.model.entities.keymanagement.KeyItemConnectedToWorkAreaOrWorkshift$$Parcelable;
import com.valvazo.android.model.entities.keymanagement.KeyLock$$Parcelable;
import com.valvazo.android.model.entities.keymanagement.KeyRing$$Parcelable;

import org.parceler.IdentityCollection;

/**
 * One creator serves the Parcelable wrappers of KeyItemConnectedToWorkAreaOrWorkshift, KeyLock and KeyRing, chosen by kind.
 * createFromParcel and newArray use the same numbering; any other kind falls through to the
 * last one, KeyRing.
 */
public final class ParcelCreatorAdapter implements Parcelable.Creator {

    // Selects which type this creator reads and allocates.
    public final int kind;

    /**
     * Fixed for the instance, so every createFromParcel and newArray call on it resolves to the
     * same type.
     */
    public ParcelCreatorAdapter(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel source) {
        // Each top-level read gets a fresh IdentityCollection, so object identity is not shared
        // between separate reads.
        switch (this.kind) {
            // For example, a creator built with 25 reads the KeyItemConnectedToWorkAreaOrWorkshift
            // wrapper, while one built with 0 or 27 reads KeyRing through the default branch.
            case 25:
                // read must consume exactly the fields the matching wrapper wrote, in the same
                // order, or every later read from this parcel is misaligned.
                return new KeyItemConnectedToWorkAreaOrWorkshift$$Parcelable(KeyItemConnectedToWorkAreaOrWorkshift$$Parcelable.read(source, new IdentityCollection()));
            case 26:
                return new KeyLock$$Parcelable(KeyLock$$Parcelable.read(source, new IdentityCollection()));
            // Any other kind falls to the last type, in both methods.
            default:
                return new KeyRing$$Parcelable(KeyRing$$Parcelable.read(source, new IdentityCollection()));
        }
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        // This must choose the same type as createFromParcel for the same kind. Otherwise an array
        // of the wrong component type would throw ArrayStoreException when filled with the objects
        // created.
        switch (this.kind) {
            case 25:
                return new KeyItemConnectedToWorkAreaOrWorkshift$$Parcelable[size];
            case 26:
                return new KeyLock$$Parcelable[size];
            // Any other kind falls to the last type, in both methods.
            default:
                // The array slots start as null; the caller fills them with objects from
                // createFromParcel.
                return new KeyRing$$Parcelable[size];
        }
    }
}
