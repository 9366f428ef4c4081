package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.UUID;

import unnamed.FcmTokenHandler;
import unnamed.ParcelIdentityRegistry;
import unnamed.ParcelProvider;
import unnamed.TypedParcelCreator;

/**
 * Parcelable wrapper for WorkSpec; the field order written here must match the order read back
 * exactly.
 */
public class WorkSpec$$Parcelable
        implements Parcelable, ParcelProvider<WorkSpec>
{
    private WorkSpec workSpec;

    public static final Parcelable.Creator<WorkSpec$$Parcelable> CREATOR = new TypedParcelCreator (3);

    public WorkSpec$$Parcelable (WorkSpec workSpec)
    {
        super ();

        this.workSpec = workSpec;
    }

    @Override
    public int describeContents ()
    {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel parcel, int flags)
    {
        WorkSpec$$Parcelable.write (this.workSpec,
                                    parcel,
                                    flags,
                                    new ParcelIdentityRegistry ());
    }

    /**
     * Writes a spec already seen in this parcel as its identity number alone; otherwise reserves
     * an id and writes all fields.
     */
    public static void write (WorkSpec workSpec, Parcel parcel, int flags,
                              ParcelIdentityRegistry identityRegistry)
    {
        int identity = identityRegistry.getId (workSpec);
        if (identity != -1)
        {
            parcel.writeInt (identity);
        }
        else
        {
            int reservedId = identityRegistry.reserveId (workSpec);
            parcel.writeInt (reservedId);
            // Nullable boxed values are written as a marker: -1 for null, else 1 followed by the
            // value, with Booleans as 1 or 0.
            if (workSpec.getTemplate () == null)
            {
                parcel.writeInt (-1);
            }
            else
            {
                parcel.writeInt (1);
                parcel.writeInt (workSpec.getTemplate () ? 1 : 0);
            }
            if (workSpec.getOrdered () == null)
            {
                parcel.writeInt (-1);
            }
            else
            {
                parcel.writeInt (1);
                parcel.writeInt (workSpec.getOrdered () ? 1 : 0);
            }
            parcel.writeSerializable (workSpec.getToEarliest ());
            parcel.writeSerializable (workSpec.getClientContractId ());
            if (workSpec.getLength () == null)
            {
                parcel.writeInt (-1);
            }
            else
            {
                parcel.writeInt (1);
                parcel.writeInt (workSpec.getLength ());
            }
            if (workSpec.getMinExecutions () == null)
            {
                parcel.writeInt (-1);
            }
            else
            {
                parcel.writeInt (1);
                parcel.writeInt (workSpec.getMinExecutions ());
            }
            parcel.writeString (workSpec.getDescription ());
            parcel.writeSerializable (workSpec.getClientLocationId ());
            parcel.writeSerializable (workSpec.getWorkFlowSchemeId ());
            parcel.writeSerializable (workSpec.getFromEarliest ());
            parcel.writeSerializable (workSpec.getFromLatest ());
            parcel.writeInt (workSpec.getNumExecutions ());
            parcel.writeString (workSpec.getName ());
            if (workSpec.getMaxExecutions () == null)
            {
                parcel.writeInt (-1);
            }
            else
            {
                parcel.writeInt (1);
                parcel.writeInt (workSpec.getMaxExecutions ());
            }
            parcel.writeSerializable (workSpec.getValidFromDate ());
            // The nested location goes through the shared registry, so a location referenced more
            // than once in one parcel is written fully only once.
            ClientLocation$$Parcelable.write (workSpec.getLocation (),
                                              parcel,
                                              flags,
                                              identityRegistry);
            parcel.writeString (workSpec.getId ());
            parcel.writeSerializable (workSpec.getToLatest ());
            parcel.writeSerializable (workSpec.getValidToDate ());
            parcel.writeString (workSpec.getExecutionInterval ());
        }
    }

    /**
     * Read counterpart of write; consumes values in the same order it was written.
     */
    public static WorkSpec read (Parcel parcel, ParcelIdentityRegistry identityRegistry)
    {
        int identity = parcel.readInt ();
        // A known identity means this spec was already read in this parcel and the same instance
        // is returned.
        if (identityRegistry.containsId (identity))
        {
            // An identity still being read means the data refers back into itself, which is
            // reported as a loop.
            if (identityRegistry.isInProgress (identity))
            {
                FcmTokenHandler.throwInstanceLoopDetected ();
                return null;
            }
            return (WorkSpec) identityRegistry.instances.get (identity);
        }
        // Registers the empty instance before reading fields so that nested references back to
        // this spec can resolve.
        int reservedId = identityRegistry.reserveId (ParcelIdentityRegistry.NO_ID);
        WorkSpec workSpec = new WorkSpec ();
        identityRegistry.registerObject (reservedId, workSpec);
        // The marker is read first; the value is read only when the marker is not negative.
        // Example: -1 gives null, while 1 then 0 gives false.
        workSpec.setTemplate (parcel.readInt () < 0 ? null : parcel.readInt () == 1);
        workSpec.setOrdered (parcel.readInt () < 0 ? null : parcel.readInt () == 1);
        workSpec.setToEarliest ((Date) parcel.readSerializable ());
        workSpec.setClientContractId ((UUID) parcel.readSerializable ());
        // The same marker rule applies to Integers: -1 gives null, while 1 then 42 gives 42.
        workSpec.setLength (parcel.readInt () < 0 ? null : parcel.readInt ());
        workSpec.setMinExecutions (parcel.readInt () < 0 ? null : parcel.readInt ());
        workSpec.setDescription (parcel.readString ());
        workSpec.setClientLocationId ((UUID) parcel.readSerializable ());
        workSpec.setWorkFlowSchemeId ((UUID) parcel.readSerializable ());
        workSpec.setFromEarliest ((Date) parcel.readSerializable ());
        workSpec.setFromLatest ((Date) parcel.readSerializable ());
        workSpec.setNumExecutions (parcel.readInt ());
        workSpec.setName (parcel.readString ());
        workSpec.setMaxExecutions (parcel.readInt () < 0 ? null : parcel.readInt ());
        workSpec.setValidFromDate ((Date) parcel.readSerializable ());
        // Reads the nested location with the shared registry, so it may return an instance already
        // read earlier.
        workSpec.setLocation (ClientLocation$$Parcelable.read (parcel,
                                                               identityRegistry));
        workSpec.setId (parcel.readString ());
        workSpec.setToLatest ((Date) parcel.readSerializable ());
        workSpec.setValidToDate ((Date) parcel.readSerializable ());
        workSpec.setExecutionInterval (parcel.readString ());
        // Registers the finished instance under the identity read from the parcel so later
        // references reuse it.
        identityRegistry.registerObject (identity, workSpec);
        return workSpec;
    }

    @Override
    public WorkSpec getParcel ()
    {
        return this.workSpec;
    }
}
