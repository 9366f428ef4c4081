/*
 * Carries a Message across Android Parcels by writing its fields in a fixed order and reading them
 * back in that same order. writeToParcel wraps the static write with a fresh IdentityCollection.
 * write gives each Message an integer key so that an object met again is stored as just its key.
 * read takes the first int as that key and returns an already rebuilt instance when the key is
 * known. Otherwise it builds a new Message and fills it from the stream. Nullable Boolean and Long
 * fields are preceded by a marker int: -1 for null, 1 when a value follows.
 */
package com.valvazo.android.model.entities;

import java.math.BigDecimal;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

/**
 * Holds one Message so Android can pass it through a Parcel, and hands it back through getParcel.
 */
public class Message$$Parcelable
    implements android.os.Parcelable, ParcelProvider
{

  /**
   * Android looks up this static field to recreate instances from a parcel.
   */
  public static final android.os.Parcelable.Creator<Message$$Parcelable> CREATOR = new ParcelCreator(13);
  private Message message;

  public Message$$Parcelable(Message message) {
    this.message = message;
  }

  @Override
  public Message getParcel() {
    return message;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A new IdentityCollection per top-level write means keys are numbered afresh for each parcel,
    // and they only have to match the read of that same parcel.
    write(message, parcel, flags, new IdentityCollection());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static void write(Message message, android.os.Parcel parcel, int flags, IdentityCollection identities) {
    // getKey yields -1 for an object not yet written in this parcel. A Message already written is
    // stored as its key alone, and read resolves that key to the same instance.
    int identityHashCode = identities.getKey(message);
    if (identityHashCode != -1) {
      parcel.writeInt(identityHashCode);
    } else {
      // The key from put is what read sees first. Every field write after it must stay in exactly
      // the order read consumes them, or later fields are read from the wrong position.
      parcel.writeInt(identities.put(message));
      // Fields that are never written here, such as hasBeenNotified, clientLocationAddress2,
      // clientLocationCity and the cached workOrder, come back at their default values after read.
      parcel.writeString(message.getRoleRequestGranter());
      parcel.writeString(message.getKeyRingId());
      parcel.writeSerializable(message.getExpires());
      parcel.writeString(message.getDelegatedToWorkShiftId());
      parcel.writeString(message.getRoleRequestResult());
      parcel.writeSerializable(message.getLatitude());
      // A nullable Boolean takes one int when null (-1) and two ints otherwise. For example, true
      // is written as 1,1 and false as 1,0.
      if (message.getChiefAvailable() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(message.getChiefAvailable() == true ? 1 : 0);
      }
      parcel.writeString(message.getAlarmClass());
      parcel.writeSerializable(message.getWorkOfferExpires());
      parcel.writeString(message.getType());
      parcel.writeString(message.getClientLocationAddress());
      if (message.getPanicAlarmActive() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(message.getPanicAlarmActive() == true ? 1 : 0);
      }
      parcel.writeString(message.getRoleRequestId());
      if (message.getRepliedTo() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(message.getRepliedTo() == true ? 1 : 0);
      }
      if (message.getResponderAvailable() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(message.getResponderAvailable() == true ? 1 : 0);
      }
      parcel.writeString(message.getFrom());
      parcel.writeString(message.getId());
      parcel.writeString(message.getWorkFlowSchemeKey());
      parcel.writeSerializable(message.getLongitude());
      // isResolved is a primitive, so it needs no null marker. It is stored as 1 or 0.
      parcel.writeInt(message.isResolved() ? 1 : 0);
      // getMessageText turns null into "", so a null text comes out of read as "".
      parcel.writeString(message.getMessageText());
      parcel.writeString(message.getWorkOfferId());
      parcel.writeInt(message.getMaximumResponders());
      parcel.writeString(message.getDelegationRequestId());
      parcel.writeSerializable(message.getCreated());
      // getReportNumber reports 0 as null, so a stored 0 is written as the -1 marker alone and
      // arrives as null.
      if (message.getReportNumber() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(message.getReportNumber());
      }
      parcel.writeSerializable(message.getRoleRequestExpires());
      parcel.writeString(message.getWorkOfferStatus());
      parcel.writeString(message.getAlarmType());
      parcel.writeString(message.getInstruction());
      parcel.writeString(message.getResponse());
      if (message.getRoleRequestRepliedTo() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(message.getRoleRequestRepliedTo() == true ? 1 : 0);
      }
      parcel.writeString(message.getClientLocationName());
      // _id is written twice, once through getId and once through get_id. read sets it through
      // setId and then set_id, both from the same value.
      parcel.writeString(message.get_id());
      parcel.writeString(message.getTo());
      parcel.writeString(message.getWorkOrderId());
      parcel.writeString(message.getRoleRequestRequestedRole());
      parcel.writeString(message.getWorkShiftId());
      parcel.writeString(message.getRoleRequestRequester());
    }
  }

  /**
   * Reads the fields back in the order write produced them. It returns the same instance for
   * repeated keys inside one parcel.
   */
  public static Message read(android.os.Parcel parcel, IdentityCollection identities) {
    int identity = parcel.readInt();
    if (identities.containsKey(identity)) {
      // A reserved key means an instance for it is still being built. Hitting it again means the
      // stream refers back into an unfinished object, so reading stops with an exception.
      if (identities.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }

      return (Message) identities.get(identity);
    }

    // A slot is reserved and the new Message is stored in it before any field is read. Nested
    // reads of the same parcel therefore see that this instance is in progress.
    int id = identities.reserve();

    Message message = new Message();
    identities.put(id, message);
    message.setRoleRequestGranter(parcel.readString());
    message.setKeyRingId(parcel.readString());
    message.setExpires((java.util.Date) parcel.readSerializable());
    message.setDelegatedToWorkShiftId(parcel.readString());
    message.setRoleRequestResult(parcel.readString());
    message.setLatitude((BigDecimal) parcel.readSerializable());
    int readInt = parcel.readInt();
    // A negative marker means null, and no second int is read. Otherwise the next int decides the
    // value: 1 gives true, and anything else gives false.
    message.setChiefAvailable(readInt < 0 ? null : parcel.readInt() == 1);
    message.setAlarmClass(parcel.readString());
    message.setWorkOfferExpires((java.util.Date) parcel.readSerializable());
    message.setType(parcel.readString());
    message.setClientLocationAddress(parcel.readString());
    int readInt2 = parcel.readInt();
    message.setPanicAlarmActive(readInt2 < 0 ? null : parcel.readInt() == 1);
    message.setRoleRequestId(parcel.readString());
    int readInt3 = parcel.readInt();
    message.setRepliedTo(readInt3 < 0 ? null : parcel.readInt() == 1);
    int readInt4 = parcel.readInt();
    message.setResponderAvailable(readInt4 < 0 ? null : parcel.readInt() == 1);
    message.setFrom(parcel.readString());
    message.setId(parcel.readString());
    message.setWorkFlowSchemeKey(parcel.readString());
    message.setLongitude((BigDecimal) parcel.readSerializable());
    message.setResolved(parcel.readInt() == 1);
    message.setMessageText(parcel.readString());
    message.setWorkOfferId(parcel.readString());
    message.setMaximumResponders(parcel.readInt());
    message.setDelegationRequestId(parcel.readString());
    message.setCreated((java.util.Date) parcel.readSerializable());
    int readInt5 = parcel.readInt();
    // The long is read only when the marker is non-negative. This mirrors write, which omits it
    // for null.
    message.setReportNumber(readInt5 < 0 ? null : parcel.readLong());
    message.setRoleRequestExpires((java.util.Date) parcel.readSerializable());
    message.setWorkOfferStatus(parcel.readString());
    message.setAlarmType(parcel.readString());
    message.setInstruction(parcel.readString());
    message.setResponse(parcel.readString());
    int readInt6 = parcel.readInt();
    message.setRoleRequestRepliedTo(readInt6 < 0 ? null : parcel.readInt() == 1);
    message.setClientLocationName(parcel.readString());
    message.set_id(parcel.readString());
    message.setTo(parcel.readString());
    message.setWorkOrderId(parcel.readString());
    message.setRoleRequestRequestedRole(parcel.readString());
    message.setWorkShiftId(parcel.readString());
    message.setRoleRequestRequester(parcel.readString());
    // Recording the instance under the key from the stream lets later occurrences of that key in
    // this parcel resolve to it.
    identities.put(identity, message);
    return message;
  }

}
