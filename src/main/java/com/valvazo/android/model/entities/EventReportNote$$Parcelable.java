/*
 * Moves an EventReportNote across a Parcel as its identity key followed by six values: the created
 * date, the id written twice, the text, the owning report's id and the author id. write and read
 * follow the same IdentityCollection rules as the other wrappers. A note already handled in the
 * pass is sent or resolved as its key alone, and a key that is still reserved during read raises
 * ParcelerRuntimeException. The read order must match the write order value for value.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelCreator;
import unnamed.ParcelProvider;

public class EventReportNote$$Parcelable
        implements Parcelable, ParcelProvider {

  public EventReportNote$$Parcelable(com.valvazo.android.model.entities.EventReportNote eventReportNote) {
    this.eventReportNote = eventReportNote;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    // A fresh IdentityCollection for each top-level write limits reference sharing to this one
    // note.
    write(eventReportNote, parcel, flags, new IdentityCollection());
  }

  @Override public com.valvazo.android.model.entities.EventReportNote getParcel() {
    return eventReportNote;
  }

  public static void write(com.valvazo.android.model.entities.EventReportNote eventReportNote, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A note listed twice in one report is written in full only the first time; later occurrences
    // are written as its key alone.
    int identity = identityMap.getKey(eventReportNote);
    if (identity != -1) {
       parcel.writeInt(identity);
    } else {
      int reservedIdentity = identityMap.put(eventReportNote);
      parcel.writeInt(reservedIdentity);
      parcel.writeSerializable(eventReportNote.getCreatedDate());
      // get_id and getId return the same field, so this string appears twice in the parcel.
      parcel.writeString(eventReportNote.get_id());
      parcel.writeString(eventReportNote.getId());
      parcel.writeString(eventReportNote.getText());
      parcel.writeString(eventReportNote.getEventReportId());
      parcel.writeString(eventReportNote.getAuthorId());
    }
  }

  // Shared creator, told apart by its index
  public static final Parcelable.Creator<EventReportNote$$Parcelable> CREATOR = new ParcelCreator(9);

  public static com.valvazo.android.model.entities.EventReportNote read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (!identityMap.isReserved(identity)) {
        return (com.valvazo.android.model.entities.EventReportNote) identityMap.get(identity);
      }
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }
    int reservedIdentity = identityMap.reserve();
    com.valvazo.android.model.entities.EventReportNote eventReportNote;
    // Built with the no-argument constructor, so no random id is generated here; the id comes only
    // from the parcel.
    eventReportNote = new com.valvazo.android.model.entities.EventReportNote();
    identityMap.put(reservedIdentity, eventReportNote);
    Date createdDate;
    createdDate = (Date) parcel.readSerializable();
    eventReportNote.setCreatedDate(createdDate);
    String rawId;
    rawId = parcel.readString();
    // setId runs after set_id and both assign _id, so the second id string is the one kept.
    eventReportNote.set_id(rawId);
    String id;
    id = parcel.readString();
    eventReportNote.setId(id);
    String text;
    text = parcel.readString();
    eventReportNote.setText(text);
    String eventReportId;
    eventReportId = parcel.readString();
    eventReportNote.setEventReportId(eventReportId);
    String authorId;
    authorId = parcel.readString();
    eventReportNote.setAuthorId(authorId);
    identityMap.put(identity, eventReportNote);
    return eventReportNote;
  }

  private com.valvazo.android.model.entities.EventReportNote eventReportNote;
}
