/*
 * Parcels an AlarmResponse together with its nested AlarmType and AlarmClass. The nested objects
 * go to their own parcelable helpers with the same IdentityCollection, so shared nested objects
 * are written once and restored as shared instances. writeToParcel starts a new registry. read
 * rebuilds fields in the exact order write emitted them: class id, sender id, false-alarm flag,
 * type, zone, type id, report number, class, id, work order id, info.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class AlarmResponse$$Parcelable
    implements Parcelable, ParcelProvider
{

    private AlarmResponse alarmResponse;

    public AlarmResponse$$Parcelable(AlarmResponse alarmResponse)
    {
        this.alarmResponse = alarmResponse;
    }

    @Override
    public AlarmResponse getParcel()
    {
        return alarmResponse;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(alarmResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(AlarmResponse alarmResponse, Parcel parcel, int flags, IdentityCollection identityRegistry)
    {
        int handle = identityRegistry.getKey(alarmResponse);
        if( handle != -1 )
        {
            parcel.writeInt(handle);
            return;
        }
        // The response is registered before the nested writes, so any later reference to it from
        // inside them is written as its handle.
        parcel.writeInt(identityRegistry.put(alarmResponse));
        parcel.writeString(alarmResponse.getAlarmClassId());
        parcel.writeString(alarmResponse.getAlarmSenderId());
        // Flag stored as int 1 or 0; read maps only 1 to true.
        parcel.writeInt(alarmResponse.isFalseAlarm() ? 1 : 0);
        // The nested AlarmType record sits in the middle of the field list. Its whole encoding
        // must be consumed before activatedZone is read.
        AlarmType$$Parcelable.write(alarmResponse.getAlarmType(), parcel, flags, identityRegistry);
        parcel.writeString(alarmResponse.getActivatedZone());
        parcel.writeString(alarmResponse.getAlarmTypeId());
        // The report number travels as a long and is read with readLong, which keeps the later
        // fields in step.
        parcel.writeLong(alarmResponse.getReportNumber());
        AlarmClass$$Parcelable.write(alarmResponse.getAlarmClass(), parcel, flags, identityRegistry);
        parcel.writeString(alarmResponse.getId());
        parcel.writeString(alarmResponse.getWorkOrderId());
        // getAlarmInfo turns null into "", so a null info is read back as an empty string.
        parcel.writeString(alarmResponse.getAlarmInfo());
    }

    public static AlarmResponse read(Parcel parcel, IdentityCollection identityRegistry)
    {
        int identity = parcel.readInt();
        if( identityRegistry.containsKey(identity) )
        {
            if( identityRegistry.isReserved(identity) )
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AlarmResponse) identityRegistry.get(identity);
        }
        // Stores the empty response in a reserved slot before the nested AlarmType and AlarmClass
        // are read. It is registered under the parcel's handle only after the last field.
        int reservedId = identityRegistry.reserve();
        AlarmResponse alarmResponse = new AlarmResponse();
        identityRegistry.put(reservedId, alarmResponse);
        alarmResponse.setAlarmClassId(parcel.readString());
        alarmResponse.setAlarmSenderId(parcel.readString());
        alarmResponse.setFalseAlarm(parcel.readInt() == 1 ? true : false);
        alarmResponse.setAlarmType(AlarmType$$Parcelable.read(parcel, identityRegistry));
        alarmResponse.setActivatedZone(parcel.readString());
        alarmResponse.setAlarmTypeId(parcel.readString());
        alarmResponse.setReportNumber(parcel.readLong());
        alarmResponse.setAlarmClass(AlarmClass$$Parcelable.read(parcel, identityRegistry));
        alarmResponse.setId(parcel.readString());
        alarmResponse.setWorkOrderId(parcel.readString());
        alarmResponse.setAlarmInfo(parcel.readString());
        identityRegistry.put(identity, alarmResponse);
        return alarmResponse;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final android.os.Parcelable.Creator<AlarmResponse$$Parcelable> CREATOR = new ParcelCreator(10);

}
