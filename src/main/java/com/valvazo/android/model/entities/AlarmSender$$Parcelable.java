/*
 * Serialises an AlarmSender to a Parcel and back with Parceler's handle scheme: write gives each
 * instance an integer handle before its fields, and read returns the same shared object whenever a
 * handle repeats. writeToParcel opens a fresh IdentityCollection per top-level object, while the
 * static pair lets enclosing types pass their own collection through nested fields.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

import unnamed.ParcelCreator;
import unnamed.ParcelProvider;

/**
 * Parcelable wrapper for AlarmSender; the string order id, name, description, status must match
 * between write and read.
 */
public class AlarmSender$$Parcelable
    implements Parcelable, ParcelProvider<AlarmSender>
{

    private AlarmSender alarmSender;

    public AlarmSender$$Parcelable(AlarmSender alarmSender)
    {
        this.alarmSender = alarmSender;
    }

    @Override
    public AlarmSender getParcel()
    {
        return alarmSender;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // The collection lives only for this call, so back-references never cross parcels.
        write(alarmSender, parcel, flags, new IdentityCollection());
    }

    public static void write(AlarmSender alarmSender, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // Repeated instances within one parcel, and null, are written as a back-reference handle.
        int handle = identityMap.getKey(alarmSender);
        if( handle != -1 )
        {
            parcel.writeInt(handle);
            return;
        }
        // The handle comes first so that read can register the object before reading its fields.
        parcel.writeInt(identityMap.put(alarmSender));
        parcel.writeString(alarmSender.getId());
        parcel.writeString(alarmSender.getName());
        parcel.writeString(alarmSender.getDescription());
        parcel.writeString(alarmSender.getStatus());
    }

    public static AlarmSender read(Parcel parcel, IdentityCollection identityMap)
    {
        // If this handle was already rebuilt in this parcel, the existing object is returned
        // instead of reading fields again.
        int identity = parcel.readInt();
        if( identityMap.containsKey(identity) )
        {
            // Reserved means the object is still being built further up the stack; returning it
            // would hand out a half-filled record, so this path throws.
            if( identityMap.isReserved(identity) )
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        // Reserving first marks the object as under construction, so a loop back to it is caught
        // above. The final put stores it under the handle that was written.
        int reservation = identityMap.reserve();
        AlarmSender alarmSender = new AlarmSender();
        identityMap.put(reservation, alarmSender);
        // Each readString consumes the next value, so the setters must run in the same order as
        // the getters in write.
        alarmSender.setId(parcel.readString());
        alarmSender.setName(parcel.readString());
        alarmSender.setDescription(parcel.readString());
        alarmSender.setStatus(parcel.readString());
        identityMap.put(identity, alarmSender);
        return alarmSender;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Creator id 11 identifies this type to ParcelCreator.
     */
    public static final Parcelable.Creator<AlarmSender$$Parcelable> CREATOR = new ParcelCreator(11);

}
