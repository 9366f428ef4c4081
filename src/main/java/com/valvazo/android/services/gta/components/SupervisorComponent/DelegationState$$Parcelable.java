/*
 * Writes a DelegationState into an Android Parcel and rebuilds it, with an IdentityCollection
 * shared across one pass so that an instance met twice is written once and then repeated only as
 * its integer key. write emits the key and then the fields: the work order through
 * WorkOrder$$Parcelable, the resource list as a size followed by each item through
 * WorkResource$$Parcelable, and the delegation time as a Serializable. read consumes the same
 * fields in the same order, so any change to one method must be mirrored in the other.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvazo.android.model.entities.WorkOrder$$Parcelable;
import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.model.entities.WorkResource$$Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.DeferredParcelCreator;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class DelegationState$$Parcelable implements Parcelable, ParcelProvider {
    private DelegationState delegationState;

    public static final Parcelable.Creator<DelegationState$$Parcelable> CREATOR = new DeferredParcelCreator(2);

    public DelegationState$$Parcelable(DelegationState delegationState) {
        this.delegationState = delegationState;
    }

    @Override
    public DelegationState getParcel() {
        return this.delegationState;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each top-level write starts a new identity map, so shared references are collapsed only
        // within this one parcel.
        write(this.delegationState, out, flags, new IdentityCollection());
    }

    public static void write(DelegationState delegationState, Parcel out, int flags, IdentityCollection identityMap) {
        // A key other than -1 means this instance was already written in this pass, so only its
        // key goes out and the reader looks the object up instead of reading fields.
        int identity = identityMap.getKey(delegationState);
        if (identity != -1) {
            out.writeInt(identity);
            return;
        }

        // The new key is written before the fields, so any nested reference back to this state is
        // written as that key.
        out.writeInt(identityMap.put(delegationState));
        WorkOrder$$Parcelable.write(delegationState.getWorkOrder(), out, flags, identityMap);
        // A null list is written as -1 so read can tell it apart from an empty list, which is
        // written as 0.
        if (delegationState.getWorkResources() == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(delegationState.getWorkResources().size());
            for (WorkResource item : delegationState.getWorkResources()) {
                WorkResource$$Parcelable.write(item, out, flags, identityMap);
            }
        }
        out.writeSerializable(delegationState.getDelegationTime());
    }

    public static DelegationState read(Parcel in, IdentityCollection identityMap) {
        int id = in.readInt();

        // The key has been seen before; a slot still marked reserved means the object was not
        // finished, and deserialization stops with an exception.
        if (identityMap.containsKey(id)) {
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            return (DelegationState) identityMap.get(id);
        }

        // The instance is registered before its fields are read, so a nested reference to it
        // resolves to this same object.
        int identity = identityMap.reserve();
        // The no-argument constructor reads the delegation cap from the current settings, because
        // the cap is not in the parcel.
        DelegationState instance = new DelegationState();
		identityMap.put(identity, instance);

		int count;
		List<WorkResource> list;
        instance.setWorkOrder(WorkOrder$$Parcelable.read(in, identityMap));
        count = in.readInt();

        // For example, a count of 3 reads three resources, a count of 0 gives an empty list, and
        // -1 gives null.
        if (count >= 0) {
            list = new ArrayList<WorkResource>(count);
            for (int index = 0;
                 index < count;
                 index++) {
                list.add(WorkResource$$Parcelable.read(in, identityMap));
            }
        } else {
            list = null;
        }
        instance.setWorkResources(list);
        instance.setDelegationTime((Date) in.readSerializable());
        // The instance is also stored under the key read from the stream, which is the key later
        // references in the same stream will carry.
        identityMap.put(id, instance);

        return instance;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
