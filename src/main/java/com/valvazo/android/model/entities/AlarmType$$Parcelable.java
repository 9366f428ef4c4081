/*
 * Serialises an AlarmType to a Parcel and back with Parceler's identity handles. Each written
 * instance is preceded by its handle, and a repeated instance is written as the handle alone. read
 * rebuilds each handle once and reuses the object afterwards. writeToParcel starts a fresh
 * IdentityCollection per call. The static methods let enclosing types share theirs across nested
 * fields.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

import unnamed.ParcelCreator;
import unnamed.ParcelProvider;

/**
 * Parcelable wrapper for AlarmType; the string order id, name, description, status must match
 * between write and read.
 */
public class AlarmType$$Parcelable
    implements Parcelable, ParcelProvider<AlarmType>
{

    private AlarmType alarmType;

    public AlarmType$$Parcelable(AlarmType alarmType)
    {
        this.alarmType = alarmType;
    }

    @Override
    public AlarmType getParcel()
    {
        return alarmType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // Fresh collection, so handles here mean nothing to any other parcel.
        write(alarmType, parcel, flags, new IdentityCollection());
    }

    public static void write(AlarmType alarmType, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // Repeated instances within one parcel, and null, are written as a back-reference handle.
        int handle = identityMap.getKey(alarmType);
        if( handle != -1 )
        {
            parcel.writeInt(handle);
            return;
        }
        // Registers the instance and writes its new handle before the four fields.
        parcel.writeInt(identityMap.put(alarmType));
        parcel.writeString(alarmType.getId());
        parcel.writeString(alarmType.getName());
        parcel.writeString(alarmType.getDescription());
        parcel.writeString(alarmType.getStatus());
    }

    public static AlarmType read(Parcel parcel, IdentityCollection identityMap)
    {
        // A handle seen before means the instance was already read in this parcel.
        int identity = parcel.readInt();
        if( identityMap.containsKey(identity) )
        {
            // A handle that is still reserved points at an object under construction. That is a
            // loop the reader cannot complete, so it throws.
            if( identityMap.isReserved(identity) )
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // Register-then-fill order: the empty object is reserved first, its fields are read, and
        // then it is stored under the written handle.
        int reservation = identityMap.reserve();
        AlarmType alarmType = new AlarmType();
        identityMap.put(reservation, alarmType);
        // Strings are read in the same sequence write produced them; reordering either side
        // misassigns every later field.
        alarmType.setId(parcel.readString());
        alarmType.setName(parcel.readString());
        alarmType.setDescription(parcel.readString());
        alarmType.setStatus(parcel.readString());
        identityMap.put(identity, alarmType);
        return alarmType;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Creator id 12 identifies this type to ParcelCreator.
     */
    public static final Parcelable.Creator<AlarmType$$Parcelable> CREATOR = new ParcelCreator(12);

}
