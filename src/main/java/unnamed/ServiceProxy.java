/*
 * Calls a remote binder service through the shared proxy base: each method builds a request
 * parcel, sends it with a fixed transaction code, reads one value from the reply and recycles the
 * reply parcel before returning.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ServiceProxy extends ProxyBase implements ServiceApi {

    public ServiceProxy(IBinder binder, String localizedTitle, int loadRetry) {
        super(binder, localizedTitle, loadRetry);
    }

    @Override
    public final int getApiVersion() throws RemoteException {
        Parcel parcel = this.newParcel();
        // Transaction code 2 returns the API version as a single int.
        Parcel parcelHolder = this.transact(parcel, 2);
        int apiVersion = parcelHolder.readInt();
        parcelHolder.recycle();
        return apiVersion;
    }

    @Override
    public final IObjectWrapper getService() throws RemoteException {
        Parcel parcel = this.newParcel();
        Parcel parcelHolder = this.transact(parcel, 1);
        // The reply's strong binder is turned into an object wrapper; code 1 selects this call.
        IObjectWrapper service = IObjectWrapper.Stub.asInterface(parcelHolder.readStrongBinder());
        parcelHolder.recycle();

        return service;
    }
}
