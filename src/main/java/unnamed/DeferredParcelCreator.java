/*
 * Rebuilds Parceler wrappers from a Parcel. The chosen wrapper's static read parses the fields,
 * and the result is wrapped again so Android gets the expected Parcelable class; newArray returns
 * typed arrays of the same wrapper. The kinds are sparse: 0, 1, 2, 27 and 28 have their own type,
 * and every other value, 3 to 26 included, reads a GenericMessage.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmState$$Parcelable;
import com.valvazo.android.services.gta.components.MessageComponent.messages.GenericMessage$$Parcelable;
import com.valvazo.android.services.gta.components.MessageComponent.messages.types.DelegationDeniedMessage$$Parcelable;
import com.valvazo.android.services.gta.components.MessageComponent.messages.types.DelegationRequestMessage$$Parcelable;
import com.valvazo.android.services.gta.components.SupervisorComponent.DelegationState$$Parcelable;
import com.valvazo.android.services.gta.components.SupervisorComponent.Region$$Parcelable;

import org.parceler.IdentityCollection;

/**
 * One creator serves the Parcelable wrappers of the delegation messages, the delegation state,
 * the region, the leave alarm state and the generic message, chosen by kind. createFromParcel and newArray use the same
 * numbering; any other kind falls through to GenericMessage.
 */
public final class DeferredParcelCreator implements Parcelable.Creator {

    // Selects which type this creator reads and allocates.
    public final int kind;

    /**
     * Must match the wrapper that wrote the parcel, because read parses the bytes in that
     * wrapper's layout; a mismatched kind misreads the parcel.
     */
    public DeferredParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        // Each top-level read gets a fresh IdentityCollection.
        switch (this.kind) {
            // Each case builds a new wrapper around the object just read, so two calls never share
            // a result.
            case 0:
                return new DelegationDeniedMessage$$Parcelable(DelegationDeniedMessage$$Parcelable.read(source, new IdentityCollection()));
            case 1:
                return new DelegationRequestMessage$$Parcelable(DelegationRequestMessage$$Parcelable.read(source, new IdentityCollection()));
            case 2:
                return new DelegationState$$Parcelable(DelegationState$$Parcelable.read(source, new IdentityCollection()));
            case 27:
                return new Region$$Parcelable(Region$$Parcelable.read(source, new IdentityCollection()));
            case 28:
                return new LeaveAlarmState$$Parcelable(LeaveAlarmState$$Parcelable.read(source, new IdentityCollection()));
            default:
                return new GenericMessage$$Parcelable(GenericMessage$$Parcelable.read(source, new IdentityCollection()));
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new DelegationDeniedMessage$$Parcelable[size];
            case 1:
                return new DelegationRequestMessage$$Parcelable[size];
            case 2:
                return new DelegationState$$Parcelable[size];
            case 27:
                return new Region$$Parcelable[size];
            case 28:
                return new LeaveAlarmState$$Parcelable[size];
            default:
                return new GenericMessage$$Parcelable[size];
        }
    }
}
