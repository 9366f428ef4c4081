/*
 * Carries an UnhandledSubscriptionNotification through an Android Parcel: the raw notification
 * JSON, the date it was added, a protocol version, a numeric id and a user id. writeToParcel opens
 * a new IdentityCollection and passes it to the static write, and the static read recreates the
 * object with setters called in the same order. The identity map writes a repeated instance once
 * and returns that same instance for every later key that points to it.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import unnamed.ParcelableCreatorFactory;
import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelProvider;
import org.parceler.IdentityCollection;

public class UnhandledSubscriptionNotification$$Parcelable
  implements Parcelable, ParcelProvider
{
  private UnhandledSubscriptionNotification unhandledSubscriptionNotification$$0;
  public static final Parcelable.Creator<UnhandledSubscriptionNotification$$Parcelable> CREATOR = new ParcelableCreatorFactory(17);
  
  public UnhandledSubscriptionNotification$$Parcelable(UnhandledSubscriptionNotification notification)
  {
    this.unhandledSubscriptionNotification$$0 = notification;
  }
  
  @Override
  public UnhandledSubscriptionNotification getParcel()
  {
    return this.unhandledSubscriptionNotification$$0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.unhandledSubscriptionNotification$$0, parcel, flags, new IdentityCollection());
  }
  
  public static void write(UnhandledSubscriptionNotification notification, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // If this notification was already written in this pass, only its key is written and the
    // fields are skipped.
    int key = identityMap.getKey(notification);
    if (key != -1)
    {
      parcel.writeInt(key);
      return;
    }
    parcel.writeInt(identityMap.put(notification));
    
    // The order is JSON, added date, protocol version, id, user id. Read takes them in this exact
    // order, so adding a field in only one of the two methods would shift every later value.
    parcel.writeString(notification.getSubscriptionNotificationJson());
    // The date is serialized, and a null date reads back as null.
    parcel.writeSerializable(notification.getAddedDate());
    // Version and id are both written as longs and read with readLong, so their types must change
    // together on both sides.
    parcel.writeLong(notification.getProtocolVersion());
    parcel.writeLong(notification.get_id());
    parcel.writeString(notification.getUserId());
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  public static UnhandledSubscriptionNotification read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // A reserved identity belongs to an object still being filled, so a reference back to it
    // throws rather than returning a partial notification.
    if (identityMap.containsKey(identity))
    {
      if (!identityMap.isReserved(identity))
      {
        UnhandledSubscriptionNotification existing = (UnhandledSubscriptionNotification)identityMap.get(identity);
        return existing;
      }
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }
    // The instance is registered under a reserved slot before its fields are read, then under the
    // identity from the parcel once it is filled.
    int reservation = identityMap.reserve();
    UnhandledSubscriptionNotification notification = new UnhandledSubscriptionNotification();
    identityMap.put(reservation, notification);
    
    notification.setSubscriptionNotificationJson(parcel.readString());
    notification.setAddedDate((Date)parcel.readSerializable());
    notification.setProtocolVersion(parcel.readLong());
    notification.set_id(parcel.readLong());
    notification.setUserId(parcel.readString());
    
    identityMap.put(identity, notification);
    return notification;
  }
}
