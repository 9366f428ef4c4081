/*
 * Runs one of two deferred messaging jobs, chosen by mode. Mode 0 acts only when messaging.f.m()
 * is true. It then asks the instance-id adapter's delegate to refresh, or, when there is no source
 * and messaging.k accepts messaging.f(), calls messaging.j(0L) unless the j flag is already set.
 * Any other mode, on API 29 and newer, sends the proxy_retention value to the service when the
 * stored preference is missing or differs. It then calls messaging.g() when messaging.i() is true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public final class FirebaseMessagingTask implements Runnable {

    public final int mode;

    public final FirebaseMessaging messaging;

    public FirebaseMessagingTask(final FirebaseMessaging messaging,
    final int mode
    ) {
        this.mode = mode;
        this.messaging = messaging;
    }

    @Override
    public final void run() {
        switch(mode)
        {
        case 0:
            if (messaging.f.m()) {
                InstanceIdSource idSource = messaging.b;
                if (idSource != null) {
                    ((InstanceIdAdapter) idSource).delegate.requestRefresh();
                } else if (messaging.k(messaging.f())) {
                    // The j flag is read and j(0L) is called under the messaging lock, so
                    // concurrent tasks see one consistent flag.
                    synchronized (messaging) {
                        if (!messaging.j) {
                            messaging.j(0L);
                        }
                    }
                }
            }
            return;
        default: {
            Context context = messaging.c;
            ThemeColors.prepare(context);
            MessagingRpc rpc = messaging.d;
            boolean i = messaging.i();
            if (Build.VERSION.SDK_INT >= 29) {
                SharedPreferences sharedPreferences = qv2.n(context);
                // The request is sent only when the stored value is missing or differs from
                // messaging.i(), so repeated runs with an unchanged setting send nothing.
                if (!sharedPreferences.contains("proxy_retention") || sharedPreferences.getBoolean("proxy_retention", false) != i) {
                    RpcClient client = (RpcClient) rpc.rpc;
                    PendingTask task;
                    // Services below version code 241100000 get a task already failed with
                    // SERVICE_NOT_AVAILABLE instead of a request.
                    if (client.metadata.getVersionCode() >= 241100000) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("proxy_retention", i);
                        MessengerClient messenger = MessengerClient.getInstance(client.context);
                        int requestId;
                        synchronized (messenger) {
                            // Request ids are taken under the messenger lock, so concurrent
                            // senders get distinct ids.
                            requestId = messenger.nextRequestId++;
                        }
                        task = messenger.send(new MessengerRequest(requestId, 4, bundle, 0));
                    } else {
                        task = TaskFactory.forException(new IOException("SERVICE_NOT_AVAILABLE"));
                    }
                    task.addOnSuccessListener(new DirectExecutor(), new ProxyRetentionListener(i, context));
                }
            }
            if (messaging.i()) {
                messaging.g();
            }
            return;
        }
        }
    }
}
