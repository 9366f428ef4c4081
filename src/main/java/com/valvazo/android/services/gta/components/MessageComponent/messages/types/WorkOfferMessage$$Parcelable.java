/*
 * Writes a WorkOfferMessage into an Android Parcel and reads it back, with Parceler's
 * IdentityCollection mapping each instance to an int key so repeats within one pass become a bare
 * key. The field order in write (toUser, messageText, expires, fromUser, created, extras, _id,
 * type) is the order read expects. The two must change together.
 */
package com.valvazo.android.services.gta.components.MessageComponent.messages.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelableCreatorFactory;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class WorkOfferMessage$$Parcelable
        implements Parcelable,
        ParcelProvider {
    public static final Parcelable.Creator<WorkOfferMessage$$Parcelable> CREATOR = new ParcelableCreatorFactory(25);

    private WorkOfferMessage workOfferMessage;


    public WorkOfferMessage$$Parcelable(WorkOfferMessage workOfferMessage) {
        this.workOfferMessage = workOfferMessage;
    }

    /**
     * A key the registry already holds as a finished object yields that same object. A merely
     * reserved key means the object is still being built, and that case throws. A new message is
     * registered before its fields are read and is stored again under the parcel's key at the end.
     */
    public static WorkOfferMessage read(Parcel parcel, IdentityCollection registry) {
        int i = parcel.readInt();
        if (registry.containsKey(i)) {
            if (!registry.isReserved(i)) {
                return (WorkOfferMessage) registry.get(i);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        int j = registry.reserve();
        WorkOfferMessage workOfferMessage = new WorkOfferMessage();
        registry.put(j, workOfferMessage);
        workOfferMessage.setToUser(parcel.readString());
        workOfferMessage.setMessageText(parcel.readString());
        workOfferMessage.setExpires((Date) parcel.readSerializable());
        workOfferMessage.setFromUser(parcel.readString());
        workOfferMessage.setCreated((Date) parcel.readSerializable());
        workOfferMessage.setExtras(parcel.readString());
        workOfferMessage.set_id(parcel.readString());
        // The stored type string overrides the "WORKOFFER" value set by the constructor.
        workOfferMessage.setType(parcel.readString());
        registry.put(i, workOfferMessage);
        return workOfferMessage;
    }

    /**
     * A previously registered instance is written as just its key. Otherwise put assigns a new
     * key, which precedes the fields.
     */
    public static void write(WorkOfferMessage workOfferMessage, Parcel parcel, int flags, IdentityCollection registry) {
        int i = registry.getKey(workOfferMessage);
        if (i != -1) {
            parcel.writeInt(i);
            return;
        }
        parcel.writeInt(registry.put(workOfferMessage));
        parcel.writeString(workOfferMessage.getToUser());
        parcel.writeString(workOfferMessage.getMessageText());
        parcel.writeSerializable(workOfferMessage.getExpires());
        parcel.writeString(workOfferMessage.getFromUser());
        parcel.writeSerializable(workOfferMessage.getCreated());
        parcel.writeString(workOfferMessage.getExtras());
        parcel.writeString(workOfferMessage.get_id());
        parcel.writeString(workOfferMessage.getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public WorkOfferMessage getParcel() {
        return this.workOfferMessage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each call starts an empty registry, so identity is only shared inside one write.
        write(this.workOfferMessage, parcel, flags, new IdentityCollection());
    }
}
