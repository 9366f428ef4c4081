/*
 * Parcelable wrapper that writes a LoginState into an Android Parcel and rebuilds it. An
 * IdentityCollection lets an instance seen twice be written once and referenced by id after that.
 * write and read must handle the fields in the same order: timestamp, state code, message.
 */
package com.valvazo.android.services.gta.components.AuthenticationComponent;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ErrorReporter;
import unnamed.ParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class LoginState$$Parcelable implements Parcelable, ParcelProvider {

    private LoginState loginState$$0;

    public LoginState$$Parcelable(LoginState loginState$$2) {
        this.loginState$$0 = loginState$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int i) {
        write(loginState$$0, parcel$$0, i, new IdentityCollection());
    }

    public static void write(LoginState loginState$$1, Parcel parcel$$1, int i, IdentityCollection identityRegistry$$0) {
        // An instance already registered is written as its id alone. A new one is registered, and
        // its id is followed by the three fields.
        int nestedObjectId$$0 = identityRegistry$$0.getKey(loginState$$1);
        if (nestedObjectId$$0 != -1) {
            parcel$$1.writeInt(nestedObjectId$$0);
        } else {
            int identity$$0 = identityRegistry$$0.put(loginState$$1);
            parcel$$1.writeInt(identity$$0);
            parcel$$1.writeLong(loginState$$1.getTimeStamp());
            parcel$$1.writeInt(loginState$$1.getLoginState());
            parcel$$1.writeString(loginState$$1.getMessage());
        }
    }

    public static LoginState read(Parcel parcel$$2, IdentityCollection identityRegistry$$1) {
        int id$$0 = parcel$$2.readInt();
        LoginState loginState$$3;
        // For an unseen id, a local slot is reserved and the new object is registered before its
        // fields are read. It is then registered under the parcel id as well.
        if (!identityRegistry$$1.containsKey(id$$0)) {
            int localIdentity$$0 = identityRegistry$$1.reserve();
            // The constructor's NOT_REQUESTED state and current time are overwritten by the values
            // read next, so the rebuilt timestamp is the one that was written.
            loginState$$3 = new LoginState();
            identityRegistry$$1.put(localIdentity$$0, loginState$$3);
            loginState$$3.setTimeStamp(parcel$$2.readLong());
            loginState$$3.setLoginState(parcel$$2.readInt());
            loginState$$3.setMessage(parcel$$2.readString());
            identityRegistry$$1.put(id$$0, loginState$$3);
            return loginState$$3;
        }
        // An id that is still reserved means the instance is mid-read, which is reported as an
        // instance loop. Otherwise the object read earlier is returned and shared.
        if (identityRegistry$$1.isReserved(id$$0)) {
            ErrorReporter.throwInstanceLoopDetected();
            return null;
        } else {
            return (LoginState) identityRegistry$$1.get(id$$0);
        }
    }

    public static final Parcelable.Creator<LoginState$$Parcelable> CREATOR = new ParcelCreator(3);

    @Override
    public LoginState getParcel() {
        return loginState$$0;
    }
}
