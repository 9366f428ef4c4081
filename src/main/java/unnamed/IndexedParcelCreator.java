/*
 * A Parcelable.Creator whose behaviour is fixed by the kind passed to its constructor. Android
 * calls createFromParcel to rebuild an object and newArray to allocate typed arrays for it, so for
 * every kind both switches must name the same type, or filling the array would throw
 * ArrayStoreException. Kinds 14, 15, 16 and 23 pick their own wrapper; any other value, for
 * example 7, yields KeyDepot in both.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvazo.android.model.entities.keymanagement.KeyContainer$$Parcelable;
import com.valvazo.android.model.entities.keymanagement.KeyDepot$$Parcelable;
import com.valvazo.android.services.gta.components.GTAMapComponent.NavigationProgressState$$Parcelable;
import com.valvazo.android.services.gta.components.MessageComponent.messages.types.PanicAlarmMessage$$Parcelable;
import com.valvazo.android.ui.fragments.map.navigation.NavigationToState$$Parcelable;

import org.parceler.IdentityCollection;

/**
 * One creator serves the Parcelable wrappers of several entities, chosen by kind.
 * createFromParcel and newArray use the same numbering; any other kind falls through to the
 * last one, KeyDepot.
 */
public final class IndexedParcelCreator implements Parcelable.Creator {

    // Selects which type this creator reads and allocates.
    public final int kind;

    /**
     * Kind is fixed for the creator's lifetime, so one instance always reads the same type.
     */
    public IndexedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel source) {
        // Each top-level read gets a fresh IdentityCollection, so object identity is not shared
        // between separate reads.
        switch (this.kind) {
            case 14:
                // Parceler's read rebuilds the entity from the parcel, and the result is wrapped
                // in its Parcelable class.
                return new NavigationProgressState$$Parcelable(NavigationProgressState$$Parcelable.read(source, new IdentityCollection()));
            case 15:
                return new NavigationToState$$Parcelable(NavigationToState$$Parcelable.read(source, new IdentityCollection()));
            case 16:
                return new PanicAlarmMessage$$Parcelable(PanicAlarmMessage$$Parcelable.read(source, new IdentityCollection()));
            case 23:
                return new KeyContainer$$Parcelable(KeyContainer$$Parcelable.read(source, new IdentityCollection()));
            // Any other kind falls to the last type, in both methods.
            default:
                return new KeyDepot$$Parcelable(KeyDepot$$Parcelable.read(source, new IdentityCollection()));
        }
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 14:
                return new NavigationProgressState$$Parcelable[size];
            case 15:
                return new NavigationToState$$Parcelable[size];
            case 16:
                return new PanicAlarmMessage$$Parcelable[size];
            case 23:
                return new KeyContainer$$Parcelable[size];
            // Any other kind falls to the last type, in both methods.
            default:
                return new KeyDepot$$Parcelable[size];
        }
    }
}
