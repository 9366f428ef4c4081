package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import unnamed.FcmTokenHandler;
import unnamed.ParcelIdentityRegistry;
import unnamed.ParcelProvider;
import unnamed.ParcelableCreatorFactory;

/**
 * Parcelable wrapper for WorkOrderNote. read must follow write's field order exactly.
 */
public class WorkOrderNote$$Parcelable
    implements Parcelable, ParcelProvider {
  private WorkOrderNote workOrderNote;

  public static final Parcelable.Creator<WorkOrderNote$$Parcelable> CREATOR
      = new ParcelableCreatorFactory(28);

  public WorkOrderNote$$Parcelable(WorkOrderNote workOrderNote) {
    this.workOrderNote = workOrderNote;
  }

  /**
   * A known identity returns the shared instance. A PENDING one means a loop back into a note
   * still being read.
   */
  public static WorkOrderNote read(Parcel parcel, ParcelIdentityRegistry identityRegistry) {
    int identity = parcel.readInt();
    if (identityRegistry.hasId(identity)) {
      if (identityRegistry.isNullMarker(identity)) {
        // the instance is still being read, so it refers to itself
        FcmTokenHandler.throwInstanceLoopDetected();
        return null;
      }
      return (WorkOrderNote) identityRegistry.objectMap.get(identity);
    } else {
      // The note is registered before its fields are read, so a self-reference is detected.
      int assignedId = identityRegistry.assignId(ParcelIdentityRegistry.PENDING);
      WorkOrderNote note = new WorkOrderNote();
      identityRegistry.putObject(assignedId, note);

      note.setCreatedDate((Date)parcel.readSerializable());

      note.setDisplayName(parcel.readString());

      // set_id and setId both set the same id. The second read value wins, but both reads are kept
      // to match the two writes.
      note.set_id(parcel.readString());

      note.setId(parcel.readString());

      note.setWorkOrderId(parcel.readString());

      note.setText(parcel.readString());

      note.setUserId(parcel.readString());
      identityRegistry.putObject(identity, note);
      return note;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(workOrderNote, parcel, flags, new ParcelIdentityRegistry());
  }

  public static void write(final WorkOrderNote generatedClass, final Parcel parcel,
      final int flags, final ParcelIdentityRegistry parcelIdentityRegistry) {
    int identity = parcelIdentityRegistry.getExistingId(generatedClass);
    // A note already written into this parcel is written as only its identity.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(parcelIdentityRegistry.assignId(generatedClass));

      parcel.writeSerializable(generatedClass.getCreatedDate());

      parcel.writeString(generatedClass.getDisplayName());

      // The id is written twice, through get_id and then getId, to match the two reads.
      parcel.writeString(generatedClass.get_id());

      parcel.writeString(generatedClass.getId());

      parcel.writeString(generatedClass.getWorkOrderId());

      parcel.writeString(generatedClass.getText());

      parcel.writeString(generatedClass.getUserId());
    }
  }

  @Override
  public WorkOrderNote getParcel() {
    return workOrderNote;
  }
}
