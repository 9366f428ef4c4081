/*
 * Wraps a Beacon so it can travel in an Android Parcel, writing its fields in a fixed order that
 * read must consume in exactly the same order. An IdentityCollection maps each instance to an
 * integer key. A beacon seen before is written as its key alone and resolves to the same object on
 * read. Nullable Double fields are preceded by an int marker telling read whether a double
 * follows.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class Beacon$$Parcelable
    implements Parcelable, ParcelProvider
{

  private Beacon beacon;
  public static final Creator<Beacon$$Parcelable> CREATOR = new ParcelCreator(16);

  public Beacon$$Parcelable(Beacon beacon1)
  {
    beacon = beacon1;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int i)
  {
    // A new IdentityCollection per top-level write numbers keys per parcel.
    write(beacon, parcel, i, new IdentityCollection());
  }

  public static void write(Beacon beacon1, Parcel parcel, int i, IdentityCollection parcelidentityregistry)
  {
    // -1 means this beacon has not been written yet; otherwise only its key is emitted.
    int j = parcelidentityregistry.getKey(beacon1);
    if(j != -1)
    {
      parcel.writeInt(j);
      return;
    }
    // The new key goes first because read takes it before any field.
    parcel.writeInt(parcelidentityregistry.put(beacon1));
    parcel.writeInt(beacon1.getRssi());
    parcel.writeInt(beacon1.isHidden() ? 1 : 0);
    // Nullable Doubles use a marker: null writes -1 and nothing more, a value writes 1 then the
    // double. For example a distance of 2.5 writes 1 then 2.5, and a null distance writes only -1.
    if(beacon1.getDistance() == null)
    {
      parcel.writeInt(-1);
    } else
    {
      parcel.writeInt(1);
      parcel.writeDouble(beacon1.getDistance().doubleValue());
    }
    parcel.writeString(beacon1.getBluetoothAddress());
    if(beacon1.getLatitude() == null)
    {
      parcel.writeInt(-1);
    } else
    {
      parcel.writeInt(1);
      parcel.writeDouble(beacon1.getLatitude().doubleValue());
    }
    parcel.writeString(beacon1.getDescription());
    parcel.writeString(beacon1.getClientLocationId());
    parcel.writeString(beacon1.getEventType());
    parcel.writeString(beacon1.getType());
    parcel.writeInt(beacon1.isBatteryPowered() ? 1 : 0);
    parcel.writeInt(beacon1.getTxPower());
    // Dates travel as Serializable objects, so a null date round-trips as null.
    parcel.writeSerializable(beacon1.getCreatedDate());
    parcel.writeString(beacon1.getId2());
    parcel.writeString(beacon1.getId1());
    parcel.writeSerializable(beacon1.getModifiedDate());
    parcel.writeString(beacon1.getName());
    parcel.writeString(beacon1.getId3());
    parcel.writeString(beacon1.getModel());
    // getId and get_id return the same field, so the id is written twice and read sets it twice in
    // the same order.
    parcel.writeString(beacon1.getId());
    parcel.writeString(beacon1.get_id());
    parcel.writeString(beacon1.getMake());
    // Longitude is last, so both branches finish the method after writing it.
    if(beacon1.getLongitude() == null)
    {
      parcel.writeInt(-1);
      return;
    } else
    {
      parcel.writeInt(1);
      parcel.writeDouble(beacon1.getLongitude().doubleValue());
      return;
    }
  }

  public static Beacon read(Parcel parcel, IdentityCollection parcelidentityregistry)
  {
    int identity = parcel.readInt();
    if (parcelidentityregistry.containsKey(identity)) {
      // A reserved key that is not yet filled means the beacon is still being built, so
      // deserialization stops.
      if (parcelidentityregistry.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (Beacon)parcelidentityregistry.get(identity);
      }
    }
    // Reserving before reading fields lets a nested reference to this key during construction be
    // detected as a loop.
    int reservation = parcelidentityregistry.reserve();
    Beacon beacon = new Beacon();
    parcelidentityregistry.put(reservation, beacon);
    beacon.setRssi(parcel.readInt());
    beacon.setHidden(parcel.readInt() == 1);
    // The marker int is read first; a negative marker skips readDouble, keeping the parcel
    // position aligned with what write produced.
    beacon.setDistance(parcel.readInt() >= 0 ? parcel.readDouble() : null);
    beacon.setBluetoothAddress(parcel.readString());
    beacon.setLatitude(parcel.readInt() >= 0 ? parcel.readDouble() : null);
    beacon.setDescription(parcel.readString());
    beacon.setClientLocationId(parcel.readString());
    beacon.setEventType(parcel.readString());
    beacon.setType(parcel.readString());
    beacon.setBatteryPowered(parcel.readInt() == 1);
    beacon.setTxPower(parcel.readInt());
    beacon.setCreatedDate((Date)parcel.readSerializable());
    beacon.setId2(parcel.readString());
    beacon.setId1(parcel.readString());
    beacon.setModifiedDate((Date)parcel.readSerializable());
    beacon.setName(parcel.readString());
    beacon.setId3(parcel.readString());
    beacon.setModel(parcel.readString());
    beacon.setId(parcel.readString());
    beacon.set_id(parcel.readString());
    beacon.setMake(parcel.readString());
    beacon.setLongitude(parcel.readInt() >= 0 ? parcel.readDouble() : null);
    // Maps the key read from the parcel to the finished beacon so later references to it resolve
    // to this instance.
    parcelidentityregistry.put(identity, beacon);
    return beacon;
  }

  public Beacon getParcel()
  {
    return beacon;
  }
}
