/*
 * A Parcelable.Creator whose constructor-fixed kind selects one of two Parceler-generated
 * wrappers. createFromParcel reads the entity and wraps it, and newArray allocates an array of
 * that same wrapper type, so one instance always reads and allocates the same type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvazo.android.model.entities.Material$$Parcelable;
import com.valvazo.android.model.entities.MaterialUsage$$Parcelable;

import org.parceler.IdentityCollection;

/**
 * One creator serves the Parcelable wrappers of Material and MaterialUsage, chosen by kind.
 * createFromParcel and newArray use the same numbering; any other kind falls through to the
 * last one, MaterialUsage.
 */
public final class EntityCreator implements Parcelable.Creator {

    // Selects which type this creator reads and allocates.
    public final int kind;

    /**
     * Only 4 selects Material; e.g. kinds 0 and 7 both produce MaterialUsage wrappers.
     */
    public EntityCreator(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel source) {
        // Each top-level read gets a fresh IdentityCollection, so object identity is not shared
        // between separate reads.
        switch (this.kind) {
            case 4:
                // read rebuilds the Material from the parcel's current position, and the wrapper
                // carries it back to the caller.
                return new Material$$Parcelable(Material$$Parcelable.read(source, new IdentityCollection()));
            // Any other kind falls to the last type, in both methods.
            default:
                return new MaterialUsage$$Parcelable(MaterialUsage$$Parcelable.read(source, new IdentityCollection()));
        }
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 4:
                // The array's runtime element type follows kind, so storing a MaterialUsage
                // wrapper in a kind-4 array throws ArrayStoreException.
                return new Material$$Parcelable[size];
            // Any other kind falls to the last type, in both methods.
            default:
                return new MaterialUsage$$Parcelable[size];
        }
    }
}
