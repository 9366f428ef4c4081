/*
 * Writes and reads a VerifyPhoneNumberState to and from an Android Parcel, so the verification
 * result can travel in a Bundle. Both directions go through an IdentityCollection. The first time
 * an instance is seen, its new key and its single int state are written; later occurrences write
 * only the key. On reading, each key maps back to one shared instance, and write and read must
 * keep the same field order.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelableCreatorFactory;
import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelProvider;
import org.parceler.IdentityCollection;

public class VerifyPhoneNumberState$$Parcelable
    implements Parcelable, ParcelProvider
{

    private com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest.VerifyPhoneNumberState verifyPhoneNumberState$$0;

    public VerifyPhoneNumberState$$Parcelable(com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest.VerifyPhoneNumberState state) {
        verifyPhoneNumberState$$0 = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(verifyPhoneNumberState$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest.VerifyPhoneNumberState state, Parcel parcel, int flags, IdentityCollection registry) {
        // getKey returns -1 for an instance not yet registered. Any other value means the instance
        // was already written, so only its key goes out.
        int identity = registry.getKey(state)
        ;
        if (identity!= - 1) {
            parcel .writeInt(identity)
            ;
            return;
        }
        parcel .writeInt(registry.put(state))
        ;
        parcel .writeInt(state .getState())
        ;
    }

    @Override
    public VerifyPhoneNumberState getParcel() {
        return verifyPhoneNumberState$$0;
    }

    public static final Creator<VerifyPhoneNumberState$$Parcelable> CREATOR = new ParcelableCreatorFactory(19);

    public static com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest.VerifyPhoneNumberState read(Parcel parcel, IdentityCollection registry) {
        int identity = parcel .readInt();
        // A known key returns the instance built earlier. A key that is still reserved belongs to
        // an instance that is itself mid-read.
        if (registry.containsKey(identity)) {
            if (registry.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (VerifyPhoneNumberState)registry.get(identity);
        }
        // Reserve a key while the object is being read
        int key = registry.reserve();
        VerifyPhoneNumberState verifyPhoneNumberState = new VerifyPhoneNumberState();
        registry.put(key, verifyPhoneNumberState);
        verifyPhoneNumberState .setState(parcel .readInt());
        // Registering the object under the key read from the parcel lets later references to that
        // key resolve to this same object.
        registry.put(identity, verifyPhoneNumberState);
        return verifyPhoneNumberState;
    }

}
