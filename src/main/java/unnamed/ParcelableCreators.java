/*
 * The creator for the RawSound wrapper. It reads a RawSound with a fresh IdentityCollection, so no
 * identity is shared between separate reads, and wraps it again.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

import com.valvazo.android.services.gta.components.ThemeComponent.RawSound;
import com.valvazo.android.services.gta.components.ThemeComponent.RawSound$$Parcelable;

/**
 * Parcel creator of RawSound$$Parcelable (index 26), reading with a fresh identity registry as
 * Parceler's generated creators do.
 */
public final class ParcelableCreators implements Parcelable.Creator<RawSound$$Parcelable> {
    /**
     * Neither method reads index, so every instance behaves the same whatever value it holds.
     */
    public final int index;

    public ParcelableCreators(int index) {
        this.index = index;
    }

    @Override
    public RawSound$$Parcelable createFromParcel(Parcel parcel) {
        // The read must match the field order the RawSound wrapper wrote, or the rest of the
        // parcel is misread.
        RawSound sound = RawSound$$Parcelable.read(parcel, new IdentityCollection());
        return new RawSound$$Parcelable(sound);
    }

    @Override
    public RawSound$$Parcelable[] newArray(int size) {
        // The typed array starts with null slots for the caller to fill.
        return new RawSound$$Parcelable[size];
    }
}
