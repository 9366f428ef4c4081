/*
 * Moves a GenericEntity across a Parcel as its identity key alone. No field values are written, so
 * _id does not survive the round trip. write sends the key, reusing the earlier key for an
 * instance already seen in the same pass. read returns the known instance for a finished key,
 * throws for a reserved one, or otherwise builds a new empty GenericEntity.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelCreator;
import unnamed.ParcelProvider;

public class GenericEntity$$Parcelable
        implements Parcelable, ParcelProvider {

  public GenericEntity$$Parcelable(com.valvazo.android.model.entities.GenericEntity genericEntity) {
    this.genericEntity = genericEntity;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    // A fresh IdentityCollection for each top-level write means the key is always new for this
    // call.
    write(genericEntity, parcel, flags, new IdentityCollection());
  }

  @Override public com.valvazo.android.model.entities.GenericEntity getParcel() {
    return genericEntity;
  }

  public static void write(com.valvazo.android.model.entities.GenericEntity genericEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(genericEntity);
    if (identity != -1) {
       parcel.writeInt(identity);
    } else {
      // Nothing is written after the key, so write and read stay aligned at exactly one int per
      // entity.
      int reservedIdentity = identityMap.put(genericEntity);
      parcel.writeInt(reservedIdentity);
    }
  }

  // Shared creator, told apart by its index
  public static final Parcelable.Creator<GenericEntity$$Parcelable> CREATOR = new ParcelCreator(15);

  public static com.valvazo.android.model.entities.GenericEntity read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (!identityMap.isReserved(identity)) {
        return (com.valvazo.android.model.entities.GenericEntity) identityMap.get(identity);
      }
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }
    int reservedIdentity = identityMap.reserve();
    com.valvazo.android.model.entities.GenericEntity genericEntity;
    // Left with a null _id, since the parcel carries no fields.
    genericEntity = new com.valvazo.android.model.entities.GenericEntity();
    identityMap.put(reservedIdentity, genericEntity);
    identityMap.put(identity, genericEntity);
    return genericEntity;
  }

  private com.valvazo.android.model.entities.GenericEntity genericEntity;
}
