/*
 * Wraps a ChangeSet so it can travel in an Android Parcel. It writes an identity key, then the
 * added date, the long id, the user id and the status, and read consumes them in exactly that
 * order. An IdentityCollection maps each instance to its key, so an instance already written is
 * emitted as its key alone and read back as the same object.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class ChangeSet$$Parcelable
    implements Parcelable, ParcelProvider
{

  private ChangeSet changeSet;
  public static final Creator<ChangeSet$$Parcelable> CREATOR = new ParcelCreator(20);

  public ChangeSet$$Parcelable(ChangeSet set)
  {
    changeSet = set;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int i)
  {
    write(changeSet, parcel, i, new IdentityCollection());
  }

  public static void write(ChangeSet set, Parcel parcel, int i, IdentityCollection parcelidentityregistry)
  {
    // -1 means not yet written; otherwise only the existing key is emitted.
    int j = parcelidentityregistry.getKey(set);
    if(j != -1)
    {
      parcel.writeInt(j);
      return;
    }
    parcel.writeInt(parcelidentityregistry.put(set));
    parcel.writeSerializable(set.getAddedDate());
    // The id is a primitive long, so it needs no null marker.
    parcel.writeLong(set.get_id());
    parcel.writeString(set.getUserId());
    parcel.writeString(set.getStatus());
  }

  public static ChangeSet read(Parcel parcel, IdentityCollection parcelidentityregistry)
  {
    int i = parcel.readInt();
    // With no braces, the whole if/else belongs to containsKey; a new key skips it and falls
    // through to building the object.
    if(parcelidentityregistry.containsKey(i))
      if(parcelidentityregistry.isReserved(i))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else
      {
        return (ChangeSet)parcelidentityregistry.get(i);
      }
    // Reserving before reading fields lets a nested reference to this key during construction be
    // detected as a loop.
    int j = parcelidentityregistry.reserve();
    ChangeSet changeset = new ChangeSet();
    parcelidentityregistry.put(j, changeset);
    changeset.setAddedDate((Date)parcel.readSerializable());
    changeset.set_id(parcel.readLong());
    changeset.setUserId(parcel.readString());
    changeset.setStatus(parcel.readString());
    // Maps the key read from the parcel to the finished object for later references to it.
    parcelidentityregistry.put(i, changeset);
    return changeset;
  }

  public ChangeSet getParcel()
  {
    return changeSet;
  }
}
