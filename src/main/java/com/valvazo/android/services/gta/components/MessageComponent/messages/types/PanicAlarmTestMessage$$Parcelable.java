/*
 * Packs a PanicAlarmTestMessage into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so that an instance met twice in one pass is written once and afterwards only
 * referred to by its key. write emits an int key and then eight fields in a fixed order, and read
 * must take them in exactly that order. Reordering either side shifts every later field.
 */
package com.valvazo.android.services.gta.components.MessageComponent.messages.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class PanicAlarmTestMessage$$Parcelable
        implements Parcelable,
        ParcelProvider {
    public static final Parcelable.Creator<PanicAlarmTestMessage$$Parcelable> CREATOR = new ParcelCreator(17);

    private PanicAlarmTestMessage panicAlarmTestMessage;


    public PanicAlarmTestMessage$$Parcelable(PanicAlarmTestMessage panicAlarmTestMessage) {
        this.panicAlarmTestMessage = panicAlarmTestMessage;
    }

    /**
     * A known, filled key returns the existing instance. A key that is reserved but not yet filled
     * is reported as an instance loop. Otherwise a slot is reserved and filled with the new, still
     * empty message before any field is read. The finished message is then stored under the key
     * read from the parcel.
     */
    public static PanicAlarmTestMessage read(Parcel parcel, IdentityCollection registry) {
        int i = parcel.readInt();
        if (registry.containsKey(i)) {
            if (!registry.isReserved(i)) {
                return (PanicAlarmTestMessage) registry.get(i);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        int j = registry.reserve();
        PanicAlarmTestMessage panicAlarmTestMessage = new PanicAlarmTestMessage();
        registry.put(j, panicAlarmTestMessage);
        panicAlarmTestMessage.setToUser(parcel.readString());
        panicAlarmTestMessage.setMessageText(parcel.readString());
        panicAlarmTestMessage.setExpires((Date) parcel.readSerializable());
        panicAlarmTestMessage.setFromUser(parcel.readString());
        panicAlarmTestMessage.setCreated((Date) parcel.readSerializable());
        panicAlarmTestMessage.setExtras(parcel.readString());
        panicAlarmTestMessage.set_id(parcel.readString());
        // The type read here replaces the "PANIC_ALARM_TEST" value that the constructor set.
        panicAlarmTestMessage.setType(parcel.readString());
        registry.put(i, panicAlarmTestMessage);
        return panicAlarmTestMessage;
    }

    /**
     * A message already in this registry is written as its key alone. A new one gets a fresh key
     * followed by its fields.
     */
    public static void write(PanicAlarmTestMessage panicAlarmTestMessage, Parcel parcel, int flags, IdentityCollection registry) {
        int i = registry.getKey(panicAlarmTestMessage);
        if (i != -1) {
            parcel.writeInt(i);
            return;
        }
        parcel.writeInt(registry.put(panicAlarmTestMessage));
        parcel.writeString(panicAlarmTestMessage.getToUser());
        parcel.writeString(panicAlarmTestMessage.getMessageText());
        parcel.writeSerializable(panicAlarmTestMessage.getExpires());
        parcel.writeString(panicAlarmTestMessage.getFromUser());
        parcel.writeSerializable(panicAlarmTestMessage.getCreated());
        parcel.writeString(panicAlarmTestMessage.getExtras());
        parcel.writeString(panicAlarmTestMessage.get_id());
        parcel.writeString(panicAlarmTestMessage.getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PanicAlarmTestMessage getParcel() {
        return this.panicAlarmTestMessage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection on each call means shared references are only collapsed within
        // this single write.
        write(this.panicAlarmTestMessage, parcel, flags, new IdentityCollection());
    }
}
