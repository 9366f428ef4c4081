/*
 * Subclasses build a call with newParcel, write their arguments, and pass the parcel to transact
 * with their transaction code.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: each call is one parcel that starts with the interface
 * descriptor, sent by transaction code, with the reply read after the remote exception check.
 */
public class ProxyBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int flags;

    public ProxyBase(IBinder remote, String descriptor, int flags) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.flags = flags;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public final Parcel newParcel() {
        Parcel parcel = Parcel.obtain();
        // The interface token comes first so the receiving stub can check that the caller speaks
        // its interface.
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    /** Sends data under code and returns the reply; data is recycled, the caller recycles the reply. */
    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a two-way call that blocks until the reply is written.
            this.remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // data is recycled on every path, so the caller must not touch it after transact.
            data.recycle();
        }
    }
}
