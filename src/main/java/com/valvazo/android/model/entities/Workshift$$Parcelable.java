/*
 * Lets a Workshift travel inside an Android Parcel: write flattens its fields in a fixed order,
 * and read rebuilds a new Workshift by reading the same order back. Both directions use an
 * IdentityCollection, so an instance already handled in the same parcel is written as just its
 * integer identity and read back as that same object. writeToParcel starts each top-level write
 * with a new registry. Other wrappers can call the static write and read with a shared registry.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;
import unnamed.TypedParcelCreator;

public class Workshift$$Parcelable
    implements Parcelable, ParcelProvider
{

    /**
     * The wrapped instance, which getParcel hands back unchanged.
     */
    private com.valvazo.android.model.entities.Workshift workshift;

    public final static Creator<com.valvazo.android.model.entities.Workshift$$Parcelable> CREATOR = new TypedParcelCreator(4);

    public Workshift$$Parcelable(com.valvazo.android.model.entities.Workshift workshift) {
        this.workshift = workshift;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(workshift, parcel, flags, new IdentityCollection());
    }

    public static void write(
            com.valvazo.android.model.entities.Workshift workshift, Parcel parcel, int flags, IdentityCollection identityRegistry) {
        // getKey returns -1 for an instance that is not yet registered. Any other value means the
        // instance is already in this parcel, so only its identity is written, and the reader
        // resolves it from its own registry.
        int identity = identityRegistry.getKey(workshift);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put registers the instance and returns its new identity, which goes ahead of the
            // field values. The sequence of writes below is the wire format, and read must consume
            // exactly the same sequence, so add or reorder fields in both methods together.
            parcel.writeInt(identityRegistry.put(workshift));
            parcel.writeSerializable(workshift.getDownloadedTime());
            parcel.writeSerializable(workshift.getActualStartTime());
            parcel.writeString(workshift.getWorkareaType());
            parcel.writeString(workshift.getTokenId());
            parcel.writeString(workshift.getWorkareaDescription());
            parcel.writeString(workshift.getWorkAreaId());
            parcel.writeString(workshift.getUserId());
            // getWorkareaName turns a null or empty name into a placeholder, so the parcel always
            // carries a non-empty name, and the source object keeps the placeholder too.
            parcel.writeString(workshift.getWorkareaName());
            parcel.writeSerializable(workshift.getActualEndTime());
            parcel.writeSerializable(workshift.getStartTime());
            parcel.writeString(workshift.getComment());
            parcel.writeString(workshift.getRealm());
            // getId and get_id both return _id, so the same string is written twice in a row.
            parcel.writeString(workshift.getId());
            parcel.writeString(workshift.get_id());
            parcel.writeSerializable(workshift.getEndTime());
            parcel.writeString(workshift.getTokenSecret());
            parcel.writeString(workshift.getStatus());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.valvazo.android.model.entities.Workshift getParcel() {
        return workshift;
    }

    public static com.valvazo.android.model.entities.Workshift read(
            Parcel parcel, IdentityCollection identityRegistry) {
        int identity = parcel.readInt();
        // A known identity is either a finished object, which is returned as the shared instance,
        // or a reservation whose fields are still being read. The second case is a cycle, and the
        // read cannot go on.
        if (identityRegistry.containsKey(identity)) {
            if (!identityRegistry.isReserved(identity)) {
                return (com.valvazo.android.model.entities.Workshift)identityRegistry.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The empty instance is registered under a reservation before any field is read, so a
        // nested read that reaches it does not build a second copy.
        int reservation = identityRegistry.reserve();
        com.valvazo.android.model.entities.Workshift workshift = new com.valvazo.android.model.entities.Workshift();
        identityRegistry.put(reservation, workshift);
        // readSerializable returns Object, so each Date needs a cast, and a null written on the
        // write side comes back as null.
        workshift.setDownloadedTime((java.util.Date)parcel.readSerializable());
        workshift.setActualStartTime((java.util.Date)parcel.readSerializable());
        workshift.setWorkareaType(parcel.readString());
        workshift.setTokenId(parcel.readString());
        workshift.setWorkareaDescription(parcel.readString());
        workshift.setWorkAreaId(parcel.readString());
        workshift.setUserId(parcel.readString());
        workshift.setWorkareaName(parcel.readString());
        workshift.setActualEndTime((java.util.Date)parcel.readSerializable());
        workshift.setStartTime((java.util.Date)parcel.readSerializable());
        workshift.setComment(parcel.readString());
        workshift.setRealm(parcel.readString());
        workshift.setId(parcel.readString());
        // setId and set_id both assign _id, and each receives one copy of the id that was written
        // twice.
        workshift.set_id(parcel.readString());
        workshift.setEndTime((java.util.Date)parcel.readSerializable());
        workshift.setTokenSecret(parcel.readString());
        workshift.setStatus(parcel.readString());
        // Maps the identity read from the stream to the finished instance, so later bare
        // references with that number resolve to it.
        identityRegistry.put(identity, workshift);
        return workshift;
    }
}
