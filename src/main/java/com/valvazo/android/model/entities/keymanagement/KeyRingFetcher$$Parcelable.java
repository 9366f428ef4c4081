/*
 * Lets a KeyRingFetcher travel inside an Android Parcel by writing and reading its three string
 * fields, with identity tracking through an IdentityCollection. write gives each new instance a
 * key and writes that key ahead of the fields; a repeat instance is written as its key alone. read
 * reverses this, and returns the already built object whenever the key is known. Both methods must
 * handle the fields in the same order: keyRingId, id, userId.
 */
package com.valvazo.android.model.entities.keymanagement;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreatorFactory;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class KeyRingFetcher$$Parcelable
    implements Parcelable, ParcelProvider
{

      /**
       * Android reads this static CREATOR field to rebuild the wrapper when it unparcels it.
       */
      public static final Creator<KeyRingFetcher$$Parcelable> CREATOR = new ParcelCreatorFactory(28);

      private KeyRingFetcher keyRingFetcher;

      public KeyRingFetcher$$Parcelable(KeyRingFetcher keyRingFetcher) {
            this.keyRingFetcher = keyRingFetcher;
      }

      @Override
      public int describeContents() {
            return 0;
      }

      @Override
      public void writeToParcel(Parcel parcel, int flags) {
            // Each top-level write starts a new IdentityCollection, so identity keys are counted
            // afresh for every parcel.
            write(keyRingFetcher, parcel, flags, new IdentityCollection());
      }

      public static void write(KeyRingFetcher keyRingFetcher, Parcel parcel, int flags, IdentityCollection identityMap) {
            // getKey gives -1 when this instance has not been written yet with this map, which
            // sends control to the branch that writes the full fields.
            int identity = identityMap.getKey(keyRingFetcher);
            
            if (identity != -1) {
                  parcel .writeInt(identity);
            } else {
                  // put assigns a new key, and that key goes out first so read can register the
                  // object under it before the three strings follow.
                  parcel .writeInt(identityMap.put(keyRingFetcher));
                  parcel .writeString(keyRingFetcher .getKeyRingId());
                  parcel .writeString(keyRingFetcher .getId());
                  parcel .writeString(keyRingFetcher .getUserId());
            }
      }

      @Override
      public KeyRingFetcher getParcel() {
            return keyRingFetcher;
      }
      
      public static KeyRingFetcher read(Parcel parcel, IdentityCollection identityMap) {
            int identity = parcel .readInt();
            
            if (identityMap.containsKey(identity)) {
                  if (identityMap.isReserved(identity)) {
                        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
                  }
                  return (KeyRingFetcher) identityMap.get(identity);
            }
            
            // The slot is reserved before the fields are read, so a nested read that reaches a
            // reserved key hits the isReserved check above.
            final int reservation = identityMap.reserve();
            KeyRingFetcher keyRingFetcher;
      keyRingFetcher = new KeyRingFetcher();
            
            identityMap.put(reservation, keyRingFetcher);
            keyRingFetcher .setKeyRingId(parcel .readString());
            keyRingFetcher .setId(parcel .readString());
            keyRingFetcher .setUserId(parcel .readString());
            // Registering under the key taken from the parcel lets later references in the same
            // parcel resolve to this same object.
            identityMap.put(identity, keyRingFetcher);
            return keyRingFetcher;
      }
}
