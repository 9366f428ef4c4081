/*
 * Parcels an AlarmAcknowledgement and restores it, using IdentityCollection handles so that an
 * instance already written is emitted as its handle alone. The layout is: handle, accepted flag as
 * an int, work order id, acknowledgement date as a Serializable. read consumes the same sequence
 * and registers the new object under the handle found in the parcel.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class AlarmAcknowledgement$$Parcelable
    implements Parcelable, ParcelProvider
{

    private AlarmAcknowledgement alarmAcknowledgement;

    public AlarmAcknowledgement$$Parcelable(AlarmAcknowledgement alarmAcknowledgement)
    {
        this.alarmAcknowledgement = alarmAcknowledgement;
    }

    @Override
    public AlarmAcknowledgement getParcel()
    {
        return alarmAcknowledgement;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(alarmAcknowledgement, parcel, flags, new IdentityCollection());
    }

    public static void write(AlarmAcknowledgement alarmAcknowledgement, Parcel parcel, int flags, IdentityCollection identityRegistry)
    {
        int handle = identityRegistry.getKey(alarmAcknowledgement);
        if( handle != -1 )
        {
            parcel.writeInt(handle);
            return;
        }
        parcel.writeInt(identityRegistry.put(alarmAcknowledgement));
        // Booleans go out as int 1 or 0. read treats exactly 1 as true and any other value as
        // false.
        parcel.writeInt(alarmAcknowledgement.getUserAcceptedAlarm() ? 1 : 0);
        parcel.writeString(alarmAcknowledgement.getWorkOrderId());
        // The Date is written with Java serialization. A null date is read back as null, and the
        // cast in read passes that null through.
        parcel.writeSerializable(alarmAcknowledgement.getAcknowledgedAt());
    }

    public static AlarmAcknowledgement read(Parcel parcel, IdentityCollection identityRegistry)
    {
        // The first int is always the handle, whether write took the full path or the handle-only
        // shortcut.
        int identity = parcel.readInt();
        if( identityRegistry.containsKey(identity) )
        {
            if( identityRegistry.isReserved(identity) )
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AlarmAcknowledgement) identityRegistry.get(identity);
        }
        // Reserves a slot for the empty object before reading the three fields, then registers it
        // under the parcel's handle.
        int reservedId = identityRegistry.reserve();
        AlarmAcknowledgement alarmAcknowledgement = new AlarmAcknowledgement();
        identityRegistry.put(reservedId, alarmAcknowledgement);
        alarmAcknowledgement.setUserAcceptedAlarm(parcel.readInt() == 1 ? true : false);
        alarmAcknowledgement.setWorkOrderId(parcel.readString());
        alarmAcknowledgement.setAcknowledgedAt((Date)parcel.readSerializable());
        identityRegistry.put(identity, alarmAcknowledgement);
        return alarmAcknowledgement;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final android.os.Parcelable.Creator<AlarmAcknowledgement$$Parcelable> CREATOR = new ParcelCreator(8);

}
