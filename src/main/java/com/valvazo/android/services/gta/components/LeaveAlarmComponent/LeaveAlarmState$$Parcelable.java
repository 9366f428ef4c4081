/*
 * Writes LeaveAlarmState objects to an Android Parcel and reads them back for the Parceler
 * library. An IdentityCollection gives each object an id, so an object met twice is written once
 * and is read back as the same instance. write and read must handle the fields in the same order:
 * work order, timestamp, alarm state, alarm number, timeout and work order id. Any change to one
 * order must be made in the other.
 */
package com.valvazo.android.services.gta.components.LeaveAlarmComponent;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvazo.android.model.entities.WorkOrder$$Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;
import unnamed.DeferredParcelCreator;

public class LeaveAlarmState$$Parcelable
        implements Parcelable, ParcelProvider
{

    public LeaveAlarmState$$Parcelable(LeaveAlarmState leaveAlarmState)
    {
        this.leaveAlarmState = leaveAlarmState;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // Each writeToParcel starts a new registry, so ids are shared only within one parcel
        // write.
        write(leaveAlarmState, parcel, flags, new IdentityCollection());
    }

    public static void write(
            LeaveAlarmState leaveAlarmState,
            Parcel parcel,
            int flags,
            IdentityCollection identityRegistry
    )
    {
        // getKey returns -1 for an object not yet seen in this write. An object already seen is
        // written as its id alone, with no fields.
        int identity = identityRegistry.getKey(leaveAlarmState);

        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // The new id is written before the fields, so read can tell a new object from a repeat
            // by this first int.
            parcel.writeInt(identityRegistry.put(leaveAlarmState));
            // The work order is written through its own Parcelable class with the same registry,
            // so a work order shared by several states is written in full only once.
            WorkOrder$$Parcelable.write(leaveAlarmState.getWorkOrder(), parcel, flags, identityRegistry);
            parcel.writeLong(leaveAlarmState.getTimeStamp());
            parcel.writeInt(leaveAlarmState.getAlarmState());
            parcel.writeLong(leaveAlarmState.getAlarmNumber());
            parcel.writeLong(leaveAlarmState.getLeaveAlarmTimeout());
            parcel.writeString(leaveAlarmState.getWorkOrderId());
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public LeaveAlarmState getParcel()
    {
        return leaveAlarmState;
    }

    @SuppressWarnings("unchecked")
    public static LeaveAlarmState read(Parcel parcel, IdentityCollection identityRegistry)
    {
        int id = parcel.readInt();
        // A known id means the object was already read, and that instance is returned. If the slot
        // is only reserved, the object is still being built, and reading stops with an exception.
        if (identityRegistry.containsKey(id))
        {
            if (!identityRegistry.isReserved(id))
            {
                return (LeaveAlarmState) identityRegistry.get(id);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else
        {
            // The empty object is stored under a reserved slot before its fields are read. It is
            // stored under the parcel's id once all fields are set.
            int identity = identityRegistry.reserve();
            LeaveAlarmState leaveAlarmState = new LeaveAlarmState();
            identityRegistry.put(identity, leaveAlarmState);
            leaveAlarmState.setWorkOrder(WorkOrder$$Parcelable.read(parcel, identityRegistry));
            leaveAlarmState.setTimeStamp(parcel.readLong());
            leaveAlarmState.setAlarmState(parcel.readInt());
            leaveAlarmState.setAlarmNumber(parcel.readLong());
            leaveAlarmState.setLeaveAlarmTimeout(parcel.readLong());
            leaveAlarmState.setWorkOrderId(parcel.readString());
            identityRegistry.put(id, leaveAlarmState);
            return leaveAlarmState;
        }
    }

    /**
     * Held for writeToParcel and returned unchanged by getParcel.
     */
    private LeaveAlarmState leaveAlarmState;
    /**
     * Android finds the creator for this Parcelable class through the static CREATOR field.
     */
    @SuppressWarnings("unchecked")
    public static final Creator<LeaveAlarmState$$Parcelable> CREATOR = new DeferredParcelCreator(28);
}
