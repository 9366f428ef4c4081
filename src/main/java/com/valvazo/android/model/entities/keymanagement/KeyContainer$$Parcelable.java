/*
 * Lets a KeyContainer travel inside an Android Parcel with the same identity scheme as the other
 * wrappers: a container seen before is written as its identity, and a new one as its identity
 * followed by all its fields. Lists are written as a count followed by the elements, with -1
 * standing for a null list, and booleans are written as 1 or 0. KeyRing elements go through
 * KeyRing$$Parcelable with the same registry. KeyDepot$$Parcelable calls write and read here for
 * each container in a depot.
 */
package com.valvazo.android.model.entities.keymanagement;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import unnamed.IndexedParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class KeyContainer$$Parcelable
    implements Parcelable, ParcelProvider
{

    /**
     * The wrapped instance, which getParcel hands back unchanged.
     */
    private com.valvazo.android.model.entities.keymanagement.KeyContainer keyContainer;

    public final static Creator<KeyContainer$$Parcelable> CREATOR = new IndexedParcelCreator(23);

    public KeyContainer$$Parcelable(com.valvazo.android.model.entities.keymanagement.KeyContainer keyContainer) {
        this.keyContainer = keyContainer;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(keyContainer, parcel, flags, new IdentityCollection());
    }

    public static void write(
            com.valvazo.android.model.entities.keymanagement.KeyContainer keyContainer,
            Parcel parcel,
            int flags,
            IdentityCollection identityRegistry) {
        // -1 means this container has not been written yet in this parcel.
        int identity = identityRegistry.getKey(keyContainer);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The identity comes first, then the fields in the exact order read expects them.
            parcel.writeInt(identityRegistry.put(keyContainer));
            // The boolean becomes an int, 1 or 0, and read treats only 1 as true.
            parcel.writeInt(keyContainer.getHasPermanentStorage() ? 1 : 0);
            // A null list is written as count -1 and an empty list as 0, so the reader can restore
            // null and empty separately. For example, ["a", "b"] is written as 2, "a", "b".
            if (keyContainer.getWorkOrderIds() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(keyContainer.getWorkOrderIds().size());
                for (String workOrderId : keyContainer.getWorkOrderIds()) {
                    parcel.writeString(workOrderId);
                }
            }
            parcel.writeInt(keyContainer.isConnectedToWorkshift() ? 1 : 0);
            if (keyContainer.getKeyRings() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(keyContainer.getKeyRings().size());
                // Passing the same registry on means a KeyRing shared by two containers is written
                // in full once, then only as its identity.
                for (KeyRing keyRings : keyContainer.getKeyRings()) {
                    KeyRing$$Parcelable.write(keyRings, parcel, flags, identityRegistry);
                }
            }
            parcel.writeString(keyContainer.getDescription());
            parcel.writeString(keyContainer.getType());
            parcel.writeString(keyContainer.getKeyDepotId());
            parcel.writeSerializable(keyContainer.getCreatedDate());
            parcel.writeString(keyContainer.getKeyUserId());
            parcel.writeSerializable(keyContainer.getModifiedDate());
            parcel.writeString(keyContainer.getName());
            // The two connection flags are not database columns in KeyContainer, so the parcel is
            // how they travel between screens.
            parcel.writeInt(keyContainer.isConnectedToWorkArea() ? 1 : 0);
            parcel.writeString(keyContainer.getId());
            parcel.writeString(keyContainer.getTag());
            parcel.writeString(keyContainer.getStatus());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.valvazo.android.model.entities.keymanagement.KeyContainer getParcel() {
        return keyContainer;
    }

    public static com.valvazo.android.model.entities.keymanagement.KeyContainer read(
            Parcel parcel, IdentityCollection identityRegistry) {
        int identity = parcel.readInt();
        // A known identity that is not a reservation returns the shared instance. A reserved one
        // means a cycle was met before the object's fields were filled.
        if (identityRegistry.containsKey(identity)) {
            if (!identityRegistry.isReserved(identity)) {
                return (com.valvazo.android.model.entities.keymanagement.KeyContainer)identityRegistry.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // Registering the empty container before its KeyRing elements are read lets those nested
        // reads see it in the registry.
        int reservation = identityRegistry.reserve();
        com.valvazo.android.model.entities.keymanagement.KeyContainer
                keyContainer = new com.valvazo.android.model.entities.keymanagement.KeyContainer();
        identityRegistry.put(reservation, keyContainer);
        keyContainer.setHasPermanentStorage(parcel.readInt() == 1);
        int workOrderIdCount = parcel.readInt();
        java.util.ArrayList<String> workOrderIds;
        // Any negative count restores a null list. Otherwise the list is sized to the exact count
        // and filled in the written order.
        if (workOrderIdCount < 0) {
            workOrderIds = null;
        } else {
            workOrderIds = new java.util.ArrayList<String>(workOrderIdCount);
            for (int i = 0; i < workOrderIdCount; i++) {
                workOrderIds.add(parcel.readString());
            }
        }
        keyContainer.setWorkOrderIds(workOrderIds);
        // Each flag is read at the same point in the order where write put it; moving one read
        // shifts every field after it.
        keyContainer.setConnectedToWorkshift(parcel.readInt() == 1);
        int keyRingCount = parcel.readInt();
        java.util.ArrayList<KeyRing> keyRings;
        if (keyRingCount < 0) {
            keyRings = null;
        } else {
            keyRings = new java.util.ArrayList<KeyRing>(keyRingCount);
            for (int i = 0; i < keyRingCount; i++) {
                keyRings.add(KeyRing$$Parcelable.read(parcel, identityRegistry));
            }
        }
        keyContainer.setKeyRings(keyRings);
        keyContainer.setDescription(parcel.readString());
        keyContainer.setType(parcel.readString());
        keyContainer.setKeyDepotId(parcel.readString());
        keyContainer.setCreatedDate((java.util.Date)parcel.readSerializable());
        keyContainer.setKeyUserId(parcel.readString());
        keyContainer.setModifiedDate((java.util.Date)parcel.readSerializable());
        keyContainer.setName(parcel.readString());
        keyContainer.setConnectedToWorkArea(parcel.readInt() == 1);
        keyContainer.setId(parcel.readString());
        keyContainer.setTag(parcel.readString());
        keyContainer.setStatus(parcel.readString());
        // Maps the stream identity to the finished container, so later bare references to it
        // resolve to this object.
        identityRegistry.put(identity, keyContainer);
        return keyContainer;
    }
}
