package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import unnamed.FcmTokenHandler;
import unnamed.ParcelCreator;
import unnamed.ParcelIdentityRegistry;
import unnamed.ParcelProvider;

/**
 * Parcelable wrapper for AlarmAcknowledgement; written order is flag, work order id, timestamp,
 * and read must follow it.
 */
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
        write(alarmAcknowledgement, parcel, flags, new ParcelIdentityRegistry());
    }

    public static void write(AlarmAcknowledgement alarmAcknowledgement, Parcel parcel, int flags, ParcelIdentityRegistry identityRegistry)
    {
        // An object already present in this parcel's registry is written only as its handle.
        int handle = identityRegistry.findId(alarmAcknowledgement);
        if( handle != -1 )
        {
            parcel.writeInt(handle);
            return;
        }
        parcel.writeInt(identityRegistry.reserveId(alarmAcknowledgement));
        // Boolean encoded as 1 or 0; read treats only 1 as true, so any other value becomes false.
        parcel.writeInt(alarmAcknowledgement.getUserAcceptedAlarm() ? 1 : 0);
        parcel.writeString(alarmAcknowledgement.getWorkOrderId());
        // Date goes through Java serialization, which also carries a null timestamp.
        parcel.writeSerializable(alarmAcknowledgement.getAcknowledgedAt());
    }

    public static AlarmAcknowledgement read(Parcel parcel, ParcelIdentityRegistry identityRegistry)
    {
        int identity = parcel.readInt();
        if( identityRegistry.contains(identity) )
        {
            // A pending placeholder here means a reference cycle, reported through
            // throwInstanceLoopDetected.
            if( identityRegistry.isNullEntry(identity) )
            {
                FcmTokenHandler.throwInstanceLoopDetected();
                return null;
            }
            return (AlarmAcknowledgement) identityRegistry.objects.get(identity);
        }
        int reservedId = identityRegistry.reserveId(ParcelIdentityRegistry.PENDING);
        AlarmAcknowledgement alarmAcknowledgement = new AlarmAcknowledgement();
        // Registered before the fields are read, following the same pattern as the other wrappers.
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

    /**
     * Creator id 8; unique among the ParcelCreator ids.
     */
    public static final android.os.Parcelable.Creator<AlarmAcknowledgement$$Parcelable> CREATOR = new ParcelCreator(8);

}
