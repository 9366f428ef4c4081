/*
 * Moves an EventType across a Parcel as its identity key, then name, the id twice, the list of
 * action types, status and category id. Action types are written and read through
 * EventTypeActionType$$Parcelable using the same IdentityCollection, so an action type shared by
 * several entries in one pass is written in full once and afterwards sent as its key. read must
 * take the values in the order write puts them. The list is written as a count, or -1 for null,
 * followed by that many elements.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelCreator;
import unnamed.ParcelProvider;

public class EventType$$Parcelable
        implements Parcelable, ParcelProvider {

  public EventType$$Parcelable(com.valvazo.android.model.entities.EventType eventType) {
    this.eventType = eventType;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    // A fresh IdentityCollection for each top-level write limits reference sharing to objects
    // reached from this one type.
    write(eventType, parcel, flags, new IdentityCollection());
  }

  @Override public com.valvazo.android.model.entities.EventType getParcel() {
    return eventType;
  }

  public static void write(com.valvazo.android.model.entities.EventType eventType, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(eventType);
    if (identity != -1) {
       parcel.writeInt(identity);
    } else {
      // The key is taken before the action types are written, so an action type that leads back to
      // this type is sent as a key.
      int reservedIdentity = identityMap.put(eventType);
      parcel.writeInt(reservedIdentity);
      parcel.writeString(eventType.getName());
      parcel.writeString(eventType.getId());
      parcel.writeString(eventType.get_id());
      // getActionTypes creates an empty list when none is set, so a type without action types is
      // written as a count of 0.
      if (eventType.getActionTypes() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(eventType.getActionTypes().size());
        for (com.valvazo.android.model.entities.EventTypeActionType actionType : eventType.getActionTypes()) {
          com.valvazo.android.model.entities.EventTypeActionType$$Parcelable.write(actionType, parcel, flags, identityMap);
        }
      }
      parcel.writeString(eventType.getStatus());
      parcel.writeString(eventType.getEventCategoryId());
    }
  }

  // Shared creator, told apart by its index
  public static final Parcelable.Creator<EventType$$Parcelable> CREATOR = new ParcelCreator(10);

  public static com.valvazo.android.model.entities.EventType read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known, finished key returns the existing instance. A key that is still reserved means the
    // type contains itself mid-build, and deserialization stops with an exception.
    if (identityMap.containsKey(identity)) {
      if (!identityMap.isReserved(identity)) {
        return (com.valvazo.android.model.entities.EventType) identityMap.get(identity);
      }
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }
    int reservedIdentity = identityMap.reserve();
    com.valvazo.android.model.entities.EventType eventType;
    eventType = new com.valvazo.android.model.entities.EventType();
    // Registering the instance before the action types are read lets a nested reference back to
    // this type resolve from the map.
    identityMap.put(reservedIdentity, eventType);
    String name;
    name = parcel.readString();
    eventType.setName(name);
    String id;
    id = parcel.readString();
    eventType.setId(id);
    String rawId;
    rawId = parcel.readString();
    eventType.set_id(rawId);
    int actionTypeCount = parcel.readInt();
    ArrayList<com.valvazo.android.model.entities.EventTypeActionType> actionTypes;
    // A negative count gives a null list, and 0 gives an empty list.
    if (actionTypeCount < 0) {
      actionTypes = null;
    } else {
      actionTypes = new ArrayList<com.valvazo.android.model.entities.EventTypeActionType>(actionTypeCount);
      for (int i = 0; i < actionTypeCount; i++) {
        com.valvazo.android.model.entities.EventTypeActionType actionType;
        actionType = com.valvazo.android.model.entities.EventTypeActionType$$Parcelable.read(parcel, identityMap);
        actionTypes.add(actionType);
      }
    }
    eventType.setActionTypes(actionTypes);
    String status;
    status = parcel.readString();
    eventType.setStatus(status);
    String eventCategoryId;
    eventCategoryId = parcel.readString();
    eventType.setEventCategoryId(eventCategoryId);
    // Records the built type under the key read at the start of this call.
    identityMap.put(identity, eventType);
    return eventType;
  }

  private com.valvazo.android.model.entities.EventType eventType;
}
