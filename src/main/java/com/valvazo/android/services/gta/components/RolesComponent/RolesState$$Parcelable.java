/*
 * Writes a RolesState to a Parcel and reads it back, so an instance that appears twice is still
 * one object after reading. Each instance is written once as an identity id followed by its four
 * fields. Later references to the same instance write only that id, and read returns the instance
 * already built for it.
 */
package com.valvazo.android.services.gta.components.RolesComponent;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelableCreatorFactory;
import unnamed.ParcelProvider;

public class RolesState$$Parcelable
    implements Parcelable, ParcelProvider
{
    private RolesState rolesState;
    public static final Creator<RolesState$$Parcelable> CREATOR = new ParcelableCreatorFactory(3);

    public RolesState$$Parcelable(RolesState rolesState)
    {
        this.rolesState = rolesState;
    }

    public static RolesState read(android.os.Parcel parcel, IdentityCollection parcelIdentityRegistry)
    {
        int _cid = parcel.readInt();
        // A known id means this instance was already read, so the existing object is returned
        // rather than a copy.
        if(parcelIdentityRegistry.containsKey(_cid))
        {
            // A reserved id belongs to an instance still being built. Reaching it again would be a
            // cycle, so reading stops here.
            if(!parcelIdentityRegistry.isReserved(_cid))
            {
                return (RolesState)parcelIdentityRegistry.get(_cid);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // Reserve an id while the instance is being read
        int _tempCid = parcelIdentityRegistry.reserve();
        RolesState _instance = new RolesState();
        parcelIdentityRegistry.put(_tempCid, _instance);
        // Fields must be read in the order write puts them: timestamp, work order id, message,
        // state.
        _instance.setTimeStamp(parcel.readLong());
        _instance.setWorkOrderId(parcel.readString());
        _instance.setMessage(parcel.readString());
        _instance.setRolesState(parcel.readInt());
        // Stored under the id from the parcel, so later references in the same stream resolve to
        // this object.
        parcelIdentityRegistry.put(_cid, _instance);
        return _instance;
    }

    public static void write(RolesState rolesState, android.os.Parcel parcel, int i, IdentityCollection parcelIdentityRegistry)
    {
        int _cid = parcelIdentityRegistry.getKey(rolesState);
        // getKey gives -1 for an instance not yet written. For a RolesState that appears twice in
        // a list, the second write is just its id.
        if(_cid!= -1)
        {
            parcel.writeInt(_cid);
        } else
        {
            parcel.writeInt(parcelIdentityRegistry.put(rolesState));
            parcel.writeLong(rolesState.getTimeStamp());
            parcel.writeString(rolesState.getWorkOrderId());
            parcel.writeString(rolesState.getMessage());
            parcel.writeInt(rolesState.getRolesState());
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(android.os.Parcel parcel, int i)
    {
        // Each top-level write uses a new registry, so ids are shared only within one parcel.
        write(rolesState, parcel, i, new IdentityCollection());
    }

    public RolesState getParcel()
    {
        return rolesState;
    }

}
