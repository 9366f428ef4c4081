/*
 * Writes and reads a DelegationAcceptedMessage through an Android Parcel. An instance wraps a
 * single message; writeToParcel calls the static write with a brand-new IdentityCollection, and
 * the static read reconstructs a message from the stream. An int identity precedes every record so
 * that one instance seen twice in a pass is serialized once and deserialized to the same object.
 * The field sequence toUser, messageText, expires, fromUser, created, extras, _id, type is fixed
 * and must be identical in both methods.
 */
package com.valvazo.android.services.gta.components.MessageComponent.messages.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class DelegationAcceptedMessage$$Parcelable implements Parcelable, ParcelProvider {
    private DelegationAcceptedMessage delegationAcceptedMessage$$0;

    /**
     * Android looks up this static CREATOR field to rebuild the wrapper from a Parcel.
     */
    public static final Creator<com.valvazo.android.services.gta.components.MessageComponent.messages.types.DelegationAcceptedMessage$$Parcelable> CREATOR = new ParcelCreator(29);

    public DelegationAcceptedMessage$$Parcelable(DelegationAcceptedMessage delegationAcceptedMessage$$2) {
        delegationAcceptedMessage$$0 = delegationAcceptedMessage$$2;
    }

    /**
     * Example: an identity of 0 not yet in the map creates a new message and reads eight values; a
     * later 0 in the same pass returns that message without reading anything more.
     */
    public static DelegationAcceptedMessage read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$0.readInt();
        if (identityMap$$0.containsKey(identity$$0)) {
            // a still reserved identity means the instance refers back to itself while being built
            if (!identityMap$$0.isReserved(identity$$0)) {
                return (DelegationAcceptedMessage) identityMap$$0.get(identity$$0);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The reservation puts the object in the map before its fields are read, and the put after
        // filling ties it to the stream identity.
        int reservation$$0 = identityMap$$0.reserve();
        DelegationAcceptedMessage delegationAcceptedMessage$$1 = new DelegationAcceptedMessage();
        identityMap$$0.put(reservation$$0, delegationAcceptedMessage$$1);
        // Reads must follow write's order exactly, since a Parcel has no field names.
        delegationAcceptedMessage$$1.setToUser(parcel$$0.readString());
        delegationAcceptedMessage$$1.setMessageText(parcel$$0.readString());
        delegationAcceptedMessage$$1.setExpires((Date) parcel$$0.readSerializable());
        delegationAcceptedMessage$$1.setFromUser(parcel$$0.readString());
        delegationAcceptedMessage$$1.setCreated((Date) parcel$$0.readSerializable());
        delegationAcceptedMessage$$1.setExtras(parcel$$0.readString());
        delegationAcceptedMessage$$1.set_id(parcel$$0.readString());
        // The stored type overrides "DELEGATION_ACCEPTED" from the constructor.
        delegationAcceptedMessage$$1.setType(parcel$$0.readString());
        identityMap$$0.put(identity$$0, delegationAcceptedMessage$$1);
        return delegationAcceptedMessage$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A fresh collection each call keeps identity keys local to this one write.
        write(delegationAcceptedMessage$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(DelegationAcceptedMessage delegationAcceptedMessage$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        // A result of -1 means the instance has not been written in this pass.
        int key$$0 = identityMap$$0.getKey(delegationAcceptedMessage$$1);
        if (key$$0 != -1) {
            // already written once: only its identity goes into the parcel
            parcel$$0.writeInt(key$$0);
            return;
        }
        // put registers the instance and returns its new key, which becomes the record's leading
        // int.
        parcel$$0.writeInt(identityMap$$0.put(delegationAcceptedMessage$$1));
        parcel$$0.writeString(delegationAcceptedMessage$$1.getToUser());
        parcel$$0.writeString(delegationAcceptedMessage$$1.getMessageText());
        parcel$$0.writeSerializable(delegationAcceptedMessage$$1.getExpires());
        parcel$$0.writeString(delegationAcceptedMessage$$1.getFromUser());
        parcel$$0.writeSerializable(delegationAcceptedMessage$$1.getCreated());
        parcel$$0.writeString(delegationAcceptedMessage$$1.getExtras());
        parcel$$0.writeString(delegationAcceptedMessage$$1.get_id());
        parcel$$0.writeString(delegationAcceptedMessage$$1.getType());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public DelegationAcceptedMessage getParcel() {
        return delegationAcceptedMessage$$0;
    }
}
