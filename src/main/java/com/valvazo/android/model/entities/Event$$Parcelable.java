/*
 * Converts an Event to and from an Android Parcel. writeToParcel starts a fresh IdentityCollection
 * and passes it to the static write, while read rebuilds an Event using the caller's collection.
 * Both follow one record layout: an identity key, then the fields in a fixed order, with nested
 * actions handed to Action$$Parcelable along with the same collection. read must consume values in
 * exactly the order write produced them, or every later field is misread.
 */
package com.valvazo.android.model.entities;

import android.os.Parcelable;

import unnamed.CreatorFactory;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class Event$$Parcelable
    implements Parcelable, ParcelProvider

{

    /**
     * The wrapped entity; getParcel returns it unchanged and writeToParcel serializes it.
     */
    private Event event;
    public final static android.os.Parcelable.Creator<Event$$Parcelable> CREATOR = new CreatorFactory(5);


    public Event$$Parcelable(Event event) {
        this.event = event;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Each top-level write gets its own identity table, so keys only have meaning within this
        // one parcel.
        write(event, parcel, flags, new IdentityCollection());
    }

    public static void write(Event eventParam, android.os.Parcel parcel, int flags, IdentityCollection identity) {
        // getKey yields -1 for an object not yet written to this parcel; any other value means
        // only the key is emitted, as a back-reference.
        int identityParam = identity.getKey(eventParam);
        if (identityParam!= -1) {
            parcel.writeInt(identityParam);
        } else {
            // A new object gets its key first and all fields follow it; read depends on this
            // key-then-fields layout.
            int assignedId = identity.put(eventParam);
            parcel.writeInt(assignedId);
            parcel.writeString(eventParam.getEventTypeId());
            // Lists are written as -1 for null, or as their size followed by each element. Event's
            // lazy getter never returns null, so an empty list is written here as 0.
            if (eventParam.getRemovedActionsIds() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(eventParam.getRemovedActionsIds().size());
                java.util.Iterator<String> iterator = eventParam.getRemovedActionsIds().iterator();
                while (iterator.hasNext()) {
                    parcel.writeString(iterator.next());
                }
            }
            // getId and get_id both return _id, and getWorkOrderId returns the report id, so each
            // value is written twice; read sets them back in the same order.
            parcel.writeString(eventParam.getId());
            parcel.writeString(eventParam.get_id());
            parcel.writeString(eventParam.getWorkOrderId());
            parcel.writeString(eventParam.getEventReportId());
            if (eventParam.getActions() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(eventParam.getActions().size());
                java.util.Iterator<com.valvazo.android.model.entities.Action> actionIterator = eventParam.getActions().iterator();
                while (actionIterator .hasNext()) {
                    // Shares this parcel's identity table with Action$$Parcelable rather than
                    // starting a new one.
                    Action$$Parcelable.write(actionIterator .next(), parcel, flags, identity);
                }
            }
            parcel.writeSerializable(eventParam.getOccurredDate());
        }
    }

    @Override
    public Event getParcel() {
        return event;
    }

    public static Event read(android.os.Parcel parcel, IdentityCollection identity) {
        // The first int is the key that write emitted; a key already present in the table is a
        // back-reference.
        int identityParam = parcel.readInt();
        if ((identity.containsKey(identityParam))) {
            // A key that is reserved but has no finished object cannot be returned, so reading
            // stops with an exception.
            if ((identity.isReserved(identityParam))) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Event) identity.get(identityParam));
        } else {
            // The empty Event is stored before any field is read, so a back-reference to it met
            // while reading its actions can return this instance.
            int reservedId = identity.reserve();
            Event event = new Event();
            identity.put(reservedId, event);
            event.setEventTypeId(parcel.readString());
            java.util.ArrayList<String> removedActionsIds;
            int list;
            list = parcel.readInt();
            // A negative size is the null marker: -1 gives null, while 0 gives an empty list.
            if (list < 0) {
                removedActionsIds = null;
            } else {
                removedActionsIds = new java.util.ArrayList<String>(list);
                for (int i = 0; i<list; i = (i + 1)) {
                    removedActionsIds.add(parcel.readString());
                }
            }
            event.setRemovedActionsIds(removedActionsIds);
            event.setId(parcel.readString());
            event.set_id(parcel.readString());
            event.setWorkOrderId(parcel.readString());
            event.setEventReportId(parcel.readString());
            java.util.ArrayList<com.valvazo.android.model.entities.Action> actions;
            int actionsSize;
            actionsSize = parcel.readInt();
            if (actionsSize < 0) {
                actions = null;
            } else {
                actions = new java.util.ArrayList<com.valvazo.android.model.entities.Action>(actionsSize);
                for (int j = 0; j <actionsSize; j = (j + 1)) {
                    actions.add(Action$$Parcelable.read(parcel, identity));
                }
            }
            event.setActions(actions);
            // The date comes back as a Serializable and is cast to Date, matching the
            // writeSerializable call in write.
            event.setOccurredDate(((java.util.Date) parcel.readSerializable()));
            // The finished event is also stored under the key read from the parcel, so later
            // back-references with that key return it.
            identity.put(identityParam, event);
            return event;
        }
    }

}
