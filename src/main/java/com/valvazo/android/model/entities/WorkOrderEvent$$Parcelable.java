/*
 * Wraps a WorkOrderEvent for an Android Parcel. Three Dates go through Java serialization, the
 * public flag goes as an int, and four strings carry the id, work order id, text and type. The
 * static write and read must walk the same field order. writeToParcel supplies a fresh
 * IdentityCollection so repeated references within one write are stored once, and read hands back
 * the same instance for a repeated identity.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;
import unnamed.ParcelableCreatorFactory;

public class WorkOrderEvent$$Parcelable
    implements Parcelable, ParcelProvider {
  private WorkOrderEvent workOrderEvent;

  public static final Parcelable.Creator<WorkOrderEvent$$Parcelable> CREATOR
      = new ParcelableCreatorFactory(27);

  public WorkOrderEvent$$Parcelable(WorkOrderEvent workOrderEvent) {
    this.workOrderEvent = workOrderEvent;
  }

  public static WorkOrderEvent read(Parcel parcel,
      IdentityCollection identityRegistry) {
    // A known identity returns the earlier instance; an unknown one starts reading a full record.
    int identity = parcel.readInt();
    if (identityRegistry.containsKey(identity)) {
      if (identityRegistry.isReserved(identity)) {
        // the instance is still being read, so it refers to itself
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (WorkOrderEvent) identityRegistry.get(identity);
    } else {
      int assignedId = identityRegistry.reserve();
      WorkOrderEvent event = new WorkOrderEvent();
      identityRegistry.put(assignedId, event);

      // Field order mirrors write: created date, public flag, modified date, event time, then the
      // four strings.
      event.setCreatedDate((Date)parcel.readSerializable());

      // write sends 1 for true and 0 for false; any value other than 1 reads as false.
      event.setPublic(parcel.readInt() == 1);

      event.setModifiedDate((Date)parcel.readSerializable());

      event.setEventTime((Date)parcel.readSerializable());

      event.set_id(parcel.readString());

      event.setWorkOrderId(parcel.readString());

      event.setText(parcel.readString());

      event.setType(parcel.readString());
      identityRegistry.put(identity, event);
      return event;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(workOrderEvent, parcel, flags, new IdentityCollection());
  }

  public static void write(final WorkOrderEvent generatedClass, final Parcel parcel,
      final int flags, final IdentityCollection parcelIdentityRegistry) {
    // getKey returning -1 marks an object not yet in this parcel.
    int identity = parcelIdentityRegistry.getKey(generatedClass);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(parcelIdentityRegistry.put(generatedClass));

      parcel.writeSerializable(generatedClass.getCreatedDate());

      // Encodes the boolean as 1 or 0 to match the == 1 test in read.
      parcel.writeInt(generatedClass.isPublic() ? 1 : 0);

      parcel.writeSerializable(generatedClass.getModifiedDate());

      parcel.writeSerializable(generatedClass.getEventTime());

      parcel.writeString(generatedClass.get_id());

      parcel.writeString(generatedClass.getWorkOrderId());

      parcel.writeString(generatedClass.getText());

      parcel.writeString(generatedClass.getType());
    }
  }

  @Override
  public WorkOrderEvent getParcel() {
    return workOrderEvent;
  }
}
