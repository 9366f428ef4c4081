/*
 * Moves a GenericMessage through an Android Parcel: writeToParcel hands the wrapped message to the
 * static write with a fresh IdentityCollection, and the static read rebuilds one from the stream.
 * Every record opens with an int identity, so an instance met twice in one pass is stored once and
 * comes back as one object. Both sides walk the eight fields in the same fixed order, and that
 * order must stay matched because a Parcel is read by position.
 */
package com.valvazo.android.services.gta.components.MessageComponent.messages;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import unnamed.DeferredParcelCreator;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class GenericMessage$$Parcelable implements Parcelable, ParcelProvider {
    private GenericMessage genericMessage$$0;

    public static final Creator<com.valvazo.android.services.gta.components.MessageComponent.messages.GenericMessage$$Parcelable> CREATOR = new DeferredParcelCreator(16);

    public GenericMessage$$Parcelable(GenericMessage genericMessage$$2) {
        genericMessage$$0 = genericMessage$$2;
    }

    /**
     * A known, finished identity returns the cached object; any other identity is built fresh and
     * filled in write's order.
     */
    public static GenericMessage read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$0.readInt();
        if (identityMap$$0.containsKey(identity$$0)) {
            // a still reserved identity means the instance refers back to itself while being built
            if (!identityMap$$0.isReserved(identity$$0)) {
                return (GenericMessage) identityMap$$0.get(identity$$0);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The object goes into the map under a reservation before its fields are read and under
        // the stream's identity afterwards, so later references in the same pass resolve to it.
        int reservation$$0 = identityMap$$0.reserve();
        GenericMessage genericMessage$$1 = new GenericMessage();
        identityMap$$0.put(reservation$$0, genericMessage$$1);
        genericMessage$$1.setToUser(parcel$$0.readString());
        genericMessage$$1.setMessageText(parcel$$0.readString());
        genericMessage$$1.setExpires((Date) parcel$$0.readSerializable());
        genericMessage$$1.setFromUser(parcel$$0.readString());
        genericMessage$$1.setCreated((Date) parcel$$0.readSerializable());
        genericMessage$$1.setExtras(parcel$$0.readString());
        genericMessage$$1.set_id(parcel$$0.readString());
        // Replaces the "GENERIC" set by the constructor with the stored string, so whatever type
        // was written survives.
        genericMessage$$1.setType(parcel$$0.readString());
        identityMap$$0.put(identity$$0, genericMessage$$1);
        return genericMessage$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(genericMessage$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(GenericMessage genericMessage$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        int key$$0 = identityMap$$0.getKey(genericMessage$$1);
        // Example: the first write of a message stores the key that put returns, say 0, then the
        // fields; a second write of the same instance with the same collection stores only 0, and
        // read maps that 0 back to the first object.
        if (key$$0 != -1) {
            // already written once: only its identity goes into the parcel
            parcel$$0.writeInt(key$$0);
            return;
        }
        parcel$$0.writeInt(identityMap$$0.put(genericMessage$$1));
        parcel$$0.writeString(genericMessage$$1.getToUser());
        parcel$$0.writeString(genericMessage$$1.getMessageText());
        parcel$$0.writeSerializable(genericMessage$$1.getExpires());
        parcel$$0.writeString(genericMessage$$1.getFromUser());
        parcel$$0.writeSerializable(genericMessage$$1.getCreated());
        parcel$$0.writeString(genericMessage$$1.getExtras());
        parcel$$0.writeString(genericMessage$$1.get_id());
        parcel$$0.writeString(genericMessage$$1.getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public GenericMessage getParcel() {
        return genericMessage$$0;
    }
}
