/*
 * Moves an EventReport across an Android Parcel and back. The instance write walks the report's
 * fields in a fixed order and writes scalar values directly. Each note, attachment, material usage
 * and event goes to that type's own static write, and all of them share one IdentityCollection, so
 * an object already written in the same pass is sent as just its identity number. The static read
 * takes the values in exactly the same order and rebuilds nested lists through the matching static
 * reads. The two field orders must stay identical: moving, adding or removing a step on one side
 * only shifts every later value.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelCreator;
import unnamed.ParcelProvider;

public class EventReport$$Parcelable
        implements Parcelable, ParcelProvider {

  /**
   * Wraps an existing report by storing the reference. That same object is what writeToParcel
   * sends and getParcel returns.
   */
  public EventReport$$Parcelable(com.valvazo.android.model.entities.EventReport eventReport) {
    this.eventReport = eventReport;
  }

  /**
   * Zero declares that the flattened contents carry no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a fresh IdentityCollection, so shared-reference detection covers
    // only the objects reached within this one call.
    write(eventReport, parcel, flags, new IdentityCollection());
  }

  @Override public com.valvazo.android.model.entities.EventReport getParcel() {
    return eventReport;
  }

  public static void write(com.valvazo.android.model.entities.EventReport eventReport, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A key of -1 means the report has not been written in this pass. Any other value is its
    // earlier key, and writing just that key lets read return the instance it already built.
    int identity = identityMap.getKey(eventReport);
    if (identity != -1) {
       parcel.writeInt(identity);
    } else {
      // put gives the report a new key before its children are written, so a nested object that
      // points back at this report is written as a key instead of recursing.
      int reservedIdentity = identityMap.put(eventReport);
      parcel.writeInt(reservedIdentity);
      // Each list is written as a count followed by its elements, with -1 standing for a null
      // list. For example, two notes give 2, then the first note's data, then the second note's
      // data.
      if (eventReport.getNotes() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(eventReport.getNotes().size());
        for (com.valvazo.android.model.entities.EventReportNote note : eventReport.getNotes()) {
          com.valvazo.android.model.entities.EventReportNote$$Parcelable.write(note, parcel, flags, identityMap);
        }
      }
      if (eventReport.getAttachments() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(eventReport.getAttachments().size());
        for (com.valvazo.android.model.entities.Attachment attachment : eventReport.getAttachments()) {
          com.valvazo.android.model.entities.Attachment$$Parcelable.write(attachment, parcel, flags, identityMap);
        }
      }
      // Booleans travel as 1 or 0.
      parcel.writeInt(eventReport.getBeenSynced() ? 1 : 0);
      // Nullable doubles use a flag: -1 alone for null, or 1 followed by the value. A null
      // latitude therefore takes one int, and a set latitude takes an int plus a double.
      if (eventReport.getLatitude() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(eventReport.getLatitude());
      }
      parcel.writeString(eventReport.getClientLocationId());
      parcel.writeInt(eventReport.isCreationFinished() ? 1 : 0);
      // Dates go through Java serialization.
      parcel.writeSerializable(eventReport.getCreatedDate());
      if (eventReport.getMaterials() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(eventReport.getMaterials().size());
        for (com.valvazo.android.model.entities.MaterialUsage materialUsage : eventReport.getMaterials()) {
          com.valvazo.android.model.entities.MaterialUsage$$Parcelable.write(materialUsage, parcel, flags, identityMap);
        }
      }
      parcel.writeSerializable(eventReport.getModifiedDate());
      // getId and get_id both return the report's _id field, so the same string is written twice.
      parcel.writeString(eventReport.getId());
      parcel.writeString(eventReport.get_id());
      parcel.writeString(eventReport.getWorkOrderId());
      if (eventReport.getEvents() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(eventReport.getEvents().size());
        for (com.valvazo.android.model.entities.Event event : eventReport.getEvents()) {
          com.valvazo.android.model.entities.Event$$Parcelable.write(event, parcel, flags, identityMap);
        }
      }
      if (eventReport.getLongitude() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(eventReport.getLongitude());
      }
    }
  }

  // Shared creator, told apart by its index
  public static final Parcelable.Creator<EventReport$$Parcelable> CREATOR = new ParcelCreator(8);

  /**
   * Returns the earlier instance when this identity has already been read, and throws when that
   * identity is still reserved, which means this report is its own ancestor mid-build. Otherwise
   * it makes a new report with the no-argument constructor and fills it through setters in write's
   * order.
   */
  public static com.valvazo.android.model.entities.EventReport read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (!identityMap.isReserved(identity)) {
        return (com.valvazo.android.model.entities.EventReport) identityMap.get(identity);
      }
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }
    int reservedIdentity = identityMap.reserve();
    com.valvazo.android.model.entities.EventReport eventReport;
    // The instance is registered before any nested list is read, so a child that refers back to
    // this report resolves to it from the map.
    eventReport = new com.valvazo.android.model.entities.EventReport();
    identityMap.put(reservedIdentity, eventReport);
    int noteCount = parcel.readInt();
    ArrayList<com.valvazo.android.model.entities.EventReportNote> notes;
    // Any negative count, not just -1, yields a null list, and a count of 0 gives an empty list.
    if (noteCount < 0) {
      notes = null;
    } else {
      notes = new ArrayList<com.valvazo.android.model.entities.EventReportNote>(noteCount);
      for (int i = 0; i < noteCount; i++) {
        com.valvazo.android.model.entities.EventReportNote note;
        note = com.valvazo.android.model.entities.EventReportNote$$Parcelable.read(parcel, identityMap);
        notes.add(note);
      }
    }
    eventReport.setNotes(notes);
    int attachmentCount = parcel.readInt();
    ArrayList<com.valvazo.android.model.entities.Attachment> attachments;
    if (attachmentCount < 0) {
      attachments = null;
    } else {
      attachments = new ArrayList<com.valvazo.android.model.entities.Attachment>(attachmentCount);
      for (int i = 0; i < attachmentCount; i++) {
        com.valvazo.android.model.entities.Attachment attachment;
        attachment = com.valvazo.android.model.entities.Attachment$$Parcelable.read(parcel, identityMap);
        attachments.add(attachment);
      }
    }
    eventReport.setAttachments(attachments);
    // Only 1 reads as true; any other int gives false.
    eventReport.setBeenSynced(parcel.readInt() == 1);
    int latitudeFlag = parcel.readInt();
    // The double is read only when the flag is non-negative, which mirrors the one-int form that
    // write uses for null.
    Double latitude = latitudeFlag < 0 ? null : parcel.readDouble();
    eventReport.setLatitude(latitude);
    String clientLocationId;
    clientLocationId = parcel.readString();
    eventReport.setClientLocationId(clientLocationId);
    eventReport.setCreationFinished(parcel.readInt() == 1);
    Date createdDate;
    createdDate = (Date) parcel.readSerializable();
    eventReport.setCreatedDate(createdDate);
    int materialCount = parcel.readInt();
    ArrayList<com.valvazo.android.model.entities.MaterialUsage> materials;
    if (materialCount < 0) {
      materials = null;
    } else {
      materials = new ArrayList<com.valvazo.android.model.entities.MaterialUsage>(materialCount);
      for (int i = 0; i < materialCount; i++) {
        com.valvazo.android.model.entities.MaterialUsage materialUsage;
        materialUsage = com.valvazo.android.model.entities.MaterialUsage$$Parcelable.read(parcel, identityMap);
        materials.add(materialUsage);
      }
    }
    eventReport.setMaterials(materials);
    Date modifiedDate;
    modifiedDate = (Date) parcel.readSerializable();
    eventReport.setModifiedDate(modifiedDate);
    String id;
    // setId and set_id both assign the same field, so the value read for set_id is the one that
    // remains.
    id = parcel.readString();
    eventReport.setId(id);
    String rawId;
    rawId = parcel.readString();
    eventReport.set_id(rawId);
    String workOrderId;
    workOrderId = parcel.readString();
    eventReport.setWorkOrderId(workOrderId);
    int eventCount = parcel.readInt();
    ArrayList<com.valvazo.android.model.entities.Event> events;
    if (eventCount < 0) {
      events = null;
    } else {
      events = new ArrayList<com.valvazo.android.model.entities.Event>(eventCount);
      for (int i = 0; i < eventCount; i++) {
        com.valvazo.android.model.entities.Event event;
        event = com.valvazo.android.model.entities.Event$$Parcelable.read(parcel, identityMap);
        events.add(event);
      }
    }
    eventReport.setEvents(events);
    int longitudeFlag = parcel.readInt();
    Double longitude = longitudeFlag < 0 ? null : parcel.readDouble();
    eventReport.setLongitude(longitude);
    // Records the finished report under the identity read at the start of this call.
    identityMap.put(identity, eventReport);
    return eventReport;
  }

  private com.valvazo.android.model.entities.EventReport eventReport;
}
