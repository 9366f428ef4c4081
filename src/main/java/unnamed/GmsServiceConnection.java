/*
 * Turns Android's bind callbacks for the broker service into messages on the owning
 * ServiceClient's handler. On connect, a null binder posts a failure message carrying the current
 * attempt count: type 5 with the retry flag set when the client state is 3, otherwise type 4. A
 * real binder is stored as client.service under binderLock before message 7 with this connection's
 * requestId is posted. A disconnect clears the service the same way and posts message 6.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {
    public final int requestId;
    public final ServiceClient manager;

    public GmsServiceConnection(ServiceClient client, int requestId) {
        this.manager = client;
        this.requestId = requestId;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        ServiceClient client = this.manager;
        if (service == null) {
            int state;
            synchronized (client.stateLock) {
                state = client.state;
            }
            int messageType;
            if (state == 3) {
                client.retryOnDisconnect = true;
                messageType = 5;
            } else {
                messageType = 4;
            }
            Handler handler = client.handler;
            handler.sendMessage(handler.obtainMessage(messageType, client.connectionAttempts.get(), 16));
            return;
        }
        synchronized (client.binderLock) {
            ServiceClient mgr = this.manager;
            // Reuses the in-process object when the binder is local and already a
            // GmsServiceBrokerStub; otherwise the binder is wrapped in a new stub.
            IInterface local = service.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            GmsServiceBrokerStub stub = (local != null && (local instanceof GmsServiceBrokerStub))
                    ? (GmsServiceBrokerStub) local
                    : new GmsServiceBrokerStub(service);
            mgr.service = stub;
        }
        ServiceClient mgr = this.manager;
        int reqId = this.requestId;
        // The stub is stored and the lock released before message 7 is posted, so the service is
        // already set when the handler gets the message.
        ConnectionResultCallback callback = new ConnectionResultCallback(mgr, 0, null);
        Handler h = mgr.handler;
        h.sendMessage(h.obtainMessage(7, reqId, -1, callback));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ServiceClient client;
        // Cleared under the same binderLock used when the service is set, so setting and clearing
        // cannot interleave.
        synchronized (this.manager.binderLock) {
            client = this.manager;
            client.service = null;
        }
        int reqId = this.requestId;
        Handler h = client.handler;
        h.sendMessage(h.obtainMessage(6, reqId, 1));
    }
}
