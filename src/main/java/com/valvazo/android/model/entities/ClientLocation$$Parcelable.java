/*
 * Writes a ClientLocation into an Android Parcel and rebuilds it, including its KeyDepot and
 * KeyLock lists. Those lists go through KeyDepot$$Parcelable and KeyLock$$Parcelable with the same
 * IdentityCollection, so a shared object is sent once and comes back as one instance. write and
 * read walk the fields in one fixed order, which is the only thing telling the reader which value
 * is which. Because write reads through the getters, values that ClientLocation's getters replace
 * with "" arrive as "", such as city or country when addressRow1 is empty.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class ClientLocation$$Parcelable
    implements Parcelable, ParcelProvider
{

  /**
   * The wrapped location: writeToParcel serializes it and getParcel returns it.
   */
  private ClientLocation clientLocation$$0;

  public ClientLocation$$Parcelable(ClientLocation clientLocation$$2) {
    clientLocation$$0 = clientLocation$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a new IdentityCollection, so identity is kept only within this
    // parcel.
    write(clientLocation$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(ClientLocation clientLocation$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A location already written in this parcel is sent as its key alone.
    int key = identityMap.getKey(clientLocation$$1);
    if (key != -1) {
      parcel.writeInt(key);
      return;
    }
    parcel.writeInt(identityMap.put(clientLocation$$1));
    parcel.writeString(clientLocation$$1.getPropertyRegistrationId());
    parcel.writeString(clientLocation$$1.getZipCode());
    parcel.writeString(clientLocation$$1.getCountry());
    parcel.writeString(clientLocation$$1.getCity());
    // A nullable Boolean takes one or two ints: -1 for null, otherwise 1 followed by 1 for true or
    // 0 for false.
    if (clientLocation$$1.getHasChildren() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(clientLocation$$1.getHasChildren()?1:0);
    }
    // The BigDecimal coordinates go through Java serialization, which keeps their exact decimal
    // value.
    parcel.writeSerializable(clientLocation$$1.getLatitude());
    parcel.writeString(clientLocation$$1.getDescription());
    parcel.writeString(clientLocation$$1.getAlarmPanelCode());
    parcel.writeString(clientLocation$$1.getAddressRow2());
    parcel.writeString(clientLocation$$1.getType());
    parcel.writeString(clientLocation$$1.getAddressRow1());
    parcel.writeString(clientLocation$$1.getKeyInfo());
    parcel.writeString(clientLocation$$1.getParentId());
    // -1 marks a null list. Otherwise the size comes first, then each element in list order, so an
    // empty list (size 0) stays distinct from null.
    if (clientLocation$$1.getKeyDepots() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(clientLocation$$1.getKeyDepots().size());
      for (com.valvazo.android.model.entities.keymanagement.KeyDepot keyDepot : clientLocation$$1.getKeyDepots()) {
        com.valvazo.android.model.entities.keymanagement.KeyDepot$$Parcelable.write(keyDepot, parcel, flags, identityMap);
      }
    }
    parcel.writeString(clientLocation$$1.getName());
    parcel.writeString(clientLocation$$1.getSiteId());
    if (clientLocation$$1.getKeyLocks() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(clientLocation$$1.getKeyLocks().size());
      for (com.valvazo.android.model.entities.keymanagement.KeyLock keyLock : clientLocation$$1.getKeyLocks()) {
        com.valvazo.android.model.entities.keymanagement.KeyLock$$Parcelable.write(keyLock, parcel, flags, identityMap);
      }
    }
    parcel.writeString(clientLocation$$1.getAlarmObjectNumber());
    // getId and get_id both return _id, so the same value is written twice. read applies it with
    // setId and then set_id.
    parcel.writeString(clientLocation$$1.getId());
    parcel.writeString(clientLocation$$1.get_id());
    parcel.writeString(clientLocation$$1.getStatus());
    parcel.writeSerializable(clientLocation$$1.getLongitude());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ClientLocation getParcel() {
    return clientLocation$$0;
  }

  public static final Parcelable.Creator<ClientLocation$$Parcelable> CREATOR = new ParcelCreator(24);

  public static ClientLocation read(Parcel parcel, IdentityCollection identityMap) {
    int key = parcel.readInt();
    // A reserved key means this object is still being built further up the same read, for instance
    // when a nested element refers back to it. That loop is reported rather than returning a
    // half-filled instance.
    if (identityMap.containsKey(key)) {
      if (!identityMap.isReserved(key)) {
        return (ClientLocation) identityMap.get(key);
      }
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }

    // The empty location is registered under a newly reserved key before any nested reads. It is
    // then stored under the parcel's key once it has been filled.
    int key$$1 = identityMap.reserve();
    ClientLocation clientLocation$$2 = new ClientLocation();
    identityMap.put(key$$1, clientLocation$$2);
    clientLocation$$2.setPropertyRegistrationId(parcel.readString());
    clientLocation$$2.setZipCode(parcel.readString());
    clientLocation$$2.setCountry(parcel.readString());
    clientLocation$$2.setCity(parcel.readString());
    // The first readInt is the null flag; the second is the value and is read only when the flag
    // is not negative. So -1 gives null, (1, 1) gives true and (1, 0) gives false.
    clientLocation$$2.setHasChildren(parcel.readInt() < 0 ? null : parcel.readInt() == 1);
    clientLocation$$2.setLatitude((java.math.BigDecimal)parcel.readSerializable());
    clientLocation$$2.setDescription(parcel.readString());
    clientLocation$$2.setAlarmPanelCode(parcel.readString());
    clientLocation$$2.setAddressRow2(parcel.readString());
    clientLocation$$2.setType(parcel.readString());
    clientLocation$$2.setAddressRow1(parcel.readString());
    clientLocation$$2.setKeyInfo(parcel.readString());
    clientLocation$$2.setParentId(parcel.readString());
    // A negative size restores null. Otherwise the list is presized and filled by reading exactly
    // size elements, so a size of 3 reads three KeyDepots.
    int size = parcel.readInt();
    java.util.List<com.valvazo.android.model.entities.keymanagement.KeyDepot> list = size < 0 ? null : new java.util.ArrayList<com.valvazo.android.model.entities.keymanagement.KeyDepot>(size);
    if (list != null) {
      for (int i = 0; i < size; i++) {
        list.add(com.valvazo.android.model.entities.keymanagement.KeyDepot$$Parcelable.read(parcel, identityMap));
      }
    }
    clientLocation$$2.setKeyDepots(list);
    clientLocation$$2.setName(parcel.readString());
    clientLocation$$2.setSiteId(parcel.readString());
    int size$$1 = parcel.readInt();
    java.util.List<com.valvazo.android.model.entities.keymanagement.KeyLock> list$$1 = size$$1 < 0 ? null : new java.util.ArrayList<com.valvazo.android.model.entities.keymanagement.KeyLock>(size$$1);
    if (list$$1 != null) {
      for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
        list$$1.add(com.valvazo.android.model.entities.keymanagement.KeyLock$$Parcelable.read(parcel, identityMap));
      }
    }
    clientLocation$$2.setKeyLocks(list$$1);
    clientLocation$$2.setAlarmObjectNumber(parcel.readString());
    clientLocation$$2.setId(parcel.readString());
    clientLocation$$2.set_id(parcel.readString());
    clientLocation$$2.setStatus(parcel.readString());
    clientLocation$$2.setLongitude((java.math.BigDecimal)parcel.readSerializable());
    identityMap.put(key, clientLocation$$2);
    return clientLocation$$2;
  }

}
