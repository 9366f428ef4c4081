/*
 * Writes a CurrentLocationState into an Android Parcel and reads it back, so the state can travel
 * inside a Bundle or Intent. write and read share one layout: an identity int, and then, only the
 * first time an instance is met, the address as a Parcelable followed by the location through
 * GTALocation$$Parcelable. The IdentityCollection passed down the call chain maps instances to
 * ints. An object met twice in one graph is therefore written once and read back as one shared
 * instance.
 */
package com.valvazo.android.ui.fragments.map.current_location;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocation$$Parcelable;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class CurrentLocationState$$Parcelable
    implements Parcelable, ParcelProvider
{

    /**
     * The wrapped state that writeToParcel writes and getParcel returns.
     */
    private CurrentLocationState currentLocationState$$0;

    public final static Creator<CurrentLocationState$$Parcelable> CREATOR = new ParcelCreator(26);

    /**
     * Reads the identity int first. A known identity returns the instance already built. A new one
     * is built by reading its fields in the same order write wrote them.
     */
    @SuppressWarnings({
        "unchecked",
        "varargs"
    })

    public static CurrentLocationState read(Parcel parcel, IdentityCollection identityRegistry) {
        int identity = parcel.readInt();
        if (identityRegistry.containsKey(identity)) {
            // A reserved but unfilled key means the object refers back to itself before it is
            // complete, so reading stops with an error.
            if (identityRegistry.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((CurrentLocationState) identityRegistry.get(identity));
        } else {
            // The instance is registered under a reservation before its fields are read, so nested
            // reads that point back to it find it instead of recursing without end.
            int reservation = identityRegistry.reserve();
            CurrentLocationState currentlocationstate = new CurrentLocationState();
            identityRegistry.put(reservation, currentlocationstate);
            currentlocationstate.setAddress(((Address) parcel.readParcelable((CurrentLocationState$$Parcelable.class).getClassLoader())));
            currentlocationstate.setLocation(GTALocation$$Parcelable.read(parcel, identityRegistry));
            // Registered under the identity read from the parcel, so later references with that
            // number resolve to this object.
            identityRegistry.put(identity, currentlocationstate);
            return currentlocationstate;
        }
    }

    /**
     * Writes only the known key for an instance already in the registry. Otherwise it registers
     * the instance, writes the new key, then the address and the location.
     */
    @SuppressWarnings({
        "unchecked",
        "varargs"
    })
    public static void write(CurrentLocationState currentLocationState$$1, Parcel parcel, int parcelable$0, IdentityCollection identityRegistry) {
        int identity = identityRegistry.getKey(currentLocationState$$1);
        if (identity!= (-1)) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityRegistry.put(currentLocationState$$1));
            parcel.writeParcelable(currentLocationState$$1 .getAddress(), parcelable$0);
            GTALocation$$Parcelable.write(currentLocationState$$1 .getLocation(), parcel, parcelable$0, identityRegistry);
        }
    }

    public CurrentLocationState$$Parcelable(CurrentLocationState currentlocationstate) {
        currentLocationState$$0 = currentlocationstate;
    }

    public int describeContents() {
        return  0;
    }

    /**
     * A fresh registry per top-level write means identities are shared only within one parcel.
     */
    public void writeToParcel(Parcel parcel, int parcelable$0) {
        write(currentLocationState$$0, parcel, parcelable$0,new IdentityCollection());
    }

    public CurrentLocationState getParcel() {
        return currentLocationState$$0;
    }

}
