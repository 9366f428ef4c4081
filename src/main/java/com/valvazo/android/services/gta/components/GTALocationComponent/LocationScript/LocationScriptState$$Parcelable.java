/*
 * Flattens a LocationScriptState into a Parcel and back for Parcels.wrap and Parcels.unwrap, with
 * the same identity scheme as GTALocation$$Parcelable: -1 for null, a known key alone for a
 * repeated object, otherwise a new key and the eight fields. Progress and trigger fields travel
 * too, so a step read here holds whatever progress it had when it was written.
 */
package com.valvazo.android.services.gta.components.GTALocationComponent.LocationScript;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Parceler wrapper for LocationScriptState; fields are written and read in the same order.
 */
public class LocationScriptState$$Parcelable implements Parcelable, ParcelWrapper<LocationScriptState> {

    private final LocationScriptState state;

    public static final Creator<LocationScriptState$$Parcelable> CREATOR = new Creator<LocationScriptState$$Parcelable>() {
        @Override
        public LocationScriptState$$Parcelable createFromParcel(Parcel parcel) {
            // A new registry per unparcel; keys are meaningful only inside one parcel.
            return new LocationScriptState$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public LocationScriptState$$Parcelable[] newArray(int size) {
            return new LocationScriptState$$Parcelable[size];
        }
    };

    public LocationScriptState$$Parcelable(LocationScriptState state) {
        this.state = state;
    }

    public static LocationScriptState read(Parcel parcel, IdentityCollection identityRegistry) {
        int identity = parcel.readInt();
        if (identityRegistry.containsKey(identity)) {
            return (LocationScriptState) identityRegistry.get(identity);
        }
        if (identity == -1) {
            return null;
        }
        LocationScriptState state = new LocationScriptState();
        // Registered before the fields are read, in the same order in which write takes its key.
        identityRegistry.put(identity, state);
        state.index = parcel.readInt();
        state.description = parcel.readString();
        state.triggerCondition = parcel.readString();
        // The flag travels as an int, 1 for true and 0 for false, as write stores it.
        state.hasBeenTriggered = parcel.readInt() == 1;
        // LatLng is read with its own class loader; a null point written by writeParcelable reads
        // back as null.
        state.fromLatLng = parcel.readParcelable(LatLng.class.getClassLoader());
        state.toLatLng = parcel.readParcelable(LatLng.class.getClassLoader());
        state.totalDuration = parcel.readLong();
        state.currentDuration = parcel.readLong();
        return state;
    }

    public static void write(LocationScriptState state, Parcel parcel, int flags, IdentityCollection identityRegistry) {
        if (state == null) {
            parcel.writeInt(-1);
            return;
        }
        int identity = identityRegistry.getKey(state);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityRegistry.put(state));
        parcel.writeInt(state.index);
        parcel.writeString(state.description);
        parcel.writeString(state.triggerCondition);
        parcel.writeInt(state.hasBeenTriggered ? 1 : 0);
        // writeParcelable passes flags on to LatLng's own writeToParcel.
        parcel.writeParcelable(state.fromLatLng, flags);
        parcel.writeParcelable(state.toLatLng, flags);
        parcel.writeLong(state.totalDuration);
        parcel.writeLong(state.currentDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Always written in full, since the registry starts empty.
        write(state, parcel, flags, new IdentityCollection());
    }

    @Override
    public LocationScriptState getParcel() {
        return state;
    }
}
