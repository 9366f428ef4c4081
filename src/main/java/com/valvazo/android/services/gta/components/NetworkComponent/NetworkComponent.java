/*
 * Tracks network access as an overall connected flag plus separate Wi-Fi and mobile flags. onStart
 * seeds them from ConnectivityManager. ConnectivityChangeReceiver refreshes them on each
 * broadcast, asks ChangesManager for a sync when access returns, and reports the new state through
 * manager. The two registered actions replay the cached state or open the Wi-Fi picker.
 */
package com.valvazo.android.services.gta.components.NetworkComponent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;

public class NetworkComponent extends BaseServiceComponent {
    /**
     * Not assigned in this class, so it must be set before a broadcast or ConnectionStateAction
     * reaches notifyConnectionChanged.
     */
    public NetworkManager manager;
    public boolean wifiConnected;
    public boolean mobileConnected;
    public boolean connected;
    
    public ConnectivityChangeReceiver connectivityReceiver;

    public NetworkComponent(Context context, Handler handler, String tag) {
        super(context, handler, tag);
    }

    @Override public final void registerActions() {
        addAction2(new ConnectionStateAction(this));
        addAction2(new EnableWifiAction(this));
    }

    @Override public final void onStart() {
        super.onStart();

        updateConnectivity(true);
    }

    @Override public final void onResume() {
        if (connectivityReceiver != null) {
            // The field is cleared after unregistering because Android throws
            // IllegalArgumentException for a receiver that is not registered. This lets a later
            // onResume skip the call.
            context.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    public class ConnectivityChangeReceiver extends BroadcastReceiver {
        @Override public final void onReceive(Context context, Intent intent) {
            final NetworkComponent component = NetworkComponent.this;
            final ConnectivityManager cm = (ConnectivityManager) component.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without a ConnectivityManager the broadcast is dropped, and no flag or listener
            // changes.
            if (cm == null) return;
            final NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            component.connected = (networkInfo != null && networkInfo.isConnectedOrConnecting());
            if (component.connected) {
                // Connected again, fetch pending changes
                new ChangesManager(component.context).requestSync();
            }
            // updateConnectivity(false) recomputes connected from the active network again and
            // then flips only the Wi-Fi and mobile flags that differ.
            component.updateConnectivity(false);
            component.manager.notifyConnectionChanged(component.connected);
        }
    }

    /**
     * With initial true, each matched type's flag is assigned. With false, a flag already equal to
     * the new value is skipped, so either way it ends equal to isConnected(). Type names other
     * than WIFI or MOBILE, compared case-insensitively, are ignored.
     */
    public final void updateConnectivity(boolean initial) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo[] networkInfo = cm.getAllNetworkInfo();

        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            final NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            connected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        }

        for (NetworkInfo i : networkInfo) {
            if (i.getTypeName().equalsIgnoreCase("WIFI")) {
                // This local shadows the connected field, which is set only from the active
                // network above.
                boolean connected = i.isConnected();
                if (initial) {
                    wifiConnected = connected;
                } else if (wifiConnected == connected) {
                    continue;
                } else {
                    wifiConnected = connected;
                }
            } else if (i.getTypeName().equalsIgnoreCase("MOBILE")) {
                boolean connected = i.isConnected();
                if (initial) {
                    mobileConnected = connected;
                } else if (mobileConnected == connected) {
                    continue;
                } else {
                    mobileConnected = connected;
                }
            }
        }
    }
}
