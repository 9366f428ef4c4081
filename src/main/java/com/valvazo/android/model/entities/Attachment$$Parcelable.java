/*
 * Wraps an Attachment so it can travel in an Android Parcel, writing its fields in a fixed order
 * and reading them back in that same order. The static write and read take an IdentityCollection
 * that maps each instance to an integer key. An instance already seen is written as its key alone
 * and read back as the same object. Otherwise the key is followed by every field.
 */
package com.valvazo.android.model.entities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.UUID;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class Attachment$$Parcelable
    implements Parcelable, ParcelProvider
{

  private Attachment attachment;
  public static final Creator<Attachment$$Parcelable> CREATOR = new ParcelCreator(14);

  public Attachment$$Parcelable(Attachment attachment$$1)
  {
    attachment = attachment$$1;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int i)
  {
    // Each top-level write starts a fresh IdentityCollection, so keys are numbered per parcel and
    // never shared across parcels.
    write(attachment, parcel, i, new IdentityCollection());
  }

  public static void write(Attachment attachment$$1, Parcel parcel, int i, IdentityCollection parcelidentityregistry)
  {
    // getKey gives -1 for an instance not yet written; a repeated instance is written as its
    // existing key only, and read maps that key back to the same object.
    int j = parcelidentityregistry.getKey(attachment$$1);
    if(j != -1)
    {
      parcel.writeInt(j);
      return;
    }
    // put registers the instance and returns its new key, which must precede the fields because
    // read consumes it first.
    parcel.writeInt(parcelidentityregistry.put(attachment$$1));
    // Booleans travel as ints; read treats only 1 as true, so 1/0 here round-trips exactly.
    parcel.writeInt(attachment$$1.isCanBeDeleted() ? 1 : 0);
    parcel.writeSerializable(attachment$$1.getCreatedDate());
    parcel.writeString(attachment$$1.getReportId());
    parcel.writeString(attachment$$1.getDescription());
    parcel.writeParcelable(attachment$$1.getFileUri(), i);
    parcel.writeString(attachment$$1.getClientLocationId());
    // get_id and getId return the same field, so the id is written twice and read sets it twice in
    // this same order.
    parcel.writeString(attachment$$1.get_id());
    parcel.writeString(attachment$$1.getId());
    parcel.writeSerializable(attachment$$1.getUserFileId());
    parcel.writeString(attachment$$1.getAuthorId());
  }

  public static Attachment read(Parcel parcel, IdentityCollection parcelidentityregistry)
  {
    int identity = parcel.readInt();
    if (parcelidentityregistry.containsKey(identity)) {
      // A key that is reserved but not yet filled means the instance is still under construction,
      // so returning it would hand out a half-built object.
      if (parcelidentityregistry.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (Attachment)parcelidentityregistry.get(identity);
      }
    }
    // The slot is reserved before any field is read, so any nested read of the same key during
    // construction is caught as a loop above.
    int reservation = parcelidentityregistry.reserve();
    Attachment attachment = new Attachment();
    parcelidentityregistry.put(reservation, attachment);
    attachment.setCanBeDeleted(parcel.readInt() == 1);
    attachment.setCreatedDate((Date)parcel.readSerializable());
    attachment.setReportId(parcel.readString());
    attachment.setDescription(parcel.readString());
    attachment.setFileUri((Uri)parcel.readParcelable(Attachment$$Parcelable.class.getClassLoader()));
    attachment.setClientLocationId(parcel.readString());
    attachment.set_id(parcel.readString());
    attachment.setId(parcel.readString());
    attachment.setUserFileId((UUID)parcel.readSerializable());
    attachment.setAuthorId(parcel.readString());
    // Registers the finished object under the key taken from the parcel, so later references to
    // that key resolve to it.
    parcelidentityregistry.put(identity, attachment);
    return attachment;
  }

  public Attachment getParcel()
  {
    return attachment;
  }
}
