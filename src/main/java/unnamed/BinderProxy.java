/*
 * Binder call whose callRemote() passes whatever obtainRequest() returns to sendRequest(), using
 * the binder, descriptor and transaction code fixed at construction.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class BinderProxy extends BaseBinderProxy implements RemoteCall {
    @Override // unnamed.RemoteCall
    public final void callRemote() throws RemoteException {
        sendRequest(obtainRequest());
    }

    public BinderProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
