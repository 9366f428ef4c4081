/*
 * Wraps a WorkFlowState so it can travel through an Android Parcel as six strings, always in one
 * fixed order. writeToParcel starts a fresh IdentityCollection and hands off to the static write.
 * read is the matching static decoder. Both can share a registry, so an object met twice in one
 * parcel is written once and restored as the same instance. Each record begins with an int
 * identity, and a repeat carries only that int.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;
import unnamed.ParcelableCreatorFactory;

public class WorkFlowState$$Parcelable implements Parcelable, ParcelProvider {
    private WorkFlowState workFlowState;


    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel.
     */
    public static final Creator<WorkFlowState$$Parcelable> CREATOR = new ParcelableCreatorFactory(22);

    public WorkFlowState$$Parcelable(WorkFlowState workFlowState) {
        this.workFlowState = workFlowState;
    }

    public static WorkFlowState read(android.os.Parcel parcel, IdentityCollection parcelIdentityRegistry) {
            // This leading int either names an object already restored from this parcel or starts
            // a new record.
            int identity = parcel.readInt();
            if (parcelIdentityRegistry.containsKey(identity)) {
                if (parcelIdentityRegistry.isReserved(identity)){
                    // the instance is still being read, so it refers to itself
                    throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
                } else {
                    return (WorkFlowState) parcelIdentityRegistry.get(identity);
                }
            } else {
                // The new object is registered before its fields are read, so the registry holds
                // it while it is still incomplete; a reference back to it in that window hits the
                // reserved check above.
                int assignedId = parcelIdentityRegistry.reserve();
                WorkFlowState state = new WorkFlowState();
                parcelIdentityRegistry.put(assignedId, state);

                    // Reads must follow the exact order of the writes in write; swapping any two
                    // would put each value into the wrong property.
                    state.setName(parcel.readString());

                    // setId and set_id both assign the same field, so the second string read wins;
                    // on write both copies come from that one field.
                    state.setId(parcel.readString());

                    state.set_id(parcel.readString());

                    state.setWorkFlowSchemeId(parcel.readString());

                    state.setKey(parcel.readString());

                    state.setResolved(parcel.readString());


                // Once filled, the object is also stored under the identity read from the parcel,
                // so later back-references resolve to it.
                parcelIdentityRegistry.put(identity, state);
                return state;
            }
    }

    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(workFlowState, parcel, flags, new IdentityCollection());
    }

    public static void write(WorkFlowState state, android.os.Parcel parcel, int flag, IdentityCollection parcelIdentityRegistry) {
        // getKey yields -1 for an object not yet written with this registry.
        int existingId = parcelIdentityRegistry.getKey(state);
        if (existingId != -1) {
            parcel.writeInt(existingId);
        } else {
            int identity = parcelIdentityRegistry.put(state);
            parcel.writeInt(identity);

                parcel.writeString(state.getName());

                parcel.writeString(state.getId());

                parcel.writeString(state.get_id());

                parcel.writeString(state.getWorkFlowSchemeId());

                parcel.writeString(state.getKey());

                parcel.writeString(state.getResolved());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override public WorkFlowState getParcel() {
        return workFlowState;
    }
}
