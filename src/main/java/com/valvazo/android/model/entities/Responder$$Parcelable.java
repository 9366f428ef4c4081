/*
 * Wraps a Responder so it can travel in an Android Parcel, writing its fields in one fixed order
 * and rebuilding them in that same order. writeToParcel starts a fresh IdentityCollection and
 * hands off to the static write, and the static read is the matching entry point that rebuilds the
 * object. The shared identity map lets an instance that occurs more than once in a graph be
 * written once and read back as the same object.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import unnamed.ParcelableCreatorFactory;
import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelProvider;
import org.parceler.IdentityCollection;

public class Responder$$Parcelable
  implements Parcelable, ParcelProvider
{
  private Responder responder$$0;
  public static final Parcelable.Creator<Responder$$Parcelable> CREATOR = new ParcelableCreatorFactory(1);
  
  public Responder$$Parcelable(Responder responder)
  {
    this.responder$$0 = responder;
  }
  
  @Override
  public Responder getParcel()
  {
    return this.responder$$0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.responder$$0, parcel, flags, new IdentityCollection());
  }
  
  public static void write(Responder responder, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // getKey returns -1 when this instance has not yet been written in this pass; otherwise only
    // its key goes out, and read returns the earlier instance for that key.
    int key = identityMap.getKey(responder);
    if (key != -1)
    {
      parcel.writeInt(key);
      return;
    }
    // Registers the instance and writes its new key before any field, so a key always comes before
    // the body it belongs to.
    parcel.writeInt(identityMap.put(responder));
    
    // The field order here must match the setter order in read exactly, because a Parcel carries
    // no field names; swapping two lines would put, for example, the display name into the role.
    parcel.writeString(responder.getRole());
    parcel.writeString(responder.getDisplayName());
    parcel.writeString(responder.getWorkFlowSchemeId());
    parcel.writeString(responder.getUserId());
    parcel.writeString(responder.getWorkFlowStateId());
    // Dates go through Java serialization, and a null date is written as null and read back as
    // null.
    parcel.writeSerializable(responder.getCreatedDate());
    parcel.writeString(responder.getWorkFlowStateKey());
    parcel.writeString(responder.getWorkshiftId());
    // The boolean is stored as an int, 1 for true and 0 for false, and read treats only 1 as true.
    parcel.writeInt(responder.isKeyFetcher() ? 1 : 0);
    parcel.writeSerializable(responder.getModifiedDate());
    // getId and get_id return the same field, so the id is written twice; read sets it twice and
    // the second value wins.
    parcel.writeString(responder.getId());
    parcel.writeString(responder.get_id());
    parcel.writeString(responder.getWorkOrderId());
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  public static Responder read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // A known identity that is no longer reserved is a finished instance and is returned as is; a
    // reserved one is still being built, so a reference back to it throws.
    if (identityMap.containsKey(identity))
    {
      if (!identityMap.isReserved(identity))
      {
        Responder existing = (Responder)identityMap.get(identity);
        return existing;
      }
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }
    // The new instance is registered before its fields are read, then registered again under the
    // identity read from the parcel.
    int reservation = identityMap.reserve();
    Responder responder = new Responder();
    identityMap.put(reservation, responder);
    
    responder.setRole(parcel.readString());
    responder.setDisplayName(parcel.readString());
    responder.setWorkFlowSchemeId(parcel.readString());
    responder.setUserId(parcel.readString());
    responder.setWorkFlowStateId(parcel.readString());
    responder.setCreatedDate((Date)parcel.readSerializable());
    responder.setWorkFlowStateKey(parcel.readString());
    responder.setWorkshiftId(parcel.readString());
    responder.setKeyFetcher(parcel.readInt() == 1);
    responder.setModifiedDate((Date)parcel.readSerializable());
    responder.setId(parcel.readString());
    responder.set_id(parcel.readString());
    responder.setWorkOrderId(parcel.readString());
    
    identityMap.put(identity, responder);
    return responder;
  }
}
