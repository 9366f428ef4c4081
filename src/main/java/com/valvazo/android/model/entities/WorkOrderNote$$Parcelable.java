/*
 * Wraps a WorkOrderNote for an Android Parcel as a serialized created Date followed by six
 * strings, in an order that read and write share. writeToParcel gives the static write a new
 * IdentityCollection. read returns the earlier instance when the leading int is already known, and
 * throws if that instance is still being built.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;
import unnamed.ParcelableCreatorFactory;

public class WorkOrderNote$$Parcelable
    implements Parcelable, ParcelProvider {
  private WorkOrderNote workOrderNote;

  public static final Parcelable.Creator<WorkOrderNote$$Parcelable> CREATOR
      = new ParcelableCreatorFactory(28);

  public WorkOrderNote$$Parcelable(WorkOrderNote workOrderNote) {
    this.workOrderNote = workOrderNote;
  }

  /**
   * Decodes one note record, or resolves a back-reference to a note already read from this parcel.
   */
  public static WorkOrderNote read(Parcel parcel, IdentityCollection identityRegistry) {
    int identity = parcel.readInt();
    if (identityRegistry.containsKey(identity)) {
      if (identityRegistry.isReserved(identity)) {
        // the instance is still being read, so it refers to itself
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (WorkOrderNote) identityRegistry.get(identity);
    } else {
      int assignedId = identityRegistry.reserve();
      WorkOrderNote note = new WorkOrderNote();
      identityRegistry.put(assignedId, note);

      // Read order must stay in step with write: date, display name, _id, id, work order id, text,
      // user id.
      note.setCreatedDate((Date)parcel.readSerializable());

      note.setDisplayName(parcel.readString());

      // set_id and setId write the same field, so the id appears twice in the parcel and the later
      // read wins; on write both copies come from that one field, so they match.
      note.set_id(parcel.readString());

      note.setId(parcel.readString());

      note.setWorkOrderId(parcel.readString());

      note.setText(parcel.readString());

      note.setUserId(parcel.readString());
      identityRegistry.put(identity, note);
      return note;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(workOrderNote, parcel, flags, new IdentityCollection());
  }

  public static void write(final WorkOrderNote generatedClass, final Parcel parcel,
      final int flags, final IdentityCollection parcelIdentityRegistry) {
    // Only the identity is written for an object this registry has already seen.
    int identity = parcelIdentityRegistry.getKey(generatedClass);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(parcelIdentityRegistry.put(generatedClass));

      // The Date is written through Java serialization, so read casts readSerializable back to
      // Date.
      parcel.writeSerializable(generatedClass.getCreatedDate());

      parcel.writeString(generatedClass.getDisplayName());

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
