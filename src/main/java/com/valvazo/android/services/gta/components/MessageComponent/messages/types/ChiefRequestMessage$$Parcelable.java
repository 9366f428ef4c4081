/*
 * Carries a ChiefRequestMessage across an Android Parcel. The wrapper keeps one message;
 * writeToParcel gives it to the static write along with an empty IdentityCollection, and the
 * static read turns the same byte stream back into an object. Each record begins with an int
 * identity so that an instance appearing twice in one pass is stored once and restored as a single
 * object. The eight fields travel in one fixed order that read and write must both follow.
 */
package com.valvazo.android.services.gta.components.MessageComponent.messages.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class ChiefRequestMessage$$Parcelable implements Parcelable, ParcelProvider {
    private ChiefRequestMessage chiefRequestMessage$$0;

    public static final Creator<com.valvazo.android.services.gta.components.MessageComponent.messages.types.ChiefRequestMessage$$Parcelable> CREATOR = new ParcelCreator(23);

    /**
     * Keeps a reference to the message; nothing is written until writeToParcel runs.
     */
    public ChiefRequestMessage$$Parcelable(ChiefRequestMessage chiefRequestMessage$$2) {
        chiefRequestMessage$$0 = chiefRequestMessage$$2;
    }

    /**
     * Reads the leading identity and either resolves it from the map or builds a new
     * ChiefRequestMessage from the next eight values.
     */
    public static ChiefRequestMessage read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$0.readInt();
        if (identityMap$$0.containsKey(identity$$0)) {
            // a still reserved identity means the instance refers back to itself while being built
            if (!identityMap$$0.isReserved(identity$$0)) {
                return (ChiefRequestMessage) identityMap$$0.get(identity$$0);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // Putting the new object under a reservation before reading fields, and under the stream
        // identity afterwards, lets any later reference in the same pass find it.
        int reservation$$0 = identityMap$$0.reserve();
        ChiefRequestMessage chiefRequestMessage$$1 = new ChiefRequestMessage();
        identityMap$$0.put(reservation$$0, chiefRequestMessage$$1);
        chiefRequestMessage$$1.setToUser(parcel$$0.readString());
        chiefRequestMessage$$1.setMessageText(parcel$$0.readString());
        chiefRequestMessage$$1.setExpires((Date) parcel$$0.readSerializable());
        chiefRequestMessage$$1.setFromUser(parcel$$0.readString());
        chiefRequestMessage$$1.setCreated((Date) parcel$$0.readSerializable());
        chiefRequestMessage$$1.setExtras(parcel$$0.readString());
        chiefRequestMessage$$1.set_id(parcel$$0.readString());
        // Overwrites the "CHIEF_REQUEST" set by the constructor with the stored type string.
        chiefRequestMessage$$1.setType(parcel$$0.readString());
        identityMap$$0.put(identity$$0, chiefRequestMessage$$1);
        return chiefRequestMessage$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // The collection lives only for this call, so identities are shared only within one write.
        write(chiefRequestMessage$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(ChiefRequestMessage chiefRequestMessage$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        int key$$0 = identityMap$$0.getKey(chiefRequestMessage$$1);
        // A key other than -1 means the instance already went out in this pass, so only the key is
        // written and its fields are not repeated.
        if (key$$0 != -1) {
            // already written once: only its identity goes into the parcel
            parcel$$0.writeInt(key$$0);
            return;
        }
        parcel$$0.writeInt(identityMap$$0.put(chiefRequestMessage$$1));
        parcel$$0.writeString(chiefRequestMessage$$1.getToUser());
        parcel$$0.writeString(chiefRequestMessage$$1.getMessageText());
        parcel$$0.writeSerializable(chiefRequestMessage$$1.getExpires());
        parcel$$0.writeString(chiefRequestMessage$$1.getFromUser());
        parcel$$0.writeSerializable(chiefRequestMessage$$1.getCreated());
        parcel$$0.writeString(chiefRequestMessage$$1.getExtras());
        parcel$$0.writeString(chiefRequestMessage$$1.get_id());
        parcel$$0.writeString(chiefRequestMessage$$1.getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ChiefRequestMessage getParcel() {
        return chiefRequestMessage$$0;
    }
}
