/*
 * Copies a DelegationRequestMessage into an Android Parcel and restores it. A wrapper instance
 * carries one message; writeToParcel passes it to the static write with a fresh
 * IdentityCollection, and the static read rebuilds a message from the stream. Every record starts
 * with an int identity, so an instance encountered twice in a pass is written once and restored as
 * the same object. The eight fields follow one fixed order, and any change to it must be made in
 * read and write together.
 */
package com.valvazo.android.services.gta.components.MessageComponent.messages.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import unnamed.DeferredParcelCreator;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class DelegationRequestMessage$$Parcelable implements Parcelable, ParcelProvider {
    private DelegationRequestMessage delegationRequestMessage$$0;

    /**
     * Android looks up this static CREATOR field to rebuild the wrapper from a Parcel.
     */
    public static final Creator<com.valvazo.android.services.gta.components.MessageComponent.messages.types.DelegationRequestMessage$$Parcelable> CREATOR = new DeferredParcelCreator(1);

    /**
     * Holds the message by reference until writeToParcel serializes it.
     */
    public DelegationRequestMessage$$Parcelable(DelegationRequestMessage delegationRequestMessage$$2) {
        delegationRequestMessage$$0 = delegationRequestMessage$$2;
    }

    /**
     * Example: an unseen identity 2 builds a new message from the following eight values; a second
     * 2 in the same pass returns that message and reads nothing more.
     */
    public static DelegationRequestMessage read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$0.readInt();
        if (identityMap$$0.containsKey(identity$$0)) {
            // a still reserved identity means the instance refers back to itself while being built
            if (!identityMap$$0.isReserved(identity$$0)) {
                return (DelegationRequestMessage) identityMap$$0.get(identity$$0);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The object sits in the map under a reservation while fields are read, then under the
        // stream identity after the last field.
        int reservation$$0 = identityMap$$0.reserve();
        DelegationRequestMessage delegationRequestMessage$$1 = new DelegationRequestMessage();
        identityMap$$0.put(reservation$$0, delegationRequestMessage$$1);
        // The read order must stay identical to write's order, since values are taken by position.
        delegationRequestMessage$$1.setToUser(parcel$$0.readString());
        delegationRequestMessage$$1.setMessageText(parcel$$0.readString());
        delegationRequestMessage$$1.setExpires((Date) parcel$$0.readSerializable());
        delegationRequestMessage$$1.setFromUser(parcel$$0.readString());
        delegationRequestMessage$$1.setCreated((Date) parcel$$0.readSerializable());
        delegationRequestMessage$$1.setExtras(parcel$$0.readString());
        delegationRequestMessage$$1.set_id(parcel$$0.readString());
        // The stored type overrides "DELEGATION_REQUEST" set in the constructor.
        delegationRequestMessage$$1.setType(parcel$$0.readString());
        identityMap$$0.put(identity$$0, delegationRequestMessage$$1);
        return delegationRequestMessage$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new collection per call limits identity sharing to this single write.
        write(delegationRequestMessage$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(DelegationRequestMessage delegationRequestMessage$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        int key$$0 = identityMap$$0.getKey(delegationRequestMessage$$1);
        // Any key other than -1 means the instance was already written in this pass, so only its
        // key is emitted.
        if (key$$0 != -1) {
            // already written once: only its identity goes into the parcel
            parcel$$0.writeInt(key$$0);
            return;
        }
        // put assigns the next key, which leads the record before its fields.
        parcel$$0.writeInt(identityMap$$0.put(delegationRequestMessage$$1));
        parcel$$0.writeString(delegationRequestMessage$$1.getToUser());
        parcel$$0.writeString(delegationRequestMessage$$1.getMessageText());
        parcel$$0.writeSerializable(delegationRequestMessage$$1.getExpires());
        parcel$$0.writeString(delegationRequestMessage$$1.getFromUser());
        parcel$$0.writeSerializable(delegationRequestMessage$$1.getCreated());
        parcel$$0.writeString(delegationRequestMessage$$1.getExtras());
        parcel$$0.writeString(delegationRequestMessage$$1.get_id());
        parcel$$0.writeString(delegationRequestMessage$$1.getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DelegationRequestMessage getParcel() {
        return delegationRequestMessage$$0;
    }
}
