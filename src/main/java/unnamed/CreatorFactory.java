package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvazo.android.model.entities.Event$$Parcelable;
import com.valvazo.android.model.entities.EventCategory$$Parcelable;
import com.valvazo.android.model.entities.EventPackage$$Parcelable;

import org.parceler.IdentityCollection;

/**
 * One creator serves the Parcelable wrappers of Event, EventCategory and EventPackage, chosen by kind.
 * createFromParcel and newArray use the same numbering; any other kind falls through to the
 * last one, EventPackage.
 */
public final class CreatorFactory implements Parcelable.Creator {

    // Selects which type this creator reads and allocates.
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel source) {
        // Each top-level read gets a fresh IdentityCollection, so object identity is not shared
        // between separate reads.
        switch (this.kind) {
            case 5:
                return new Event$$Parcelable(Event$$Parcelable.read(source, new IdentityCollection()));
            case 6:
                return new EventCategory$$Parcelable(EventCategory$$Parcelable.read(source, new IdentityCollection()));
            // Any other kind falls to the last type, in both methods.
            default:
                return new EventPackage$$Parcelable(EventPackage$$Parcelable.read(source, new IdentityCollection()));
        }
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 5:
                return new Event$$Parcelable[size];
            case 6:
                return new EventCategory$$Parcelable[size];
            // Any other kind falls to the last type, in both methods.
            default:
                return new EventPackage$$Parcelable[size];
        }
    }
}
