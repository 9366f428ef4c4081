/*
 * Moves an EventTypeActionType across a Parcel as its identity key followed by the event type id,
 * the action type id, _id and the favorite flag. Within one write pass, an instance already sent
 * is written as its key only, and read returns the instance already built for that key. The read
 * sequence mirrors the write sequence exactly.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelCreator;
import unnamed.ParcelProvider;

public class EventTypeActionType$$Parcelable
        implements Parcelable, ParcelProvider {

  public EventTypeActionType$$Parcelable(com.valvazo.android.model.entities.EventTypeActionType eventTypeActionType) {
    this.eventTypeActionType = eventTypeActionType;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    write(eventTypeActionType, parcel, flags, new IdentityCollection());
  }

  @Override public com.valvazo.android.model.entities.EventTypeActionType getParcel() {
    return eventTypeActionType;
  }

  public static void write(com.valvazo.android.model.entities.EventTypeActionType eventTypeActionType, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(eventTypeActionType);
    if (identity != -1) {
       parcel.writeInt(identity);
    } else {
      int reservedIdentity = identityMap.put(eventTypeActionType);
      parcel.writeInt(reservedIdentity);
      parcel.writeString(eventTypeActionType.getEventTypeId());
      parcel.writeString(eventTypeActionType.getActionTypeId());
      parcel.writeString(eventTypeActionType.get_id());
      // The flag is written as 1 or 0, and read treats only 1 as true.
      parcel.writeInt(eventTypeActionType.getIsFavorite() ? 1 : 0);
    }
  }

  // Shared creator, told apart by its index
  public static final Parcelable.Creator<EventTypeActionType$$Parcelable> CREATOR = new ParcelCreator(11);

  public static com.valvazo.android.model.entities.EventTypeActionType read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A finished key returns the shared instance, so an action type listed under two event types
    // in the same parcel comes back as one object. A reserved key throws.
    if (identityMap.containsKey(identity)) {
      if (!identityMap.isReserved(identity)) {
        return (com.valvazo.android.model.entities.EventTypeActionType) identityMap.get(identity);
      }
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }
    int reservedIdentity = identityMap.reserve();
    com.valvazo.android.model.entities.EventTypeActionType eventTypeActionType;
    eventTypeActionType = new com.valvazo.android.model.entities.EventTypeActionType();
    // Registers the instance before its fields are read, in the same pattern as the wrappers that
    // hold lists, although this type has no nested objects.
    identityMap.put(reservedIdentity, eventTypeActionType);
    String eventTypeId;
    eventTypeId = parcel.readString();
    eventTypeActionType.setEventTypeId(eventTypeId);
    String actionTypeId;
    actionTypeId = parcel.readString();
    eventTypeActionType.setActionTypeId(actionTypeId);
    String rawId;
    rawId = parcel.readString();
    // Unlike the other wrappers, _id is written and read only once here, because this type has
    // only get_id and set_id.
    eventTypeActionType.set_id(rawId);
    eventTypeActionType.setIsFavorite(parcel.readInt() == 1);
    identityMap.put(identity, eventTypeActionType);
    return eventTypeActionType;
  }

  private com.valvazo.android.model.entities.EventTypeActionType eventTypeActionType;
}
