/*
 * Writes a NavigationToState into an Android Parcel and reads it back, so a navigation target can
 * travel inside a Bundle or Intent. Each instance begins with an identity int. Only on first sight
 * do its fields follow: the work resource, the valid-position flag as 1 or 0, the beacon, the
 * LatLng as a Parcelable, and the client location. The nested entity types go through their own
 * $$Parcelable helpers, which share the same IdentityCollection. Any object met twice within one
 * parcel is therefore written once and read back as one instance.
 */
package com.valvazo.android.ui.fragments.map.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.valvazo.android.model.entities.Beacon$$Parcelable;
import com.valvazo.android.model.entities.ClientLocation$$Parcelable;
import com.valvazo.android.model.entities.WorkResource$$Parcelable;

import org.parceler.ParcelerRuntimeException;
import unnamed.IndexedParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class NavigationToState$$Parcelable
    implements Parcelable, ParcelProvider
{

    private NavigationToState navigationToState$$0;

    /**
     * Unmarshalling entry point that Android looks up by the field name CREATOR.
     */
    public final static Parcelable.Creator<NavigationToState$$Parcelable> CREATOR = new IndexedParcelCreator(15);

    /**
     * Reads the identity int. A known identity returns the instance already built, and a reserved
     * one that is still being built stops reading with an error.
     */
    @SuppressWarnings({
        "unchecked",
        "varargs"
    })

    public static NavigationToState read(Parcel parcel, IdentityCollection identityRegistry) {
        int identity = parcel.readInt();
        if (identityRegistry.containsKey(identity)) {
            if (identityRegistry.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((NavigationToState) identityRegistry.get(identity));
        } else {
            // Registering the bare instance under a reservation before its fields are read lets
            // nested objects that point back to it resolve to it.
            int reservation = identityRegistry.reserve();
            NavigationToState navigationToState = new NavigationToState();
            identityRegistry.put(reservation, navigationToState);
            // Fields are set through the public setters, in write order. Each non-null target
            // clears the others and recomputes the position flag, while a null target only clears
            // itself. The flag read second therefore survives only when the target is the work
            // resource or there is none. For a beacon, LatLng or client location target, the later
            // setter recomputes it.
            navigationToState.setToWorkResource(WorkResource$$Parcelable.read(parcel, identityRegistry));
            navigationToState.setHasValidPosition(parcel.readInt() == 1);
            navigationToState.setToBeacon(Beacon$$Parcelable.read(parcel, identityRegistry));
            navigationToState.setToLatLng(((LatLng) parcel.readParcelable((NavigationToState$$Parcelable.class).getClassLoader())));
            navigationToState.setToClientLocation(ClientLocation$$Parcelable.read(parcel, identityRegistry));
            // Re-registered under the identity from the parcel so later back-references resolve to
            // it.
            identityRegistry.put(identity, navigationToState);
            return navigationToState;
        }
    }

    /**
     * A known instance is written as just its key. A new one is registered and its fields are
     * written in the order read expects them.
     */
    @SuppressWarnings({
        "unchecked",
        "varargs"
    })
    public static void write(NavigationToState navigationToState$$1, Parcel parcel, int parcelable$0, IdentityCollection identityRegistry) {
        int identity = identityRegistry.getKey(navigationToState$$1);
        if (identity!= (-1)) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityRegistry.put(navigationToState$$1));
            WorkResource$$Parcelable.write(navigationToState$$1 .getToWorkResource(), parcel, parcelable$0, identityRegistry);
            // The boolean is stored as an int, 1 for true and 0 for false, and read compares it
            // with 1.
            if (navigationToState$$1 .isHasValidPosition()) {
                parcel.writeInt(1);
            } else {
                parcel.writeInt(0);
            }
            Beacon$$Parcelable.write(navigationToState$$1 .getToBeacon(), parcel, parcelable$0, identityRegistry);
            parcel.writeParcelable(navigationToState$$1 .getToLatLng(), parcelable$0);
            ClientLocation$$Parcelable.write(navigationToState$$1 .getToClientLocation(), parcel, parcelable$0, identityRegistry);
        }
    }

    public NavigationToState$$Parcelable(NavigationToState navigationToState) {
        navigationToState$$0 = navigationToState;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int parcelable$0) {
        // A fresh registry per top-level write keeps identities local to one parcel.
        write(navigationToState$$0, parcel, parcelable$0,new IdentityCollection());
    }

    public NavigationToState getParcel() {
        return navigationToState$$0;
    }

}
