package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Wraps a remote delegate; each method is sent as a binder transaction with its own code.
 */
public final class RemoteHandle {
    public final RemoteDelegate _mapView;

    /**
     * Sends code 1 and expects no reply data.
     */
    public final void dispose() {
        try {
            // keeps the RemoteException handler reachable for the compiler
            if(false) {
                throw (RemoteException) null;
            }
            BaseProxy proxy = (RemoteDelegateProxy) this._mapView;
            proxy.transactVoid(proxy.obtainData(), 1);
            return;
        }
        catch(RemoteException remoteException) {
            CollectionUtil.handleRemoteException(remoteException);
            return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is decided by the remote side with code 15, which takes the other delegate and
        // returns a non-zero int for true.
        if(!(obj instanceof RemoteHandle)) {
            return false;
        }

        try {
            RemoteDelegate handle = this._mapView;
            RemoteDelegate otherHandle = ((RemoteHandle) obj)._mapView;
            BaseProxy proxy = (RemoteDelegateProxy) handle;
            Parcel args = proxy.obtainData();
            com.google.android.gms.internal.maps.zzc.zzg(args, otherHandle);
            Parcel reply = proxy.transact(args, 15);
            boolean result = reply.readInt() != 0;
            reply.recycle();
            return result;
        }
        catch(RemoteException remoteException) {
            CollectionUtil.handleRemoteException(remoteException);
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash comes from the remote side with code 16, and falls back to 0 on failure.
        try {
            BaseProxy proxy = (RemoteDelegateProxy) this._mapView;
            Parcel reply = proxy.transact(proxy.obtainData(), 16);
            int result = reply.readInt();
            reply.recycle();
            return result;
        }
        catch(RemoteException remoteException) {
            CollectionUtil.handleRemoteException(remoteException);
            return 0;
        }
    }

    public RemoteHandle(RemoteDelegate mapViewDelegate) {
        super();
        SafeParcelWriter.checkNotNull(mapViewDelegate);
        this._mapView = mapViewDelegate;
    }
}
