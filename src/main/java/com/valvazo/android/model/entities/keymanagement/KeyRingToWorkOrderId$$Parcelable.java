/*
 * Lets a KeyRingToWorkOrderId travel inside an Android Parcel, writing keyRingId, id and
 * workOrderId in that fixed order. write tracks instances in an IdentityCollection, so an object
 * met again is written as its integer key only. read reads the key first: a known key returns the
 * stored object, and an unknown key builds a new one from the three strings. Any change to the
 * field order must be made in both write and read.
 */
package com.valvazo.android.model.entities.keymanagement;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreatorFactory;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class KeyRingToWorkOrderId$$Parcelable
    implements Parcelable, ParcelProvider
{

      /**
       * Android looks up this static CREATOR when it rebuilds the wrapper from a Parcel.
       */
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
            // A new IdentityCollection for every top-level write keeps identity keys local to that
            // parcel.
            write(keyRingToWorkOrderId, parcel, flags, new IdentityCollection());
      }

      public static void write(KeyRingToWorkOrderId keyRingToWorkOrderId, Parcel parcel, int flags, IdentityCollection identityMap) {
            // A result of -1 means the object is new to this map, so its full contents must be
            // written.
            int identity = identityMap.getKey(keyRingToWorkOrderId);
            
            if (identity != -1) {
                  parcel .writeInt(identity);
            } else {
                  // The newly assigned key is written before the fields, because read takes its
                  // first int as the key.
                  parcel .writeInt(identityMap.put(keyRingToWorkOrderId));
                  parcel .writeString(keyRingToWorkOrderId .getKeyRingId());
                  parcel .writeString(keyRingToWorkOrderId .getId());
                  parcel .writeString(keyRingToWorkOrderId .getWorkOrderId());
            }
      }

      @Override
      public KeyRingToWorkOrderId getParcel() {
            return keyRingToWorkOrderId;
      }
      
      public static KeyRingToWorkOrderId read(Parcel parcel, IdentityCollection identityMap) {
            int identity = parcel .readInt();
            
            if (identityMap.containsKey(identity)) {
                  if (identityMap.isReserved(identity)) {
                        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
                  }
                  return (KeyRingToWorkOrderId) identityMap.get(identity);
            }
            
            // Reserving a slot before reading the fields marks the object as under construction. A
            // nested read that lands on a reserved key throws instead of looping.
            final int reservation = identityMap.reserve();
            KeyRingToWorkOrderId keyRingToWorkOrderId;
      keyRingToWorkOrderId = new KeyRingToWorkOrderId();
            
            identityMap.put(reservation, keyRingToWorkOrderId);
            keyRingToWorkOrderId .setKeyRingId(parcel .readString());
            keyRingToWorkOrderId .setId(parcel .readString());
            keyRingToWorkOrderId .setWorkOrderId(parcel .readString());
            // Storing the object under the parcel's key lets later references in the same parcel
            // return this same object.
            identityMap.put(identity, keyRingToWorkOrderId);
            return keyRingToWorkOrderId;
      }
}
