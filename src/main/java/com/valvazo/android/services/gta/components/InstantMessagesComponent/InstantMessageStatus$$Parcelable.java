/*
 * Converts an InstantMessageStatus to an Android Parcel and back. An IdentityCollection gives each
 * object an integer key, so an object reached twice is written in full once and then only as its
 * key. write emits the key. For an object not yet registered it then emits the user-status list,
 * as a length or -1 for null, with each element written by
 * InstantMessageUserStatus$$Parcelable.write, then the unread count and then the total count. read
 * consumes the same fields in exactly that order. The wrapper instance holds one status for
 * writeToParcel and getParcel.
 */
package com.valvazo.android.services.gta.components.InstantMessagesComponent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class InstantMessageStatus$$Parcelable implements Parcelable, ParcelProvider {

    private InstantMessageStatus instantMessageStatus;

    public InstantMessageStatus$$Parcelable(InstantMessageStatus instantMessageStatus) {
        this.instantMessageStatus = instantMessageStatus;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh registry, so identity keys only have meaning inside
        // this one parcel.
        write(instantMessageStatus, parcel, flags, new IdentityCollection());
    }

    public static void write(InstantMessageStatus instantMessageStatus, Parcel parcel, int flags, IdentityCollection identityRegistry) {
        int identity = identityRegistry.getKey(instantMessageStatus);
        // A key other than -1 means this object was already written earlier in the same parcel, so
        // only its key is emitted.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The object is registered and its new key written before any of its fields, so any
            // later reference to it in this parcel is written as the key alone.
            parcel.writeInt(identityRegistry.put(instantMessageStatus));
            if (instantMessageStatus.getUserStatus() == null) {
                // A -1 length marks a null list. It is kept distinct from an empty list, which
                // writes 0 and reads back as an empty ArrayList.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(instantMessageStatus.getUserStatus().size());
                for (InstantMessageUserStatus item : instantMessageStatus.getUserStatus()) {
                    InstantMessageUserStatus$$Parcelable.write(item, parcel, flags, identityRegistry);
                }
            }
            // The unread count comes before the total count; read must call its setters in this
            // same order.
            parcel.writeInt(instantMessageStatus.getTotalUnreadInstantMessages());
            parcel.writeInt(instantMessageStatus.getTotalInstantMessageCount());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<InstantMessageStatus$$Parcelable> CREATOR = new ParcelCreator(20);

    public static InstantMessageStatus read(Parcel parcel, IdentityCollection identityRegistry) {
        int identity = parcel.readInt();
        // A key that is already known was read earlier in this parcel, so the existing instance is
        // returned instead of reading any fields.
        if (identityRegistry.containsKey(identity)) {
            if (!identityRegistry.isReserved(identity)) {
                return (InstantMessageStatus) identityRegistry.get(identity);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            // The empty instance is put under a reserved placeholder key before its fields are
            // read. The key taken from the stream is bound to it only after every field has been
            // read.
            int placeholderId = identityRegistry.reserve();
            InstantMessageStatus instantMessageStatus = new InstantMessageStatus();
            identityRegistry.put(placeholderId, instantMessageStatus);

            List<InstantMessageUserStatus> userStatusList;
            int size = parcel.readInt();
            // Any negative length restores a null list, matching the -1 that write emits for null.
            if (size < 0) {
                userStatusList = null;
            } else {
                userStatusList = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    userStatusList.add(InstantMessageUserStatus$$Parcelable.read(parcel, identityRegistry));
                }
            }
            instantMessageStatus.setUserStatus(userStatusList);
            instantMessageStatus.setTotalUnreadInstantMessages(parcel.readInt());
            instantMessageStatus.setTotalInstantMessageCount(parcel.readInt());

            identityRegistry.put(identity, instantMessageStatus);
            return instantMessageStatus;
        }
    }

    @Override
    public InstantMessageStatus getParcel() {
        return instantMessageStatus;
    }
}
