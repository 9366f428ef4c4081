/*
 * Writes an ActionCategory and its list of ActionTypes into a Parcel and reads them back. Each
 * list element is handed to ActionType$$Parcelable with the same IdentityCollection, so an
 * ActionType that appears twice in one parcel is written once and restored as one shared instance.
 * The layout is: handle, name, id, id again, list size or -1, each element, status. read follows
 * that layout step by step.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class ActionCategory$$Parcelable
    implements Parcelable, ParcelProvider
{

    private ActionCategory actionCategory;

    public ActionCategory$$Parcelable(ActionCategory actionCategory)
    {
        this.actionCategory = actionCategory;
    }

    @Override
    public ActionCategory getParcel()
    {
        return actionCategory;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(actionCategory, parcel, flags, new IdentityCollection());
    }

    public static void write(ActionCategory actionCategory, Parcel parcel, int flags, IdentityCollection identityRegistry)
    {
        // Already-registered category: only its handle is emitted, which matches the shortcut read
        // uses to return the existing instance.
        int handle = identityRegistry.getKey(actionCategory);
        if( handle != -1 )
        {
            parcel.writeInt(handle);
            return;
        }
        parcel.writeInt(identityRegistry.put(actionCategory));
        parcel.writeString(actionCategory.getName());
        parcel.writeString(actionCategory.getId());
        parcel.writeString(actionCategory.get_id());
        // A size of -1 marks a null list. On read, any negative size restores null rather than an
        // empty list.
        if( actionCategory.getActionTypes() == null )
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(actionCategory.getActionTypes().size());
            ActionType actionType;
            // Each pass takes next() in the body, and the update clause then writes that element,
            // so elements go out in iterator order. For three types the parcel gets 3 followed by
            // three element records.
            for( java.util.Iterator<ActionType> iterator = actionCategory.getActionTypes().iterator(); iterator.hasNext();
                    ActionType$$Parcelable.write(actionType, parcel, flags, identityRegistry) )
            {
                actionType = iterator.next();
            }

        }
        // Status comes after the list, so read must finish every element before it reads status.
        parcel.writeString(actionCategory.getStatus());
    }

    public static ActionCategory read(Parcel parcel, IdentityCollection identityRegistry)
    {
        int identity = parcel.readInt();
        if( identityRegistry.containsKey(identity) )
        {
            if( identityRegistry.isReserved(identity) )
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ActionCategory) identityRegistry.get(identity);
        }
        // The empty category is stored under a reserved slot before any list element is read. It
        // is registered under the parcel's own handle only at the end.
        int reservedId = identityRegistry.reserve();
        ActionCategory actionCategory = new ActionCategory();
        identityRegistry.put(reservedId, actionCategory);
        actionCategory.setName(parcel.readString());
        actionCategory.setId(parcel.readString());
        actionCategory.set_id(parcel.readString());
        ArrayList actionTypes = new ArrayList();
        // Size from the parcel: negative gives null, zero gives an empty list, and n reads n
        // elements through ActionType$$Parcelable.read using this same registry.
        int size = parcel.readInt();
        if( size < 0 )
            actionTypes = null;
        else
        {
            for( int i = 0; i < size; i++ )
                actionTypes.add(ActionType$$Parcelable.read(parcel, identityRegistry));

        }
        actionCategory.setActionTypes(((java.util.List) (actionTypes)));
        actionCategory.setStatus(parcel.readString());
        // Registering under the parcel's handle makes later references to this handle return this
        // same object.
        identityRegistry.put(identity, actionCategory);
        return actionCategory;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final android.os.Parcelable.Creator<ActionCategory$$Parcelable> CREATOR = new ParcelCreator(3);

}
