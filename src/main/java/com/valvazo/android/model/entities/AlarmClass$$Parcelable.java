/*
 * Serialises an AlarmClass to a Parcel and back using Parceler's identity scheme. Each instance
 * gets an integer handle on write, and read uses the same handles to hand back one shared object
 * per handle. writeToParcel starts a fresh IdentityCollection for one top-level object. The static
 * write and read let enclosing types share one collection across nested fields.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

import unnamed.ParcelCreator;
import unnamed.ParcelProvider;

/**
 * Parcelable wrapper for AlarmClass; the string order id, name, description, status must match
 * between write and read.
 */
public class AlarmClass$$Parcelable
    implements Parcelable, ParcelProvider<AlarmClass>
{

    private AlarmClass alarmClass;

    public AlarmClass$$Parcelable(AlarmClass alarmClass)
    {
        this.alarmClass = alarmClass;
    }

    @Override
    public AlarmClass getParcel()
    {
        return alarmClass;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // A new collection per call means handles refer back only within this one parcel.
        write(alarmClass, parcel, flags, new IdentityCollection());
    }

    public static void write(AlarmClass alarmClass, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // Repeated instances within one parcel, and null, are written as a back-reference handle.
        int handle = identityMap.getKey(alarmClass);
        if( handle != -1 )
        {
            parcel.writeInt(handle);
            return;
        }
        // put registers the instance and returns its new handle. The handle is written ahead of
        // the fields so read can register the rebuilt object under it.
        parcel.writeInt(identityMap.put(alarmClass));
        parcel.writeString(alarmClass.getId());
        parcel.writeString(alarmClass.getName());
        parcel.writeString(alarmClass.getDescription());
        parcel.writeString(alarmClass.getStatus());
    }

    public static AlarmClass read(Parcel parcel, IdentityCollection identityMap)
    {
        // A handle already in the map means this instance was rebuilt earlier in the same parcel.
        int identity = parcel.readInt();
        if( identityMap.containsKey(identity) )
        {
            // A reserved handle belongs to an object still being built. Meeting it again means a
            // reference loop that cannot be resolved, so this path throws.
            if( identityMap.isReserved(identity) )
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // The object is created and registered under a reservation before its fields are read,
        // then put under the written handle once it is complete.
        int reservation = identityMap.reserve();
        AlarmClass alarmClass = new AlarmClass();
        identityMap.put(reservation, alarmClass);
        // readString consumes values in sequence, so an extra or missing field on either side
        // shifts every later value by one.
        alarmClass.setId(parcel.readString());
        alarmClass.setName(parcel.readString());
        alarmClass.setDescription(parcel.readString());
        alarmClass.setStatus(parcel.readString());
        identityMap.put(identity, alarmClass);
        return alarmClass;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Creator id 9 identifies this type to ParcelCreator.
     */
    public static final Parcelable.Creator<AlarmClass$$Parcelable> CREATOR = new ParcelCreator(9);

}
