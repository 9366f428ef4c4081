/*
 * Wraps a WorkOfferAcknowledgement for Android parceling as a work offer id string followed by a
 * serialized acknowledgement Date. writeToParcel opens a fresh IdentityCollection and calls the
 * static write, whose field order read must mirror. read restores an already seen instance when
 * the leading int is known, and throws if that instance is still being built.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;
import unnamed.ParcelableCreatorFactory;

public class WorkOfferAcknowledgement$$Parcelable
    implements Parcelable, ParcelProvider {
  private WorkOfferAcknowledgement workOfferAcknowledgement;

  public static final Parcelable.Creator<WorkOfferAcknowledgement$$Parcelable> CREATOR
      = new ParcelableCreatorFactory(24);

  public WorkOfferAcknowledgement$$Parcelable(WorkOfferAcknowledgement workOfferAcknowledgement) {
    this.workOfferAcknowledgement = workOfferAcknowledgement;
  }

  public static WorkOfferAcknowledgement read(Parcel parcel,
      IdentityCollection identityRegistry) {
    // This int is the identity that write assigned or reused for the object.
    int identity = parcel.readInt();
    if (identityRegistry.containsKey(identity)) {
      if (identityRegistry.isReserved(identity)) {
        // the instance is still being read, so it refers to itself
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (WorkOfferAcknowledgement) identityRegistry.get(identity);
    } else {
      // The placeholder is registered first, then its two fields are filled, then it is stored
      // under the identity read from the parcel.
      int assignedId = identityRegistry.reserve();
      WorkOfferAcknowledgement acknowledgement = new WorkOfferAcknowledgement();
      identityRegistry.put(assignedId, acknowledgement);

      acknowledgement.setWorkOfferId(parcel.readString());

      // readSerializable returns an Object, so this Date cast relies on write having stored a Date
      // in this position.
      acknowledgement.setAcknowledgedAt((Date)parcel.readSerializable());
      identityRegistry.put(identity, acknowledgement);
      return acknowledgement;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write uses a new registry, so identity sharing only spans objects written
    // within this one call.
    write(workOfferAcknowledgement, parcel, flags, new IdentityCollection());
  }

  public static void write(final WorkOfferAcknowledgement generatedClass, final Parcel parcel,
      final int flags, final IdentityCollection parcelIdentityRegistry) {
    int identity = parcelIdentityRegistry.getKey(generatedClass);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(parcelIdentityRegistry.put(generatedClass));

      parcel.writeString(generatedClass.getWorkOfferId());

      // The Date goes through Java serialization rather than as a long timestamp.
      parcel.writeSerializable(generatedClass.getAcknowledgedAt());
    }
  }

  @Override
  public WorkOfferAcknowledgement getParcel() {
    return workOfferAcknowledgement;
  }
}
