/*
 * Carries a PanicAlarmMessage through an Android Parcel. One message is wrapped per instance;
 * writeToParcel hands it with an empty IdentityCollection to the static write, and the static read
 * rebuilds a message from the stream. An int identity opens each record so that a repeated
 * instance in one pass is written once and comes back as the same object. The field order from
 * toUser to type is shared by both methods and must not drift.
 */
package com.valvazo.android.services.gta.components.MessageComponent.messages.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import unnamed.IndexedParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class PanicAlarmMessage$$Parcelable implements Parcelable, ParcelProvider {
    private PanicAlarmMessage panicAlarmMessage$$0;

    public static final Creator<com.valvazo.android.services.gta.components.MessageComponent.messages.types.PanicAlarmMessage$$Parcelable> CREATOR = new IndexedParcelCreator(16);

    public PanicAlarmMessage$$Parcelable(PanicAlarmMessage panicAlarmMessage$$2) {
        panicAlarmMessage$$0 = panicAlarmMessage$$2;
    }

    /**
     * A finished identity found in the map returns the existing object; otherwise a new message is
     * filled from the next eight values.
     */
    public static PanicAlarmMessage read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$0.readInt();
        if (identityMap$$0.containsKey(identity$$0)) {
            // a still reserved identity means the instance refers back to itself while being built
            if (!identityMap$$0.isReserved(identity$$0)) {
                return (PanicAlarmMessage) identityMap$$0.get(identity$$0);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // Reserving before reading fields keeps the object in the map during filling; the stream
        // identity is bound to it afterwards.
        int reservation$$0 = identityMap$$0.reserve();
        PanicAlarmMessage panicAlarmMessage$$1 = new PanicAlarmMessage();
        identityMap$$0.put(reservation$$0, panicAlarmMessage$$1);
        panicAlarmMessage$$1.setToUser(parcel$$0.readString());
        panicAlarmMessage$$1.setMessageText(parcel$$0.readString());
        panicAlarmMessage$$1.setExpires((Date) parcel$$0.readSerializable());
        panicAlarmMessage$$1.setFromUser(parcel$$0.readString());
        panicAlarmMessage$$1.setCreated((Date) parcel$$0.readSerializable());
        panicAlarmMessage$$1.setExtras(parcel$$0.readString());
        panicAlarmMessage$$1.set_id(parcel$$0.readString());
        // The stored type replaces "PANICALARM" from the constructor, so the written string is
        // kept.
        panicAlarmMessage$$1.setType(parcel$$0.readString());
        identityMap$$0.put(identity$$0, panicAlarmMessage$$1);
        return panicAlarmMessage$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // The collection is fresh per call, so identity keys apply only within this write.
        write(panicAlarmMessage$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(PanicAlarmMessage panicAlarmMessage$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        int key$$0 = identityMap$$0.getKey(panicAlarmMessage$$1);
        // Example: a message already written in this pass under key 1 is written again as just 1,
        // and read resolves that 1 to the first object.
        if (key$$0 != -1) {
            // already written once: only its identity goes into the parcel
            parcel$$0.writeInt(key$$0);
            return;
        }
        // Null strings and dates are accepted and read back as null.
        parcel$$0.writeInt(identityMap$$0.put(panicAlarmMessage$$1));
        parcel$$0.writeString(panicAlarmMessage$$1.getToUser());
        parcel$$0.writeString(panicAlarmMessage$$1.getMessageText());
        parcel$$0.writeSerializable(panicAlarmMessage$$1.getExpires());
        parcel$$0.writeString(panicAlarmMessage$$1.getFromUser());
        parcel$$0.writeSerializable(panicAlarmMessage$$1.getCreated());
        parcel$$0.writeString(panicAlarmMessage$$1.getExtras());
        parcel$$0.writeString(panicAlarmMessage$$1.get_id());
        parcel$$0.writeString(panicAlarmMessage$$1.getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PanicAlarmMessage getParcel() {
        return panicAlarmMessage$$0;
    }
}
