/*
 * Carries a KeyLock across an Android Parcel: the static write emits an identity int, nine scalar
 * fields and then two ClientLocation objects, and read consumes them in exactly that order. Both
 * nested locations go through the same IdentityCollection as the lock. If the parent and own
 * location are one object, it is written once and read back as one shared instance.
 */
package com.valvazo.android.model.entities.keymanagement;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvazo.android.model.entities.ClientLocation$$Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;
import unnamed.ParcelCreatorAdapter;

public class KeyLock$$Parcelable implements android.os.Parcelable, ParcelProvider {
    public static final Parcelable.Creator<KeyLock$$Parcelable> CREATOR = new ParcelCreatorAdapter(26);
    private KeyLock lock;

    public KeyLock$$Parcelable(KeyLock lock) {
        this.lock = lock;
    }

    public int describeContents() {
        return 0;
    }

    public static KeyLock read(Parcel parcel, IdentityCollection registry) {
        KeyLock keyLock = null;
        int id = parcel.readInt();
        // A known, finished id returns the earlier instance; a reserved one means a loop and
        // throws.
        if (registry.containsKey(id)) {
            if (!registry.isReserved(id)) {
                return (KeyLock) registry.get(id);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");} else {
            // The lock is registered before the nested location reads, which share this registry.
            int reservedId = registry.reserve();
            KeyLock keyLock2 = new KeyLock();
            registry.put(reservedId, keyLock2);
            keyLock2.setPhysicalKeyId(parcel.readString());
            keyLock2.setKeyRingId(parcel.readString());
            // Dates go through Java serialization rather than as a long timestamp, and are cast
            // back to Date.
            keyLock2.setCreatedDate((Date) parcel.readSerializable());
            keyLock2.setName(parcel.readString());
            keyLock2.setModifiedDate((Date) parcel.readSerializable());
            keyLock2.setDescription(parcel.readString());
            keyLock2.setClientLocationId(parcel.readString());
            keyLock2.setId(parcel.readString());
            keyLock2.setTag(parcel.readString());
            // The parent location comes before the lock's own location, matching the write order
            // below.
            keyLock2.setParentClientLocation(ClientLocation$$Parcelable.read(parcel, registry));
            keyLock2.setClientLocation(ClientLocation$$Parcelable.read(parcel, registry));
            registry.put(id, keyLock2);
            keyLock = keyLock2;
        }
        return keyLock;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(lock, parcel, flags, new IdentityCollection());
    }

    public static void write(KeyLock keyLock, Parcel parcel, int flags, IdentityCollection identityRegistry) {
        int identity = identityRegistry.getKey(keyLock);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put assigns the id for a first-seen lock; that id is the header read expects.
        parcel.writeInt(identityRegistry.put(keyLock));
        parcel.writeString(keyLock.getPhysicalKeyId());
        parcel.writeString(keyLock.getKeyRingId());
        parcel.writeSerializable(keyLock.getCreatedDate());
        parcel.writeString(keyLock.getName());
        parcel.writeSerializable(keyLock.getModifiedDate());
        parcel.writeString(keyLock.getDescription());
        parcel.writeString(keyLock.getClientLocationId());
        parcel.writeString(keyLock.getId());
        parcel.writeString(keyLock.getTag());
        // Uses the same registry as the lock. A location shared with the other field, or with an
        // earlier object in this parcel, is written as an id only.
        ClientLocation$$Parcelable.write(keyLock.getParentClientLocation(), parcel, flags, identityRegistry);
        ClientLocation$$Parcelable.write(keyLock.getClientLocation(), parcel, flags, identityRegistry);
    }

    public KeyLock getParcel() {
        return this.lock;
    }
}
