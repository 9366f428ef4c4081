/*
 * Carries connection changes as events. notifyConnectionChanged packs the flag into a Bundle sent
 * under EVENT_CONNECTION. onResponse, after BaseManager's handling, unpacks it and calls the
 * listener's onConnectionChanged.
 */
package com.valvazo.android.services.gta.components.NetworkComponent;

import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.services.support.BaseManager;

public class NetworkManager extends BaseManager<NetworkManager.INetwork> {
    public static final String EVENT_CONNECTION = "state_connected";

    public NetworkManager(Context context) {
        super(context, "NetworkManager");
    }

    public void notifyConnectionChanged(boolean connected) {
        final Bundle data = new Bundle();
        data.putBoolean(Extra.CONNECTED, connected);
        sendResponse(data, EVENT_CONNECTION);
    }

    @Override public final void onResponse(Bundle data, String event) {
        super.onResponse(data, event);

        if (event.equals(EVENT_CONNECTION)) {
            // Other events pass through untouched. The inherited listener must be set when this
            // event arrives.
            listener.onConnectionChanged(data.getBoolean(Extra.CONNECTED));
        }
    }

    public interface INetwork {
        void onConnectionChanged(boolean connected);
    }

    public static class Request {
    }

    public static class Extra {
        /**
         * Being private, this key is readable only inside NetworkManager, which both writes and
         * reads it.
         */
        private static final String CONNECTED = "extra_state_connected";
    }
}
