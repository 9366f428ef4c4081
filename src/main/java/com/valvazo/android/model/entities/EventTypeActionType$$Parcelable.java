package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FcmTokenHandler;
import unnamed.ParcelIdentityRegistry;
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
    write(eventTypeActionType, parcel, flags, new ParcelIdentityRegistry());
  }

  @Override public com.valvazo.android.model.entities.EventTypeActionType getParcel() {
    return eventTypeActionType;
  }

  /**
   * Writes a known instance as its id only; otherwise reserves an id and writes the fields in
   * read's order.
   */
  public static void write(com.valvazo.android.model.entities.EventTypeActionType eventTypeActionType, Parcel parcel, int flags, ParcelIdentityRegistry identityMap) {
    int identity = identityMap.findId(eventTypeActionType);
    if (identity != -1) {
       parcel.writeInt(identity);
    } else {
      int reservedIdentity = identityMap.reserveId(eventTypeActionType);
      parcel.writeInt(reservedIdentity);
      parcel.writeString(eventTypeActionType.getEventTypeId());
      parcel.writeString(eventTypeActionType.getActionTypeId());
      parcel.writeString(eventTypeActionType.get_id());
      parcel.writeInt(eventTypeActionType.getIsFavorite() ? 1 : 0);
    }
  }

  // Shared creator, told apart by its index
  public static final Parcelable.Creator<EventTypeActionType$$Parcelable> CREATOR = new ParcelCreator(11);

  /**
   * Mirrors write. A repeated id returns the earlier instance; a placeholder id means a cycle and
   * throws.
   */
  public static com.valvazo.android.model.entities.EventTypeActionType read(Parcel parcel, ParcelIdentityRegistry identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsHandle(identity)) {
      if (!identityMap.isInvalidHandle(identity)) {
        return (com.valvazo.android.model.entities.EventTypeActionType) identityMap.instances.get(identity);
      }
      FcmTokenHandler.throwInstanceLoopDetected();
      return null;
    }
    int reservedIdentity = identityMap.reserveId(ParcelIdentityRegistry.PLACEHOLDER);
    com.valvazo.android.model.entities.EventTypeActionType eventTypeActionType;
    eventTypeActionType = new com.valvazo.android.model.entities.EventTypeActionType();
    identityMap.register(reservedIdentity, eventTypeActionType);
    String eventTypeId;
    eventTypeId = parcel.readString();
    eventTypeActionType.setEventTypeId(eventTypeId);
    String actionTypeId;
    actionTypeId = parcel.readString();
    eventTypeActionType.setActionTypeId(actionTypeId);
    String rawId;
    rawId = parcel.readString();
    eventTypeActionType.set_id(rawId);
    // Any value other than 1 reads as false.
    eventTypeActionType.setIsFavorite(parcel.readInt() == 1);
    identityMap.register(identity, eventTypeActionType);
    return eventTypeActionType;
  }

  private com.valvazo.android.model.entities.EventTypeActionType eventTypeActionType;
}
