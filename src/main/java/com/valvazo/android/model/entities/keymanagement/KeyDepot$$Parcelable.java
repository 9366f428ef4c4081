/*
 * Lets a KeyDepot travel inside an Android Parcel: write emits the depot's identity and then its
 * fields, and read rebuilds them in the same order. The depot's containers are written through
 * KeyContainer$$Parcelable and its client location through ClientLocation$$Parcelable, both with
 * the same IdentityCollection, so a shared object is written in full only once per parcel. The
 * connection flag is written as a marker int followed by its value, so a null Boolean can be
 * encoded.
 */
package com.valvazo.android.model.entities.keymanagement;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvazo.android.model.entities.ClientLocation$$Parcelable;

import org.parceler.ParcelerRuntimeException;
import unnamed.IndexedParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class KeyDepot$$Parcelable
    implements Parcelable, ParcelProvider
{

    /**
     * The wrapped instance, which getParcel hands back unchanged.
     */
    private KeyDepot keyDepot;

    public final static Creator<KeyDepot$$Parcelable> CREATOR = new IndexedParcelCreator(24);

    public KeyDepot$$Parcelable(KeyDepot keyDepot) {
        this.keyDepot = keyDepot;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(keyDepot, parcel, flags, new IdentityCollection());
    }

    public static void write(KeyDepot keyDepot, Parcel parcel, int flags, IdentityCollection identityRegistry) {
        // -1 means this depot has not been written yet in this parcel; any other value is written
        // alone as a back-reference.
        int identity = identityRegistry.getKey(keyDepot);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityRegistry.put(keyDepot));
            parcel.writeSerializable(keyDepot.getCreatedDate());
            // The Boolean takes one or two ints: -1 for null, or 1 followed by the value as 1 or
            // 0. For example, true is written as 1, 1 and false as 1, 0.
            if (keyDepot.getConnectedToWorkshift() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(keyDepot.getConnectedToWorkshift() ? 1 : 0);
            }
            parcel.writeSerializable(keyDepot.getModifiedDate());
            parcel.writeString(keyDepot.getClientLocationId());
            parcel.writeString(keyDepot.getId());
            // Null containers are written as count -1, and each container in a list goes through
            // the shared registry.
            if (keyDepot.getKeyContainers() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(keyDepot.getKeyContainers().size());
                for (KeyContainer keyContainers : keyDepot.getKeyContainers()) {
                    KeyContainer$$Parcelable.write(keyContainers, parcel, flags, identityRegistry);
                }
            }
            // The client location is written last, after the containers, so read must take it last
            // as well.
            ClientLocation$$Parcelable.write(keyDepot.getClientLocation(), parcel, flags, identityRegistry);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public KeyDepot getParcel() {
        return keyDepot;
    }

    public static KeyDepot read(Parcel parcel, IdentityCollection identityRegistry) {
        int identity = parcel.readInt();
        if (identityRegistry.containsKey(identity)) {
            if (!identityRegistry.isReserved(identity)) {
                return (KeyDepot)identityRegistry.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // Registering the empty depot before its containers and location are read lets those
        // nested reads find it in the registry.
        int reservation = identityRegistry.reserve();
        KeyDepot keyDepot = new KeyDepot();
        identityRegistry.put(reservation, keyDepot);
        keyDepot.setCreatedDate((java.util.Date)parcel.readSerializable());
        // The first readInt is the marker. The value int is read only when the marker is not
        // negative, so this line consumes exactly the one or two ints that write emitted.
        keyDepot.setConnectedToWorkshift(parcel.readInt() < 0 ? null : parcel.readInt() == 1);
        keyDepot.setModifiedDate((java.util.Date)parcel.readSerializable());
        keyDepot.setClientLocationId(parcel.readString());
        keyDepot.setId(parcel.readString());
        int keyContainerCount = parcel.readInt();
        java.util.ArrayList<KeyContainer> keyContainers;
        // A negative count restores null; otherwise each container is read in the order it was
        // written.
        if (keyContainerCount < 0) {
            keyContainers = null;
        } else {
            keyContainers = new java.util.ArrayList<KeyContainer>(keyContainerCount);
            for (int i = 0; i < keyContainerCount; i++) {
                keyContainers.add(KeyContainer$$Parcelable.read(parcel, identityRegistry));
            }
        }
        keyDepot.setKeyContainers(keyContainers);
        keyDepot.setClientLocation(ClientLocation$$Parcelable.read(parcel, identityRegistry));
        // Maps the stream identity to the finished depot, so later bare references to it resolve
        // to this object.
        identityRegistry.put(identity, keyDepot);
        return keyDepot;
    }
}
