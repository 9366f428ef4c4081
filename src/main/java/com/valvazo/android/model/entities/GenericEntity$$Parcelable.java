package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FcmTokenHandler;
import unnamed.ParcelIdentityRegistry;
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
    write(genericEntity, parcel, flags, new ParcelIdentityRegistry());
  }

  @Override public com.valvazo.android.model.entities.GenericEntity getParcel() {
    return genericEntity;
  }

  /**
   * Only the identity id is written; the _id field is not parcelled.
   */
  public static void write(com.valvazo.android.model.entities.GenericEntity genericEntity, Parcel parcel, int flags, ParcelIdentityRegistry identityMap) {
    int identity = identityMap.findId(genericEntity);
    if (identity != -1) {
       parcel.writeInt(identity);
    } else {
      int reservedIdentity = identityMap.reserveId(genericEntity);
      parcel.writeInt(reservedIdentity);
    }
  }

  // Shared creator, told apart by its index
  public static final Parcelable.Creator<GenericEntity$$Parcelable> CREATOR = new ParcelCreator(15);

  /**
   * A repeated id returns the earlier instance and a placeholder id throws. A new instance is only
   * registered, so its _id stays null after reading.
   */
  public static com.valvazo.android.model.entities.GenericEntity read(Parcel parcel, ParcelIdentityRegistry identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsHandle(identity)) {
      if (!identityMap.isInvalidHandle(identity)) {
        return (com.valvazo.android.model.entities.GenericEntity) identityMap.instances.get(identity);
      }
      FcmTokenHandler.throwInstanceLoopDetected();
      return null;
    }
    int reservedIdentity = identityMap.reserveId(ParcelIdentityRegistry.PLACEHOLDER);
    com.valvazo.android.model.entities.GenericEntity genericEntity;
    genericEntity = new com.valvazo.android.model.entities.GenericEntity();
    identityMap.register(reservedIdentity, genericEntity);
    identityMap.register(identity, genericEntity);
    return genericEntity;
  }

  private com.valvazo.android.model.entities.GenericEntity genericEntity;
}
