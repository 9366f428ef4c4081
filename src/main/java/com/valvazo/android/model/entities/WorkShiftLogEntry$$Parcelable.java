/*
 * Wraps a WorkShiftLogEntry so Android can pass it through a Parcel, flattening its fields in one
 * fixed order and rebuilding them in that same order. writeToParcel hands the entry to the static
 * write along with a fresh IdentityCollection. write emits an integer key and, the first time an
 * instance is seen, all of its fields. read takes the key back and either returns the instance
 * already built under it or creates a new entry and fills it. The Parcel carries no field names,
 * so write and read must list the fields in the same order and with matching types.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;
import unnamed.TypedParcelCreator;

public class WorkShiftLogEntry$$Parcelable
        implements Parcelable, ParcelProvider<WorkShiftLogEntry>
{
    private WorkShiftLogEntry workShiftLogEntry;

    /**
     * Android's Parcelable contract requires this static CREATOR field to rebuild the wrapper from
     * a Parcel.
     */
    public static final Parcelable.Creator<WorkShiftLogEntry$$Parcelable> CREATOR = new TypedParcelCreator (2);

    public WorkShiftLogEntry$$Parcelable (WorkShiftLogEntry workShiftLogEntry)
    {
        super ();

        this.workShiftLogEntry = workShiftLogEntry;
    }

    @Override
    public int describeContents ()
    {
        // Zero reports that the written data holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel (Parcel parcel, int flags)
    {
        // A new registry for each call scopes identity keys to this one Parcel, so keys from
        // separate writes never mix.
        WorkShiftLogEntry$$Parcelable.write (this.workShiftLogEntry,
                                             parcel,
                                             flags,
                                             new IdentityCollection());
    }

    public static void write (WorkShiftLogEntry workShiftLogEntry, Parcel parcel,
                              int flags, IdentityCollection identityRegistry)
    {
        // getKey gives -1 for an instance not yet in the registry; any other value means this same
        // object was already written earlier in this Parcel.
        int identity = identityRegistry.getKey(workShiftLogEntry);
        if (identity != -1)
        {
            // A repeat is written as its key alone, so an entry written a second time costs one
            // int, and read resolves that key to the first copy.
            parcel.writeInt (identity);
        }
        else
        {
            // Registering before the fields are written is what lets a later reference to the same
            // instance take the short branch above.
            int reservedId = identityRegistry.put(workShiftLogEntry);
            parcel.writeInt (reservedId);
            parcel.writeString (workShiftLogEntry.getWorkOrderType ());
            parcel.writeString (workShiftLogEntry.getDelegatedToWorkAreaName ());
            parcel.writeSerializable (workShiftLogEntry.getExecutedTime ());
            parcel.writeString (workShiftLogEntry.getWorkOrderTaskType ());
            parcel.writeString (workShiftLogEntry.getKeyRingName ());
            parcel.writeSerializable (workShiftLogEntry.getDelegatedToEndTime ());
            parcel.writeString (workShiftLogEntry.getDataValue ());
            parcel.writeString (workShiftLogEntry.getWorkFlowKey ());
            parcel.writeString (workShiftLogEntry.getTaskType ());
            parcel.writeString (workShiftLogEntry.getAlarmReportNumber ());
            parcel.writeString (workShiftLogEntry.getWorkOrderName ());
            parcel.writeString (workShiftLogEntry.getClientLocationName ());
            // getId and get_id both return the same _id field, so the id fills two consecutive
            // string slots; read consumes both with setId then set_id, and both sides must keep
            // that pairing to stay aligned.
            parcel.writeString (workShiftLogEntry.getId ());
            parcel.writeString (workShiftLogEntry.get_id ());
            parcel.writeString (workShiftLogEntry.getWorkOrderId ());
            parcel.writeSerializable (workShiftLogEntry.getDelegatedToWorkShiftStarted ());
            parcel.writeString (workShiftLogEntry.getDelegatedToAlias ());
            parcel.writeString (workShiftLogEntry.getWorkShiftId ());
        }
    }

    public static WorkShiftLogEntry read (Parcel parcel,
                                          IdentityCollection identityRegistry)
    {
        int identity = parcel.readInt ();
        // A known key means the stream holds only that key here, so no fields follow it and none
        // are read.
        if (identityRegistry.containsKey(identity))
        {
            // A key that is reserved but not yet filled points back at an object still being
            // built, which this reader cannot resolve, so it stops with an exception.
            if (identityRegistry.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (WorkShiftLogEntry) identityRegistry.get(identity);
        }
        // The new entry is put under a freshly reserved key before any field is read, so that slot
        // holds a real object while the fields load.
        int reservedId = identityRegistry.reserve();
        WorkShiftLogEntry workShiftLogEntry = new WorkShiftLogEntry ();
        identityRegistry.put(reservedId, workShiftLogEntry);
        workShiftLogEntry.setWorkOrderType (parcel.readString ());
        workShiftLogEntry.setDelegatedToWorkAreaName (parcel.readString ());
        // Dates come back through readSerializable and are cast, in the same positions where write
        // placed them with writeSerializable.
        workShiftLogEntry.setExecutedTime ((Date) parcel.readSerializable ());
        workShiftLogEntry.setWorkOrderTaskType (parcel.readString ());
        workShiftLogEntry.setKeyRingName (parcel.readString ());
        workShiftLogEntry.setDelegatedToEndTime ((Date) parcel.readSerializable ());
        workShiftLogEntry.setDataValue (parcel.readString ());
        workShiftLogEntry.setWorkFlowKey (parcel.readString ());
        workShiftLogEntry.setTaskType (parcel.readString ());
        workShiftLogEntry.setAlarmReportNumber (parcel.readString ());
        workShiftLogEntry.setWorkOrderName (parcel.readString ());
        workShiftLogEntry.setClientLocationName (parcel.readString ());
        workShiftLogEntry.setId (parcel.readString ());
        workShiftLogEntry.set_id (parcel.readString ());
        workShiftLogEntry.setWorkOrderId (parcel.readString ());
        workShiftLogEntry.setDelegatedToWorkShiftStarted ((Date) parcel.readSerializable ());
        workShiftLogEntry.setDelegatedToAlias (parcel.readString ());
        workShiftLogEntry.setWorkShiftId (parcel.readString ());
        // Registering under the key read from the stream lets later occurrences of that key in the
        // same Parcel resolve to this instance.
        identityRegistry.put(identity, workShiftLogEntry);
        return workShiftLogEntry;
    }

    @Override
    public WorkShiftLogEntry getParcel ()
    {
        return this.workShiftLogEntry;
    }
}
