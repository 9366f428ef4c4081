/*
 * Flattens an Action into an Android Parcel and rebuilds it. An IdentityCollection maps each
 * instance to an integer handle, so an instance met twice in one parcel is written once and read
 * back as the same object. writeToParcel starts a fresh registry for each top-level write, while
 * the static write and read take the caller's registry so that parent entities can share it. read
 * must consume values in exactly the order write produced them.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class Action$$Parcelable
    implements Parcelable, ParcelProvider
{

    private Action action;

    public Action$$Parcelable(Action action)
    {
        this.action = action;
    }

    @Override
    public Action getParcel()
    {
        return action;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(action, parcel, flags, new IdentityCollection());
    }

    public static void write(Action action, Parcel parcel, int flags, IdentityCollection identityRegistry)
    {
        // getKey returns -1 for an instance not yet in this registry. Any other value means the
        // instance was already written, so only its handle goes out and read will look it up.
        int handle = identityRegistry.getKey(action);
        if( handle != -1 )
        {
            parcel.writeInt(handle);
            return;
        }
        // Registers the instance and writes its new handle before the fields. The field order here
        // must match the reads in read.
        parcel.writeInt(identityRegistry.put(action));
        parcel.writeString(action.getEventId());
        parcel.writeString(action.getActionTypeId());
        // get_id and getId both return _id, so the same value is written twice. read passes the
        // two copies to set_id and setId, and both of those set _id.
        parcel.writeString(action.get_id());
        parcel.writeString(action.getId());
    }

    public static Action read(Parcel parcel, IdentityCollection identityRegistry)
    {
        int identity = parcel.readInt();
        // A known handle means the instance was already rebuilt. If that handle is only reserved,
        // the instance is still being built, and read rejects it as an instance loop.
        if( identityRegistry.containsKey(identity) )
        {
            if( identityRegistry.isReserved(identity) )
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Action) identityRegistry.get(identity);
        }
        // Stores the empty Action under a reserved slot before any field is read. The final put
        // under the handle from the parcel makes later references to that handle resolve to this
        // object.
        int reservedId = identityRegistry.reserve();
        Action action = new Action();
        identityRegistry.put(reservedId, action);
        action.setEventId(parcel.readString());
        action.setActionTypeId(parcel.readString());
        action.set_id(parcel.readString());
        action.setId(parcel.readString());
        identityRegistry.put(identity, action);
        return action;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final android.os.Parcelable.Creator<Action$$Parcelable> CREATOR = new ParcelCreator(2);

}
