/*
 * Serializes a DelegationDeniedMessage into an Android Parcel and back. The wrapper holds one
 * message; writeToParcel forwards it to the static write with a new IdentityCollection, and the
 * static read rebuilds it from the stream. Each record begins with an int identity, so an instance
 * reached twice during one pass is written a single time and read back as one object. read and
 * write must list the eight fields in the same order, because a Parcel stores values by position
 * only.
 */
package com.valvazo.android.services.gta.components.MessageComponent.messages.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import unnamed.DeferredParcelCreator;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class DelegationDeniedMessage$$Parcelable implements Parcelable, ParcelProvider {
    private DelegationDeniedMessage delegationDeniedMessage$$0;

    /**
     * Android looks up this static CREATOR field to rebuild the wrapper from a Parcel.
     */
    public static final Creator<com.valvazo.android.services.gta.components.MessageComponent.messages.types.DelegationDeniedMessage$$Parcelable> CREATOR = new DeferredParcelCreator(0);

    /**
     * Stores the message by reference; the parcel is filled only when writeToParcel is called.
     */
    public DelegationDeniedMessage$$Parcelable(DelegationDeniedMessage delegationDeniedMessage$$2) {
        delegationDeniedMessage$$0 = delegationDeniedMessage$$2;
    }

    /**
     * Resolves an already finished identity from the map; any identity not present yet yields a
     * new message filled from the next eight values.
     */
    public static DelegationDeniedMessage read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$0.readInt();
        if (identityMap$$0.containsKey(identity$$0)) {
            // a still reserved identity means the instance refers back to itself while being built
            if (!identityMap$$0.isReserved(identity$$0)) {
                return (DelegationDeniedMessage) identityMap$$0.get(identity$$0);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // Reserving a slot first puts the object in the map during field reading; the second put
        // binds it to the stream identity once filling is done.
        int reservation$$0 = identityMap$$0.reserve();
        DelegationDeniedMessage delegationDeniedMessage$$1 = new DelegationDeniedMessage();
        identityMap$$0.put(reservation$$0, delegationDeniedMessage$$1);
        delegationDeniedMessage$$1.setToUser(parcel$$0.readString());
        delegationDeniedMessage$$1.setMessageText(parcel$$0.readString());
        delegationDeniedMessage$$1.setExpires((Date) parcel$$0.readSerializable());
        delegationDeniedMessage$$1.setFromUser(parcel$$0.readString());
        delegationDeniedMessage$$1.setCreated((Date) parcel$$0.readSerializable());
        delegationDeniedMessage$$1.setExtras(parcel$$0.readString());
        delegationDeniedMessage$$1.set_id(parcel$$0.readString());
        // The type read from the stream replaces "DELEGATION_DENIED" from the constructor.
        delegationDeniedMessage$$1.setType(parcel$$0.readString());
        identityMap$$0.put(identity$$0, delegationDeniedMessage$$1);
        return delegationDeniedMessage$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // The collection is created per call, so repeated instances are detected only inside this
        // write.
        write(delegationDeniedMessage$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(DelegationDeniedMessage delegationDeniedMessage$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        int key$$0 = identityMap$$0.getKey(delegationDeniedMessage$$1);
        // Example: if this message was already written in the pass under key 3, only 3 is written
        // and read later returns the earlier object for it.
        if (key$$0 != -1) {
            // already written once: only its identity goes into the parcel
            parcel$$0.writeInt(key$$0);
            return;
        }
        // The key returned by put becomes the record's leading int, followed by the fields in
        // read's order.
        parcel$$0.writeInt(identityMap$$0.put(delegationDeniedMessage$$1));
        parcel$$0.writeString(delegationDeniedMessage$$1.getToUser());
        parcel$$0.writeString(delegationDeniedMessage$$1.getMessageText());
        parcel$$0.writeSerializable(delegationDeniedMessage$$1.getExpires());
        parcel$$0.writeString(delegationDeniedMessage$$1.getFromUser());
        parcel$$0.writeSerializable(delegationDeniedMessage$$1.getCreated());
        parcel$$0.writeString(delegationDeniedMessage$$1.getExtras());
        parcel$$0.writeString(delegationDeniedMessage$$1.get_id());
        parcel$$0.writeString(delegationDeniedMessage$$1.getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DelegationDeniedMessage getParcel() {
        return delegationDeniedMessage$$0;
    }
}
