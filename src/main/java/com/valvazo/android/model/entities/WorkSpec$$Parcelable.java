/*
 * Wraps a WorkSpec for passage through an Android Parcel, writing its fields in one fixed order
 * and reading them back in that same order. Nullable Boolean and Integer fields travel as a
 * presence flag, followed by the value only when it is present. Dates and UUIDs go through Java
 * serialization. The nested client location is written and read by ClientLocation$$Parcelable with
 * the same IdentityCollection, so identity keys are shared across the whole object graph in one
 * Parcel, and write and read must stay in step field for field.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.UUID;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;
import unnamed.TypedParcelCreator;

public class WorkSpec$$Parcelable
        implements Parcelable, ParcelProvider<WorkSpec>
{
    private WorkSpec workSpec;

    /**
     * Android's Parcelable contract requires this static CREATOR field to rebuild the wrapper from
     * a Parcel.
     */
    public static final Parcelable.Creator<WorkSpec$$Parcelable> CREATOR = new TypedParcelCreator (3);

    public WorkSpec$$Parcelable (WorkSpec workSpec)
    {
        super ();

        this.workSpec = workSpec;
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
        // A new registry for each top-level write keeps identity keys local to this one Parcel.
        WorkSpec$$Parcelable.write (this.workSpec,
                                    parcel,
                                    flags,
                                    new IdentityCollection());
    }

    public static void write (WorkSpec workSpec, Parcel parcel, int flags,
                              IdentityCollection identityRegistry)
    {
        // -1 means this spec has not been written to this Parcel yet; any other key is written
        // alone and stands for the earlier copy.
        int identity = identityRegistry.getKey(workSpec);
        if (identity != -1)
        {
            parcel.writeInt (identity);
        }
        else
        {
            // Registered before its fields, including the nested location, are written, so any
            // later reference to this spec in the same Parcel is written as just its key.
            int reservedId = identityRegistry.put(workSpec);
            parcel.writeInt (reservedId);
            // A null is encoded as a single -1, and a present value as 1 followed by 1 for true or
            // 0 for false: isTemplate true writes 1,1, and null writes only -1.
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
            // Integers use the same flag scheme: a length of 30 writes 1,30, and a null length
            // writes only -1. The value itself may be any int, negative included, because only the
            // flag decides whether a value is present.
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
            // numExecutions is a primitive int, so it is written bare, with no flag.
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
            // Shares identityRegistry, so a location instance already written earlier in this
            // Parcel goes out as its key only.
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

    public static WorkSpec read (Parcel parcel, IdentityCollection identityRegistry)
    {
        int identity = parcel.readInt ();
        // A known key means only the key was written here, so the spec built earlier is returned
        // and no fields are read.
        if (identityRegistry.containsKey(identity))
        {
            // A key that is still reserved points back at a spec whose fields are still being
            // read, which cannot be resolved, so reading stops with an exception.
            if (identityRegistry.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (WorkSpec) identityRegistry.get(identity);
        }
        // The new spec fills its reserved slot before any field is read, including the nested
        // location read below.
        int reservedId = identityRegistry.reserve();
        WorkSpec workSpec = new WorkSpec ();
        identityRegistry.put(reservedId, workSpec);
        // The first readInt is the flag, and the second runs only when the flag is not negative,
        // matching write's single -1 or its pair. A boolean comes back true only for 1, and write
        // produces only 1 or 0.
        workSpec.setTemplate (parcel.readInt () < 0 ? null : parcel.readInt () == 1);
        workSpec.setOrdered (parcel.readInt () < 0 ? null : parcel.readInt () == 1);
        workSpec.setToEarliest ((Date) parcel.readSerializable ());
        workSpec.setClientContractId ((UUID) parcel.readSerializable ());
        // Integers follow the same pattern: the stream 1,30 yields 30, while -1 yields null and
        // leaves the next int for minExecutions' flag.
        workSpec.setLength (parcel.readInt () < 0 ? null : parcel.readInt ());
        workSpec.setMinExecutions (parcel.readInt () < 0 ? null : parcel.readInt ());
        workSpec.setDescription (parcel.readString ());
        workSpec.setClientLocationId ((UUID) parcel.readSerializable ());
        workSpec.setWorkFlowSchemeId ((UUID) parcel.readSerializable ());
        workSpec.setFromEarliest ((Date) parcel.readSerializable ());
        workSpec.setFromLatest ((Date) parcel.readSerializable ());
        // Read bare, matching the unflagged write of the primitive count.
        workSpec.setNumExecutions (parcel.readInt ());
        workSpec.setName (parcel.readString ());
        workSpec.setMaxExecutions (parcel.readInt () < 0 ? null : parcel.readInt ());
        workSpec.setValidFromDate ((Date) parcel.readSerializable ());
        // The nested read must sit exactly where write placed it, between validFromDate and id, or
        // every later field shifts.
        workSpec.setLocation (ClientLocation$$Parcelable.read (parcel,
                                                               identityRegistry));
        workSpec.setId (parcel.readString ());
        workSpec.setToLatest ((Date) parcel.readSerializable ());
        workSpec.setValidToDate ((Date) parcel.readSerializable ());
        workSpec.setExecutionInterval (parcel.readString ());
        // Registering under the key read from the stream lets later occurrences of that key in
        // this Parcel resolve to this spec.
        identityRegistry.put(identity, workSpec);
        return workSpec;
    }

    @Override
    public WorkSpec getParcel ()
    {
        return this.workSpec;
    }
}
