/*
 * Moves a ChangesSync across an Android Parcel by wrapping it for writeToParcel and rebuilding it
 * in read. The parcel holds only raw values, so write and read must visit the same fields in the
 * same order. Each instance is preceded by an int key from a shared IdentityCollection, so an
 * object met twice is written once and comes back as the same instance. getParcel hands back the
 * wrapped object.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class ChangesSync$$Parcelable
    implements Parcelable, ParcelProvider
{

  /**
   * The wrapped instance: writeToParcel serializes it and getParcel returns it.
   */
  private ChangesSync changesSync$$0;

  public ChangesSync$$Parcelable(ChangesSync changesSync$$2) {
    changesSync$$0 = changesSync$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh IdentityCollection for each top-level write means keys only remove repeats within
    // this one parcel.
    write(changesSync$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(ChangesSync changesSync$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means the object has not been seen yet in this parcel. An object already seen is written
    // as its key alone, and read maps that key back to the earlier instance.
    int key = identityMap.getKey(changesSync$$1);
    if (key != -1) {
      parcel.writeInt(key);
      return;
    }
    parcel.writeInt(identityMap.put(changesSync$$1));
    parcel.writeSerializable(changesSync$$1.getAddedDate());
    parcel.writeSerializable(changesSync$$1.getSyncDate());
    parcel.writeString(changesSync$$1.getComment());
    // getId and get_id both return _id, so the same value goes out twice. read matches this with
    // setId and then set_id.
    parcel.writeLong(changesSync$$1.getId());
    parcel.writeLong(changesSync$$1.get_id());
    parcel.writeString(changesSync$$1.getType());
    parcel.writeString(changesSync$$1.getDataJson());
    parcel.writeInt(changesSync$$1.getPushTries());
    parcel.writeString(changesSync$$1.getUserId());
    parcel.writeString(changesSync$$1.getChangeSetId());
    parcel.writeString(changesSync$$1.getStatus());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ChangesSync getParcel() {
    return changesSync$$0;
  }

  public static final Parcelable.Creator<ChangesSync$$Parcelable> CREATOR = new ParcelCreator(21);

  public static ChangesSync read(Parcel parcel, IdentityCollection identityMap) {
    int key = parcel.readInt();
    // A key that is present but still reserved means the object is still being built higher up the
    // read chain. Returning it would hand out a half-filled instance, so the loop is reported
    // instead.
    if (identityMap.containsKey(key)) {
      if (!identityMap.isReserved(key)) {
        return (ChangesSync) identityMap.get(key);
      }
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }

    // The new instance is registered under a newly reserved key before its fields are read. It is
    // stored under the key taken from the parcel only once it is complete.
    int key$$1 = identityMap.reserve();
    ChangesSync changesSync$$2 = new ChangesSync();
    identityMap.put(key$$1, changesSync$$2);
    changesSync$$2.setAddedDate((java.util.Date)parcel.readSerializable());
    changesSync$$2.setSyncDate((java.util.Date)parcel.readSerializable());
    changesSync$$2.setComment(parcel.readString());
    changesSync$$2.setId(parcel.readLong());
    changesSync$$2.set_id(parcel.readLong());
    changesSync$$2.setType(parcel.readString());
    changesSync$$2.setDataJson(parcel.readString());
    changesSync$$2.setPushTries(parcel.readInt());
    changesSync$$2.setUserId(parcel.readString());
    changesSync$$2.setChangeSetId(parcel.readString());
    changesSync$$2.setStatus(parcel.readString());
    identityMap.put(key, changesSync$$2);
    return changesSync$$2;
  }

}
