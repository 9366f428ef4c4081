/*
 * Parcels a ChatMessage for Android: a wrapper instance carries one message, writeToParcel passes
 * it with a new IdentityCollection to the static write, and the static read rebuilds it. An int
 * identity leads each record, so a repeated instance within one pass is written once and read back
 * as that same object. The field order, from toUser through type, is shared by read and write and
 * must be changed on both together.
 */
package com.valvazo.android.services.gta.components.MessageComponent.messages.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class ChatMessage$$Parcelable implements Parcelable, ParcelProvider {
    private ChatMessage chatMessage$$0;

    public static final Creator<com.valvazo.android.services.gta.components.MessageComponent.messages.types.ChatMessage$$Parcelable> CREATOR = new ParcelCreator(22);

    public ChatMessage$$Parcelable(ChatMessage chatMessage$$2) {
        chatMessage$$0 = chatMessage$$2;
    }

    /**
     * Each call consumes one identity int and, for an identity not yet seen, the eight values that
     * follow it.
     */
    public static ChatMessage read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$0.readInt();
        if (identityMap$$0.containsKey(identity$$0)) {
            // a still reserved identity means the instance refers back to itself while being built
            if (!identityMap$$0.isReserved(identity$$0)) {
                return (ChatMessage) identityMap$$0.get(identity$$0);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // Reserved first so the object is in the map while its fields are read; the stream
        // identity is recorded once filling ends.
        int reservation$$0 = identityMap$$0.reserve();
        ChatMessage chatMessage$$1 = new ChatMessage();
        identityMap$$0.put(reservation$$0, chatMessage$$1);
        chatMessage$$1.setToUser(parcel$$0.readString());
        chatMessage$$1.setMessageText(parcel$$0.readString());
        chatMessage$$1.setExpires((Date) parcel$$0.readSerializable());
        chatMessage$$1.setFromUser(parcel$$0.readString());
        chatMessage$$1.setCreated((Date) parcel$$0.readSerializable());
        chatMessage$$1.setExtras(parcel$$0.readString());
        chatMessage$$1.set_id(parcel$$0.readString());
        // The stored type replaces "CHAT" from the constructor, so whatever was written is kept.
        chatMessage$$1.setType(parcel$$0.readString());
        identityMap$$0.put(identity$$0, chatMessage$$1);
        return chatMessage$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new collection per call means identity sharing only spans one writeToParcel.
        write(chatMessage$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(ChatMessage chatMessage$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        int key$$0 = identityMap$$0.getKey(chatMessage$$1);
        if (key$$0 != -1) {
            // already written once: only its identity goes into the parcel
            parcel$$0.writeInt(key$$0);
            return;
        }
        parcel$$0.writeInt(identityMap$$0.put(chatMessage$$1));
        // Null strings and dates are accepted here and read back as null.
        parcel$$0.writeString(chatMessage$$1.getToUser());
        parcel$$0.writeString(chatMessage$$1.getMessageText());
        parcel$$0.writeSerializable(chatMessage$$1.getExpires());
        parcel$$0.writeString(chatMessage$$1.getFromUser());
        parcel$$0.writeSerializable(chatMessage$$1.getCreated());
        parcel$$0.writeString(chatMessage$$1.getExtras());
        parcel$$0.writeString(chatMessage$$1.get_id());
        parcel$$0.writeString(chatMessage$$1.getType());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public ChatMessage getParcel() {
        return chatMessage$$0;
    }
}
