/*
 * Binder interface, so both calls can fail with RemoteException when the remote side is gone; the
 * service arrives as an IObjectWrapper, not as a typed reference.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** A remote service that reports its API version and hands out its service object. */
public interface ServiceApi extends IInterface {
    int getApiVersion() throws RemoteException;

    IObjectWrapper getService() throws RemoteException;
}
