/*
 * Converts a WorkOrder to and from an Android Parcel using Parceler's identity registry. The
 * static write and read methods handle one object each: write puts an identity key first and then
 * every field in a fixed order, and read consumes them in exactly that order. Nested notes,
 * responders, events, tasks, properties, the alarm response and the client location are handed to
 * their own write/read methods with the same registry. The registry gives each object one key, so
 * an instance already seen is encoded as its key alone. The Parcelable wrapper (writeToParcel,
 * CREATOR) starts a fresh registry for each top-level parcel operation.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class WorkOrder$$Parcelable implements
        Parcelable, ParcelProvider<WorkOrder> {
  /**
   * The wrapped instance: the one passed to the constructor, or the one rebuilt by CREATOR.
   * getParcel hands it back.
   */
  private WorkOrder workOrder;

  public WorkOrder$$Parcelable(WorkOrder workOrder) {
    this.workOrder = workOrder;
  }

  @Override
  public int describeContents() {
    // Zero tells Android the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new registry per call means identity sharing only spans objects written during this one
    // writeToParcel.
    write(workOrder, parcel, flags, new IdentityCollection());
  }

  /**
   * Wire format per list: -1 for null, otherwise the size followed by each element. For example,
   * two tasks write 2 and then two task records, and a null property map writes only -1. Booleans
   * are written as 1 or 0. Reordering any line here without the matching change in read corrupts
   * every field after it.
   */
  public static void write(WorkOrder workOrder, Parcel parcel, int flags, IdentityCollection identityRegistry) {
    int identity = identityRegistry.getKey(workOrder);
    // If this instance was registered earlier in the same write, for example reached again through
    // a nested object, only its existing key is written and the fields are not repeated.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The new key is written before the fields so the reader can register the object before
      // reading its contents.
      parcel.writeInt(identityRegistry.put(workOrder));
      // WorkOrder.getEventReportIds, getNotes, getResponders and getTasks create an empty list
      // instead of returning null. Those four therefore write a count of 0 rather than -1 and read
      // back as empty lists.
      if (workOrder.getEventReportIds() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(workOrder.getEventReportIds().size());
        for (String eventReportId : workOrder.getEventReportIds()) {
          parcel.writeString(eventReportId);
        }
      }
      parcel.writeInt(workOrder.getMandatoryUnresolvedTasks());
      parcel.writeString(workOrder.getResponderUserId());
      if (workOrder.getNotes() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(workOrder.getNotes().size());
        for (WorkOrderNote note : workOrder.getNotes()) {
          WorkOrderNote$$Parcelable.write(note, parcel, flags, identityRegistry);
        }
      }
      parcel.writeSerializable(workOrder.getDelegationTime());
      parcel.writeInt(workOrder.getUnresolvedTaskCount());
      parcel.writeSerializable(workOrder.getHardOnLocationDeadline());
      parcel.writeSerializable(workOrder.getLatitude());
      parcel.writeString(workOrder.getOriginalClientLocationId());
      // getDescription turns null into "", so a null description arrives as an empty string.
      parcel.writeString(workOrder.getDescription());
      parcel.writeString(workOrder.getClientLocationId());
      parcel.writeString(workOrder.getShareToken());
      if (workOrder.getResponders() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(workOrder.getResponders().size());
        for (Responder responder : workOrder.getResponders()) {
          Responder$$Parcelable.write(responder, parcel, flags, identityRegistry);
        }
      }
      parcel.writeString(workOrder.getAssignedTo());
      if (workOrder.getEventLog() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(workOrder.getEventLog().size());
        for (WorkOrderEvent event : workOrder.getEventLog()) {
          WorkOrderEvent$$Parcelable.write(event, parcel, flags, identityRegistry);
        }
      }
      parcel.writeInt(workOrder.isDisabled() ? 1 : 0);
      AlarmResponse$$Parcelable.write(workOrder.getAlarmResponse(), parcel, flags, identityRegistry);
      parcel.writeString(workOrder.getId());
      if (workOrder.getTasks() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(workOrder.getTasks().size());
        for (WorkOrderTask task : workOrder.getTasks()) {
          WorkOrderTask$$Parcelable.write(task, parcel, flags, identityRegistry);
        }
      }
      parcel.writeSerializable(workOrder.getLongitude());
      parcel.writeInt(workOrder.isNeedsAcknowledgement() ? 1 : 0);
      parcel.writeSerializable(workOrder.getToEarliest());
      parcel.writeString(workOrder.getResponderWorkFlowStateId());
      // getLength maps null to 0, so this always takes the else branch and a null length arrives
      // as 0.
      if (workOrder.getLength() == null) {
        parcel.writeInt(-1);
      } else {
        // Presence marker 1 precedes the value; read checks it before reading the int.
        parcel.writeInt(1);
        parcel.writeInt(workOrder.getLength());
      }
      parcel.writeString(workOrder.getWorkSpecId());
      parcel.writeSerializable(workOrder.getSoftOnLocationDeadline());
      parcel.writeString(workOrder.getWorkFlowSchemeId());
      if (workOrder.getPropertyMap() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(workOrder.getPropertyMap().size());
        for (WorkOrderProperty property : workOrder.getPropertyMap()) {
          WorkOrderProperty$$Parcelable.write(property, parcel, flags, identityRegistry);
        }
      }
      parcel.writeSerializable(workOrder.getFromEarliest());
      parcel.writeString(workOrder.getWorkFlowStateId());
      parcel.writeString(workOrder.getOwningOperator());
      parcel.writeInt(workOrder.getTaskCount());
      parcel.writeSerializable(workOrder.getFromLatest());
      parcel.writeString(workOrder.getRegionId());
      parcel.writeString(workOrder.getName());
      parcel.writeString(workOrder.getClientLocationName());
      parcel.writeString(workOrder.getComment());
      parcel.writeString(workOrder.get_id());
      parcel.writeSerializable(workOrder.getLastModified());
      parcel.writeSerializable(workOrder.getToLatest());
      parcel.writeInt(workOrder.getAlertTaskCount());
      // LatLng is a platform Parcelable, so it is written with the framework's writeParcelable
      // rather than a Parceler helper.
      parcel.writeParcelable(workOrder.getClientLocationPosition(), flags);
      ClientLocation$$Parcelable.write(workOrder.getClientLocation(), parcel, flags, identityRegistry);
      parcel.writeString(workOrder.getWorkShiftId());
    }
  }

  @Override
  public WorkOrder getParcel() {
    return workOrder;
  }

  public static final Parcelable.Creator<WorkOrder$$Parcelable> CREATOR = new Parcelable.Creator<WorkOrder$$Parcelable>() {
      @Override
      public WorkOrder$$Parcelable createFromParcel(Parcel parcel) {
        // Each top-level read gets its own registry, matching the fresh one used in writeToParcel.
        return new WorkOrder$$Parcelable(read(parcel, new IdentityCollection()));
      }

      @Override
      public WorkOrder$$Parcelable[] newArray(int size) {
        return new WorkOrder$$Parcelable[size];
      }
    };

  /**
   * Mirrors write field for field. A key already present returns the existing instance, so shared
   * or repeated references become one object again.
   */
  public static WorkOrder read(Parcel parcel, IdentityCollection identityRegistry) {
    int identity = parcel.readInt();
    if (identityRegistry.containsKey(identity)) {
      // A key that is reserved but not yet filled means the object is needed while still being
      // built. That cannot be resolved, so it aborts.
      if (identityRegistry.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (WorkOrder) identityRegistry.get(identity);
      }
    } else {
      // Reserving a key and storing the empty WorkOrder before reading any field lets nested
      // objects read below get this same instance back.
      int reservation = identityRegistry.reserve();
      WorkOrder workOrder = new WorkOrder();
      identityRegistry.put(reservation, workOrder);
      ArrayList<String> eventReportIds;
      int eventReportIdCount = parcel.readInt();
      // A negative count is the -1 null marker written by write.
      if (eventReportIdCount < 0) {
        eventReportIds = null;
      } else {
        eventReportIds = new ArrayList<String>(eventReportIdCount);
        for (int i = 0; i < eventReportIdCount; i++) {
          eventReportIds.add(parcel.readString());
        }
      }
      workOrder.setEventReportIds(eventReportIds);
      workOrder.setMandatoryUnresolvedTasks(parcel.readInt());
      workOrder.setResponderUserId(parcel.readString());
      ArrayList<WorkOrderNote> notes;
      int noteCount = parcel.readInt();
      if (noteCount < 0) {
        notes = null;
      } else {
        notes = new ArrayList<WorkOrderNote>(noteCount);
        for (int i = 0; i < noteCount; i++) {
          notes.add(WorkOrderNote$$Parcelable.read(parcel, identityRegistry));
        }
      }
      workOrder.setNotes(notes);
      workOrder.setDelegationTime((Date) parcel.readSerializable());
      workOrder.setUnresolvedTaskCount(parcel.readInt());
      workOrder.setHardOnLocationDeadline((Date) parcel.readSerializable());
      workOrder.setLatitude((BigDecimal) parcel.readSerializable());
      workOrder.setOriginalClientLocationId(parcel.readString());
      workOrder.setDescription(parcel.readString());
      workOrder.setClientLocationId(parcel.readString());
      workOrder.setShareToken(parcel.readString());
      ArrayList<Responder> responders;
      int responderCount = parcel.readInt();
      if (responderCount < 0) {
        responders = null;
      } else {
        responders = new ArrayList<Responder>(responderCount);
        for (int i = 0; i < responderCount; i++) {
          responders.add(Responder$$Parcelable.read(parcel, identityRegistry));
        }
      }
      workOrder.setResponders(responders);
      workOrder.setAssignedTo(parcel.readString());
      ArrayList<WorkOrderEvent> eventLog;
      int eventCount = parcel.readInt();
      if (eventCount < 0) {
        eventLog = null;
      } else {
        eventLog = new ArrayList<WorkOrderEvent>(eventCount);
        for (int i = 0; i < eventCount; i++) {
          eventLog.add(WorkOrderEvent$$Parcelable.read(parcel, identityRegistry));
        }
      }
      workOrder.setEventLog(eventLog);
      // Only 1 means true, matching the 1/0 encoding in write.
      workOrder.setDisabled(parcel.readInt() == 1);
      workOrder.setAlarmResponse(AlarmResponse$$Parcelable.read(parcel, identityRegistry));
      workOrder.setId(parcel.readString());
      ArrayList<WorkOrderTask> tasks;
      int taskCount = parcel.readInt();
      if (taskCount < 0) {
        tasks = null;
      } else {
        tasks = new ArrayList<WorkOrderTask>(taskCount);
        for (int i = 0; i < taskCount; i++) {
          tasks.add(WorkOrderTask$$Parcelable.read(parcel, identityRegistry));
        }
      }
      workOrder.setTasks(tasks);
      workOrder.setLongitude((BigDecimal) parcel.readSerializable());
      workOrder.setNeedsAcknowledgement(parcel.readInt() == 1);
      workOrder.setToEarliest((Date) parcel.readSerializable());
      workOrder.setResponderWorkFlowStateId(parcel.readString());
      int lengthMarker = parcel.readInt();
      // The marker is read first; the value int exists only when the marker was non-negative.
      workOrder.setLength(lengthMarker < 0 ? null : parcel.readInt());
      workOrder.setWorkSpecId(parcel.readString());
      workOrder.setSoftOnLocationDeadline((Date) parcel.readSerializable());
      workOrder.setWorkFlowSchemeId(parcel.readString());
      ArrayList<WorkOrderProperty> propertyMap;
      int propertyCount = parcel.readInt();
      if (propertyCount < 0) {
        propertyMap = null;
      } else {
        propertyMap = new ArrayList<WorkOrderProperty>(propertyCount);
        for (int i = 0; i < propertyCount; i++) {
          propertyMap.add(WorkOrderProperty$$Parcelable.read(parcel, identityRegistry));
        }
      }
      workOrder.setPropertyMap(propertyMap);
      workOrder.setFromEarliest((Date) parcel.readSerializable());
      workOrder.setWorkFlowStateId(parcel.readString());
      workOrder.setOwningOperator(parcel.readString());
      workOrder.setTaskCount(parcel.readInt());
      workOrder.setFromLatest((Date) parcel.readSerializable());
      workOrder.setRegionId(parcel.readString());
      workOrder.setName(parcel.readString());
      workOrder.setClientLocationName(parcel.readString());
      workOrder.setComment(parcel.readString());
      workOrder.set_id(parcel.readString());
      workOrder.setLastModified((Date) parcel.readSerializable());
      workOrder.setToLatest((Date) parcel.readSerializable());
      workOrder.setAlertTaskCount(parcel.readInt());
      // The class loader is needed so the framework can find the LatLng class while unparceling.
      workOrder.setClientLocationPosition((LatLng) parcel.readParcelable(WorkOrder$$Parcelable.class.getClassLoader()));
      workOrder.setClientLocation(ClientLocation$$Parcelable.read(parcel, identityRegistry));
      workOrder.setWorkShiftId(parcel.readString());
      // Also stores the finished object under the key that was read from the parcel, so later
      // references to that key return it.
      identityRegistry.put(identity, workOrder);
      return workOrder;
    }
  }
}
