/*
 * Serializes an ActionType into a Parcel and restores it, sharing an IdentityCollection so that
 * repeated instances become handle references. ActionCategory$$Parcelable calls the static write
 * and read for each list element and passes its own registry. writeToParcel creates a new registry
 * when an ActionType is parcelled alone. Field order is handle, name, id, id, category id, status.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class ActionType$$Parcelable
    implements Parcelable, ParcelProvider
{

    private ActionType actionType;

    public ActionType$$Parcelable(ActionType actionType)
    {
        this.actionType = actionType;
    }

    @Override
    public ActionType getParcel()
    {
        return actionType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(actionType, parcel, flags, new IdentityCollection());
    }

    public static void write(ActionType actionType, Parcel parcel, int flags, IdentityCollection identityRegistry)
    {
        // -1 means the instance has not yet been written with this registry; otherwise the handle
        // alone stands for it.
        int handle = identityRegistry.getKey(actionType);
        if( handle != -1 )
        {
            parcel.writeInt(handle);
            return;
        }
        parcel.writeInt(identityRegistry.put(actionType));
        parcel.writeString(actionType.getName());
        // getId and get_id both return _id, so the id occupies two slots; read assigns both back
        // to _id.
        parcel.writeString(actionType.getId());
        parcel.writeString(actionType.get_id());
        parcel.writeString(actionType.getActionCategoryId());
        parcel.writeString(actionType.getStatus());
    }

    public static ActionType read(Parcel parcel, IdentityCollection identityRegistry)
    {
        int identity = parcel.readInt();
        // Known handle: return the rebuilt object. If its slot is still only reserved, read throws
        // ParcelerRuntimeException instead.
        if( identityRegistry.containsKey(identity) )
        {
            if( identityRegistry.isReserved(identity) )
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ActionType) identityRegistry.get(identity);
        }
        // The empty ActionType holds a reserved slot while the five strings are read, then is
        // registered under the parcel's handle.
        int reservedId = identityRegistry.reserve();
        ActionType actionType = new ActionType();
        identityRegistry.put(reservedId, actionType);
        actionType.setName(parcel.readString());
        actionType.setId(parcel.readString());
        actionType.set_id(parcel.readString());
        actionType.setActionCategoryId(parcel.readString());
        actionType.setStatus(parcel.readString());
        identityRegistry.put(identity, actionType);
        return actionType;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final android.os.Parcelable.Creator<ActionType$$Parcelable> CREATOR = new ParcelCreator(4);

}
