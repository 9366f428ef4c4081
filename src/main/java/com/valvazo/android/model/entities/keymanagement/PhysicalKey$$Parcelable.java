/*
 * Writes a PhysicalKey into an Android Parcel and reads it back, including its nested list of
 * KeyLock objects. A single IdentityCollection is passed down to KeyLock$$Parcelable, so an object
 * shared within one parcel is written once and resolved to one instance on read. Write and read
 * handle the fields in one fixed order, and the list is written as a size followed by its items,
 * with -1 standing for null. Any change to a field must be made in both methods.
 */
package com.valvazo.android.model.entities.keymanagement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;
import unnamed.PhysicalKeyCreatorFactory;

public class PhysicalKey$$Parcelable
    implements Parcelable, ParcelProvider
{

      /**
       * Android uses this static CREATOR to rebuild the wrapper from a Parcel.
       */
      public static final Creator<PhysicalKey$$Parcelable> CREATOR = new PhysicalKeyCreatorFactory(22);

      private PhysicalKey physicalKey;

      public PhysicalKey$$Parcelable(PhysicalKey physicalKey) {
            this.physicalKey = physicalKey;
      }

      @Override
      public int describeContents() {
            return 0;
      }

      @Override
      public void writeToParcel(Parcel parcel, int flags) {
            // The identity keys start over for each top-level write, since every call gets a new
            // IdentityCollection.
            write(physicalKey, parcel, flags, new IdentityCollection());
      }

      public static void write(PhysicalKey physicalKey, Parcel parcel, int flags, IdentityCollection identityMap) {
            // -1 means this PhysicalKey has not been written with this map yet.
            int identity = identityMap.getKey(physicalKey);
            
            if (identity != -1) {
                  parcel .writeInt(identity);
            } else {
                  // The new key goes first, because read takes its first int as the identity
                  // before any field.
                  parcel .writeInt(identityMap.put(physicalKey));
                  parcel .writeString(physicalKey .getKeyRingId());
                  parcel .writeString(physicalKey .getKeyCode());
                  // Dates are written as Serializable, so a null date comes back as null rather
                  // than failing.
                  parcel .writeSerializable(physicalKey .getCreatedDate());
                  parcel .writeString(physicalKey .getName());
                  parcel .writeInt(physicalKey .getCount());
                  parcel .writeSerializable(physicalKey .getModifiedDate());
                  // This goes through getDescription, which turns a null or empty description into
                  // "-". After a round trip the reader therefore sees "-" instead of null or "".
                  parcel .writeString(physicalKey .getDescription());
                  // -1 marks a null list, which read maps back to null. An empty list writes 0 and
                  // comes back as an empty list. Two locks write 2, then each lock in turn.
                  if (physicalKey .getKeyLocks() == null) {
                        parcel .writeInt(-1);
                  } else {
                        parcel .writeInt(physicalKey .getKeyLocks() .size());
                        for (KeyLock keyLock : physicalKey .getKeyLocks()) {
                              // Passing the same identityMap means a KeyLock seen earlier in this
                              // parcel is written as its key only.
                              KeyLock$$Parcelable.write(keyLock, parcel, flags, identityMap);
                        }
                  }
                  parcel .writeString(physicalKey .getId());
                  parcel .writeString(physicalKey .getTag());
                  parcel .writeString(physicalKey .getType());
                  parcel .writeString(physicalKey .getStatus());
            }
      }

      @Override
      public PhysicalKey getParcel() {
            return physicalKey;
      }
      
      public static PhysicalKey read(Parcel parcel, IdentityCollection identityMap) {
            int identity = parcel .readInt();
            
            if (identityMap.containsKey(identity)) {
                  if (identityMap.isReserved(identity)) {
                        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
                  }
                  return (PhysicalKey) identityMap.get(identity);
            }
            
            // The slot is reserved before any field is read, so a nested read that comes back to
            // this key throws the loop error instead of recursing.
            final int reservation = identityMap.reserve();
            PhysicalKey physicalKey;
      physicalKey = new PhysicalKey();
            
            identityMap.put(reservation, physicalKey);
            physicalKey .setKeyRingId((String) parcel .readString());
            physicalKey .setKeyCode((String) parcel .readString());
            physicalKey .setCreatedDate((Date) parcel .readSerializable());
            physicalKey .setName((String) parcel .readString());
            physicalKey .setCount((int) parcel .readInt());
            physicalKey .setModifiedDate((Date) parcel .readSerializable());
            physicalKey .setDescription((String) parcel .readString());
            // This int is the size that write put out for keyLocks, or -1 when the list was null.
            int count = (int) parcel .readInt();
            List<KeyLock> list;
            
            // a negative count marks a null list
            if (count < 0) {
                  list = null;
            } else {
                  // The list is sized from the count just read, which is 0 or more in this branch.
                  list = new ArrayList<KeyLock>(count);
                  for (int i = 0; i < count; i++) {
                        KeyLock keyLock;
                        
                        // Nested reads share the identityMap, so a lock written as a bare key
                        // resolves to the instance already built.
                        keyLock = KeyLock$$Parcelable.read(parcel, identityMap);
                        
                        
                        list .add(keyLock);
                  }
            }
            physicalKey .setKeyLocks(list);
            physicalKey .setId((String) parcel .readString());
            physicalKey .setTag((String) parcel .readString());
            physicalKey .setType((String) parcel .readString());
            physicalKey .setStatus((String) parcel .readString());
            // Registering under the parcel's key lets later references in the same parcel resolve
            // to this object.
            identityMap.put(identity, physicalKey);
            return physicalKey;
      }
}
