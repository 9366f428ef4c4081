/*
 * Flattens a WorkOrderTask into a Parcel and rebuilds it, using the same scheme as the property
 * wrapper. write emits an integer id followed by nineteen values taken from the task's getters,
 * and read takes them back in the same order through the setters. An IdentityCollection shared
 * across one pass lets a task seen earlier travel as its id alone and come back as the same
 * instance. writeToParcel starts each pass with a new collection.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.TypedParcelCreator;
import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelProvider;
import org.parceler.IdentityCollection;

public class WorkOrderTask$$Parcelable implements Parcelable, ParcelProvider {
  public static final Creator<WorkOrderTask$$Parcelable> CREATOR = new TypedParcelCreator(0);

  private WorkOrderTask workOrderTask;

  public WorkOrderTask$$Parcelable(WorkOrderTask workOrderTask) {
    this.workOrderTask = workOrderTask;
  }

  /**
   * A known id returns the instance already rebuilt in this pass. An id that is still only
   * reserved means that instance is mid-construction, so the method throws instead of returning an
   * incomplete task.
   */
  public static com.valvazo.android.model.entities.WorkOrderTask read(Parcel parcel, IdentityCollection registry) {
    int id = parcel.readInt();
    if (registry.containsKey(id)) {
      if (registry.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.valvazo.android.model.entities.WorkOrderTask) registry.get(id);
    }
    // The empty task is registered under a reserved slot before its values are read. The closing
    // put files it under the parcel's id once every setter has run.
    int lookupId = registry.reserve();
    com.valvazo.android.model.entities.WorkOrderTask instance = new com.valvazo.android.model.entities.WorkOrderTask();
    registry.put(lookupId, instance);
    // The read order must match the write order line for line. Inserting or moving a field on one
    // side only misaligns every value after it.
    instance.setExecutedBy(parcel.readString());
    instance.setClientLocationNameExtended(parcel.readString());
    instance.setExecutedTime(((java.util.Date)parcel.readSerializable()));
    instance.setDataValue(parcel.readString());
    instance.setMinExecutions(parcel.readInt());
    instance.setIndex(parcel.readInt());
    instance.setClientLocationId(parcel.readString());
    // The parcel carries hasBeenResolvedFirstTime as 1 or 0, although the task's database mapping
    // does not store it.
    instance.setHasBeenResolvedFirstTime(parcel.readInt() == 1);
    instance.setTaskType(parcel.readString());
    instance.setInstruction(parcel.readString());
    instance.setName(parcel.readString());
    instance.setFromTime(((java.util.Date)parcel.readSerializable()));
    instance.setClientLocationName(parcel.readString());
    instance.setComment(parcel.readString());
    // set_id and setId both assign the same _id field, so the second value read is the one kept.
    // Both values come from getters that return that same field.
    instance.set_id(parcel.readString());
    instance.setId(parcel.readString());
    instance.setWorkOrderId(parcel.readString());
    instance.setToTime(((java.util.Date)parcel.readSerializable()));
    instance.setStatus(parcel.readString());
    registry.put(id, instance);
    return instance;
  }

  public static void write(com.valvazo.android.model.entities.WorkOrderTask instance, Parcel parcel, int flags, IdentityCollection registry) {
    // getKey returns -1 for a task not yet written in this pass. Any other result means the task
    // is already in the parcel, so only its id is written.
    int id = registry.getKey(instance);
    if (id != -1) {
      parcel.writeInt(id);
      return;
    }
    id = registry.put(instance);
    parcel.writeInt(id);
    parcel.writeString(instance.getExecutedBy());
    parcel.writeString(instance.getClientLocationNameExtended());
    parcel.writeSerializable(instance.getExecutedTime());
    parcel.writeString(instance.getDataValue());
    // Ints are written as they are, so negative values such as an index of -1 round-trip
    // unchanged.
    parcel.writeInt(instance.getMinExecutions());
    parcel.writeInt(instance.getIndex());
    parcel.writeString(instance.getClientLocationId());
    parcel.writeInt(instance.isHasBeenResolvedFirstTime() ? 1 : 0);
    parcel.writeString(instance.getTaskType());
    parcel.writeString(instance.getInstruction());
    parcel.writeString(instance.getName());
    parcel.writeSerializable(instance.getFromTime());
    parcel.writeString(instance.getClientLocationName());
    parcel.writeString(instance.getComment());
    parcel.writeString(instance.get_id());
    parcel.writeString(instance.getId());
    parcel.writeString(instance.getWorkOrderId());
    parcel.writeSerializable(instance.getToTime());
    parcel.writeString(instance.getStatus());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The fresh IdentityCollection limits identity sharing to this single write.
    write(workOrderTask, parcel, flags, new IdentityCollection());
  }

  @Override
  public WorkOrderTask getParcel() {
    return workOrderTask;
  }
}
