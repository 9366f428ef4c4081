/*
 * Wraps a zzap delegate so that disposing, equality and hashing are all calls on that delegate. A
 * RemoteException from any of them goes to CollectionUtil.handleRemoteException instead of
 * propagating; after that, equals gives false and hashCode gives 0.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzap;

public final class RemoteHandle {
    public final zzap _mapView;

    public final void dispose() {
        try {
            // keeps the RemoteException handler reachable for the compiler
            if(false) {
                throw (RemoteException) null;
            }
            zzap proxy = this._mapView;
            proxy.zzp();
            return;
        }
        catch(RemoteException remoteException) {
            CollectionUtil.handleRemoteException(remoteException);
            return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if(!(obj instanceof RemoteHandle)) {
            return false;
        }

        try {
            zzap handle = this._mapView;
            zzap otherHandle = ((RemoteHandle) obj)._mapView;
            // Equality is decided by the delegate comparing itself with the other handle's
            // delegate, not by reference.
            boolean result = handle.zzD(otherHandle);
            return result;
        }
        catch(RemoteException remoteException) {
            CollectionUtil.handleRemoteException(remoteException);
            return false;
        }
    }

    @Override
    public final int hashCode() {
        try {
            // The hash comes from the delegate, so it agrees with the delegate-based equals.
            int result = this._mapView.zzh();
            return result;
        }
        catch(RemoteException remoteException) {
            CollectionUtil.handleRemoteException(remoteException);
            return 0;
        }
    }

    public RemoteHandle(zzap mapViewDelegate) {
        super();
        SafeParcelWriter.checkNotNull(mapViewDelegate);
        this._mapView = mapViewDelegate;
    }
}
