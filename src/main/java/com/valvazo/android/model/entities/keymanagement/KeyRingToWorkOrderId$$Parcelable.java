package com.valvazo.android.model.entities.keymanagement;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FcmTokenHandler;
import unnamed.ParcelCreatorFactory;
import unnamed.ParcelIdentityRegistry;
import unnamed.ParcelProvider;

public class KeyRingToWorkOrderId$$Parcelable
    implements Parcelable, ParcelProvider
{

      public static final Creator<KeyRingToWorkOrderId$$Parcelable> CREATOR = new ParcelCreatorFactory(29);

      private KeyRingToWorkOrderId keyRingToWorkOrderId;

      public KeyRingToWorkOrderId$$Parcelable(KeyRingToWorkOrderId keyRingToWorkOrderId) {
            this.keyRingToWorkOrderId = keyRingToWorkOrderId;
      }

      @Override
      public int describeContents() {
            return 0;
      }

      @Override
      public void writeToParcel(Parcel parcel, int flags) {
            write(keyRingToWorkOrderId, parcel, flags, new ParcelIdentityRegistry());
      }

      /**
       * The write order is key ring id, id, then work order id. read must consume the fields in
       * exactly this sequence.
       */
      public static void write(KeyRingToWorkOrderId keyRingToWorkOrderId, Parcel parcel, int flags, ParcelIdentityRegistry identityMap) {
            int identity = identityMap .findRef(keyRingToWorkOrderId);
            
            if (identity != -1) {
                  parcel .writeInt(identity);
            } else {
                  // The identity is registered before the fields are written, so a repeated
                  // reference inside the same parcel is written as just its number.
                  parcel .writeInt(identityMap .register(keyRingToWorkOrderId));
                  parcel .writeString(keyRingToWorkOrderId .getKeyRingId());
                  parcel .writeString(keyRingToWorkOrderId .getId());
                  parcel .writeString(keyRingToWorkOrderId .getWorkOrderId());
            }
      }

      @Override
      public KeyRingToWorkOrderId getParcel() {
            return keyRingToWorkOrderId;
      }
      
      /**
       * An identity already seen returns the cached object. An identity still being read means a
       * cycle, which is reported and yields null.
       */
      public static KeyRingToWorkOrderId read(Parcel parcel, ParcelIdentityRegistry identityMap) {
            int identity = parcel .readInt();
            
            if (identityMap .containsId(identity)) {
                  if (identityMap .isInProgress(identity)) {
                        FcmTokenHandler.throwInstanceLoopDetected();
                        return null;
                  }
                  return (KeyRingToWorkOrderId) identityMap .objects.get(identity);
            }
            
            // The reservation keeps this object's registry position while its fields are read.
            final int reservation = identityMap .register(ParcelIdentityRegistry.PENDING_ID);
            KeyRingToWorkOrderId keyRingToWorkOrderId;
      keyRingToWorkOrderId = new KeyRingToWorkOrderId();
            
            identityMap .bind(reservation, keyRingToWorkOrderId);
            keyRingToWorkOrderId .setKeyRingId(parcel .readString());
            keyRingToWorkOrderId .setId(parcel .readString());
            keyRingToWorkOrderId .setWorkOrderId(parcel .readString());
            // Binding under the written identity makes later references within the parcel resolve
            // to this instance.
            identityMap .bind(identity, keyRingToWorkOrderId);
            return keyRingToWorkOrderId;
      }
}
