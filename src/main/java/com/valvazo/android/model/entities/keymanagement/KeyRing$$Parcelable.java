/*
 * Carries a KeyRing across an Android Parcel by writing its fields in a fixed order in write and
 * reading them back in that same order in read. Booleans are stored as ints, and the three lists
 * as a count followed by their items. Physical keys are delegated to PhysicalKey$$Parcelable with
 * the same IdentityCollection, so a key object that appears twice comes back as one instance.
 * writeToParcel starts each top-level write with an empty registry.
 */
package com.valvazo.android.model.entities.keymanagement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;
import unnamed.ParcelCreatorAdapter;

public class KeyRing$$Parcelable implements android.os.Parcelable, ParcelProvider {
    public static final Parcelable.Creator<KeyRing$$Parcelable> CREATOR = new ParcelCreatorAdapter(27);
    private KeyRing ring;

    public KeyRing$$Parcelable(KeyRing ring) {
        this.ring = ring;
    }

    public int describeContents() {
        return 0;
    }

    public static KeyRing read(Parcel parcel, IdentityCollection registry) {
        KeyRing keyRing;
        int id = parcel.readInt();
        // A repeat id returns the finished instance as is; a reserved one still being built
        // throws.
        if (registry.containsKey(id)) {
            if (!registry.isReserved(id)) {
                return (KeyRing) registry.get(id);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            // These counters and list holders are reused for all three lists, so each list must be
            // fully read before the next count is taken.
            int i;
            int i2;
            ArrayList<String> arrayList2;
            ArrayList<PhysicalKey> arrayList;
            int reservedId = registry.reserve();
            keyRing = new KeyRing();
            // The ring is registered under a reserved slot before the physical keys are read with
            // the same registry; the parcel's id is stored only at the end.
            registry.put(reservedId, keyRing);
            keyRing.setServiceType(parcel.readString());
            // List layout: a negative count means null, otherwise that many items follow. For
            // example, 2, "a", "b" gives a two-item list and 0 gives an empty one.
            i = parcel.readInt();
            if (i < 0) {
                arrayList2 = null;
            } else {
                arrayList2 = new ArrayList<>(i);
                for (i2 = 0; i2 < i; i2++) {
                    arrayList2.add(parcel.readString());
                }
            }
            keyRing.setWorkOrderIds(arrayList2);
            // Only 1 reads as true; the writer emits 1 or 0.
            keyRing.setRequirePosition(parcel.readInt() == 1);
            keyRing.setConnectedToWorkshift(parcel.readInt() == 1);
            keyRing.setDescription(parcel.readString());
            keyRing.setType(parcel.readString());
            keyRing.setCreatedDate((Date) parcel.readSerializable());
            keyRing.setKeyUserId(parcel.readString());
            keyRing.setModifiedDate((Date) parcel.readSerializable());
            keyRing.setName(parcel.readString());
            keyRing.setKeyContainerId(parcel.readString());
            keyRing.setConnectedToWorkArea(parcel.readInt() == 1);
            keyRing.setId(parcel.readString());
            keyRing.setTag(parcel.readString());
            keyRing.setPosition(parcel.readString());
            i = parcel.readInt();
            if (i < 0) {
                arrayList = null;
            } else {
                arrayList = new ArrayList<>(i);
                for (i2 = 0; i2 < i; i2++) {
                    // Each key is read through the shared registry, so a key id already seen
                    // returns the earlier key object.
                    arrayList.add(PhysicalKey$$Parcelable.read(parcel, registry));
                }
            }
            keyRing.setPhysicalKeys(arrayList);
            keyRing.setStatus(parcel.readString());
            i = parcel.readInt();
            if (i < 0) {
                arrayList2 = null;
            } else {
                arrayList2 = new ArrayList<>(i);
                for (i2 = 0; i2 < i; i2++) {
                    arrayList2.add(parcel.readString());
                }
            }
            keyRing.setFetchingUserIds(arrayList2);
            registry.put(id, keyRing);
        }
        return keyRing;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(ring, parcel, flags, new IdentityCollection());
    }

    /**
     * A ring already in the registry is written as its id only.
     */
    public static void write(KeyRing keyRing, Parcel parcel, int flags, IdentityCollection identityRegistry) {
        int identity = identityRegistry.getKey(keyRing);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityRegistry.put(keyRing));
        parcel.writeString(keyRing.getServiceType());
        // A null list gets -1 so read can tell it from an empty one, which gets 0.
        if (keyRing.getWorkOrderIds() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(keyRing.getWorkOrderIds().size());
            for (String stringPartR : keyRing.getWorkOrderIds()) {
                parcel.writeString(stringPartR);
            }
        }
        parcel.writeInt(keyRing.getRequirePosition() ? 1 : 0);
        parcel.writeInt(keyRing.isConnectedToWorkshift() ? 1 : 0);
        parcel.writeString(keyRing.getDescription());
        parcel.writeString(keyRing.getType());
        parcel.writeSerializable(keyRing.getCreatedDate());
        parcel.writeString(keyRing.getKeyUserId());
        parcel.writeSerializable(keyRing.getModifiedDate());
        parcel.writeString(keyRing.getName());
        parcel.writeString(keyRing.getKeyContainerId());
        parcel.writeInt(keyRing.isConnectedToWorkArea() ? 1 : 0);
        parcel.writeString(keyRing.getId());
        parcel.writeString(keyRing.getTag());
        parcel.writeString(keyRing.getPosition());
        if (keyRing.getPhysicalKeys() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(keyRing.getPhysicalKeys().size());
            for (PhysicalKey physicalKey : keyRing.getPhysicalKeys()) {
                PhysicalKey$$Parcelable.write(physicalKey, parcel, flags, identityRegistry);
            }
        }
        parcel.writeString(keyRing.getStatus());
        // The fetching user ids are the last field, so returning early after the null marker ends
        // the ring's data.
        if (keyRing.getFetchingUserIds() == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(keyRing.getFetchingUserIds().size());

        for (String stringPartR2 : keyRing.getFetchingUserIds()) {
            parcel.writeString(stringPartR2);
        }
    }

    public KeyRing getParcel() {
        return this.ring;
    }
}
