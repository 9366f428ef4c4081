/*
 * Converts an EventPackage to and from an Android Parcel. writeToParcel begins a fresh
 * IdentityCollection for the static write, and read rebuilds the package in the same field order:
 * identity key, category UUID, work area id, name, the id twice as longs, then the event type
 * UUID. Nothing nested is written, so the identity collection only matters when the same package
 * appears more than once in one parcel.
 */
package com.valvazo.android.model.entities;

import android.os.Parcelable;

import unnamed.CreatorFactory;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class EventPackage$$Parcelable
    implements Parcelable, ParcelProvider
{

    private EventPackage eventPackage;
    public final static Creator<EventPackage$$Parcelable> CREATOR = new CreatorFactory(7);


    public EventPackage$$Parcelable(EventPackage eventPackage) {
        this.eventPackage = eventPackage;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(eventPackage, parcel, flags, new IdentityCollection());
    }

    public static void write(EventPackage packageParam, android.os.Parcel parcel, int flags, IdentityCollection identity) {
        int identityParam = identity.getKey(packageParam);
        // Emits just the key when this package was already written to the parcel.
        if (identityParam !=  -1) {
            parcel .writeInt(identityParam);
        } else {
            identityParam = identity.put(packageParam);
            parcel .writeInt(identityParam);
            // UUIDs go through writeSerializable and read casts them back, so the order here and
            // in read must match.
            parcel .writeSerializable(packageParam .getEventCategory());
            parcel .writeString(packageParam .getWorkAreaId());
            parcel .writeString(packageParam .getName());
            // getId and get_id both return the one long field, so it is written twice and read
            // sets it twice with the same value.
            parcel .writeLong(packageParam .getId());
            parcel .writeLong(packageParam .get_id());
            parcel .writeSerializable(packageParam .getEventType());
        }
    }

    @Override
    public EventPackage getParcel() {
        return eventPackage;
    }

    public static EventPackage read(android.os.Parcel parcel, IdentityCollection identity) {
        int identityParam = parcel .readInt();
        if ((identity.containsKey(identityParam))) {
            if ((identity.isReserved(identityParam))) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((EventPackage) identity.get(identityParam));
        } else {
            // Registers the instance under a reserved key before its fields are read, as the other
            // readers do.
            int reservedId = identity.reserve();
            EventPackage eventPackage = new EventPackage();
            identity.put(reservedId, eventPackage);
            eventPackage .setEventCategory(((java.util.UUID) parcel .readSerializable()));
            eventPackage .setWorkAreaId(parcel .readString());
            eventPackage .setName(parcel .readString());
            eventPackage .setId(parcel .readLong());
            eventPackage .set_id(parcel .readLong());
            eventPackage .setEventType(((java.util.UUID) parcel .readSerializable()));
            // Also stored under the key read from the parcel, so a repeated key later returns this
            // instance.
            identity.put(identityParam, eventPackage);
            return eventPackage;
        }
    }

}
