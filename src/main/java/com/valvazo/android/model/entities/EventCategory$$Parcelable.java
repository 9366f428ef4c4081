/*
 * Converts an EventCategory to and from an Android Parcel. writeToParcel starts a new
 * IdentityCollection and calls the static write, and read rebuilds a category from a parcel. The
 * record is an identity key followed by the name, the id twice, the event types list and the
 * status, and read consumes them in that same order. Each event type is handed to
 * EventType$$Parcelable along with the same identity collection.
 */
package com.valvazo.android.model.entities;

import android.os.Parcelable;

import unnamed.CreatorFactory;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class EventCategory$$Parcelable
    implements Parcelable, ParcelProvider
{

    private EventCategory eventCategory;
    public final static Creator<EventCategory$$Parcelable> CREATOR = new CreatorFactory(6);


    public EventCategory$$Parcelable(EventCategory eventCategory) {
        this.eventCategory = eventCategory;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(eventCategory, parcel, flags, new IdentityCollection());
    }

    public static void write(EventCategory categoryParam, android.os.Parcel parcel, int flags, IdentityCollection identity) {
        int identityParam = identity.getKey(categoryParam);
        // Only the key is written for a category already in this parcel; -1 means it has not been
        // written yet.
        if (identityParam !=  -1) {
            parcel .writeInt(identityParam);
        } else {
            // The variable is reused to hold the newly assigned key, which goes out ahead of the
            // fields.
            identityParam = identity.put(categoryParam);
            parcel .writeInt(identityParam);
            parcel .writeString(categoryParam .getName());
            parcel .writeString(categoryParam .getId());
            // getId and get_id read the same field, so the id is written twice and set twice on
            // read.
            parcel .writeString(categoryParam .get_id());
            // Null is encoded as -1; getEventTypes never returns null, so an empty list is written
            // as size 0.
            if (categoryParam .getEventTypes() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(categoryParam .getEventTypes().size());
                java.util.Iterator<EventType> iterator = categoryParam .getEventTypes().iterator();
                while (iterator .hasNext()) {
                    EventType$$Parcelable.write(iterator .next(), parcel, flags, identity);
                }
            }
            parcel .writeString(categoryParam .getStatus());
        }
    }

    @Override
    public EventCategory getParcel() {
        return eventCategory;
    }

    public static EventCategory read(android.os.Parcel parcel, IdentityCollection identity) {
        int identityParam = parcel .readInt();
        if ((identity.containsKey(identityParam))) {
            // Fails when the key is reserved but has no finished category to return.
            if ((identity.isReserved(identityParam))) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((EventCategory) identity.get(identityParam));
        } else {
            // The empty category is stored under a reserved key before its fields and nested types
            // are read, so a back-reference met during that read can return this instance.
            int reservedId = identity.reserve();
            EventCategory category = new EventCategory();
            identity.put(reservedId, category);
            category .setName(parcel .readString());
            category .setId(parcel .readString());
            category .set_id(parcel .readString());
            java.util.ArrayList<EventType> eventTypes;
            int eventTypesSize;
            eventTypesSize = parcel .readInt();
            // A negative size restores null; setEventTypes keeps it, but the getter later turns it
            // into an empty list.
            if (eventTypesSize <  0) {
                eventTypes = null;
            } else {
                eventTypes = new java.util.ArrayList<EventType>(eventTypesSize);
                for (int i = 0; i <eventTypesSize; i = (i + 1)) {
                    eventTypes .add(EventType$$Parcelable.read(parcel, identity));
                }
            }
            category .setEventTypes(eventTypes);
            category .setStatus(parcel .readString());
            // Also stored under the key read from the parcel, the key that later back-references
            // carry.
            identity.put(identityParam, category);
            return category;
        }
    }

}
