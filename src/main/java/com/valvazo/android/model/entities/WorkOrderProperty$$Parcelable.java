/*
 * Flattens a WorkOrderProperty into an Android Parcel and rebuilds it from one, wrapping a single
 * instance so the platform can carry it between components. writeToParcel passes the wrapped
 * object to the static write with a fresh IdentityCollection. write emits an integer id followed
 * by the ten property values, and read consumes the same id and values in the same order. The
 * IdentityCollection lets an object already handled in one pass travel as its id alone and come
 * back as the same instance.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelableCreatorFactory;
import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelProvider;
import org.parceler.IdentityCollection;

public class WorkOrderProperty$$Parcelable implements Parcelable, ParcelProvider {
  public static final Creator<WorkOrderProperty$$Parcelable> CREATOR = new ParcelableCreatorFactory(29);

  private WorkOrderProperty workOrderProperty;

  public WorkOrderProperty$$Parcelable(WorkOrderProperty workOrderProperty) {
    this.workOrderProperty = workOrderProperty;
  }

  /**
   * The leading id is checked first. If the registry already holds it, that instance was rebuilt
   * earlier in this pass and is returned as is. If the id is still only reserved, its construction
   * has not finished, so the method throws rather than hand out a half-built object.
   */
  public static com.valvazo.android.model.entities.WorkOrderProperty read(Parcel parcel, IdentityCollection registry) {
    int id = parcel.readInt();
    if (registry.containsKey(id)) {
      if (registry.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.valvazo.android.model.entities.WorkOrderProperty) registry.get(id);
    }
    // A slot is reserved and the empty instance is stored in it before any value is read. The
    // closing put then files the finished instance under the id read from the parcel.
    int lookupId = registry.reserve();
    com.valvazo.android.model.entities.WorkOrderProperty instance = new com.valvazo.android.model.entities.WorkOrderProperty();
    registry.put(lookupId, instance);
    // Values must be read in exactly the order write emits them. Moving one line shifts every
    // later value onto the wrong setter or fails on a type mismatch.
    instance.setCreatedDate(((java.util.Date)parcel.readSerializable()));
    instance.setEditedBy(parcel.readString());
    instance.setDatatype(parcel.readString());
    // Booleans travel as ints: 1 means true, and any other value reads as false.
    instance.setEditable(parcel.readInt() == 1);
    instance.setModifiedDate(((java.util.Date)parcel.readSerializable()));
    instance.set_id(parcel.readString());
    instance.setWorkOrderId(parcel.readString());
    instance.setSecret(parcel.readInt() == 1);
    instance.setValue(parcel.readString());
    instance.setKey(parcel.readString());
    registry.put(id, instance);
    return instance;
  }

  public static void write(com.valvazo.android.model.entities.WorkOrderProperty instance, Parcel parcel, int flags, IdentityCollection registry) {
    // getKey returns -1 for an instance not yet written in this pass. An instance already written
    // is sent as its id only, which read resolves back to the same object.
    int id = registry.getKey(instance);
    if (id != -1) {
      parcel.writeInt(id);
      return;
    }
    id = registry.put(instance);
    parcel.writeInt(id);
    parcel.writeSerializable(instance.getCreatedDate());
    parcel.writeString(instance.getEditedBy());
    parcel.writeString(instance.getDatatype());
    parcel.writeInt(instance.isEditable() ? 1 : 0);
    parcel.writeSerializable(instance.getModifiedDate());
    parcel.writeString(instance.get_id());
    parcel.writeString(instance.getWorkOrderId());
    parcel.writeInt(instance.isSecret() ? 1 : 0);
    parcel.writeString(instance.getValue());
    parcel.writeString(instance.getKey());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new IdentityCollection on each call means shared identity is tracked only within this one
    // write.
    write(workOrderProperty, parcel, flags, new IdentityCollection());
  }

  @Override
  public WorkOrderProperty getParcel() {
    return workOrderProperty;
  }
}
