/*
 * Action keyed "enable_wifi" that opens the system Wi-Fi network picker through the component's
 * context, leaving the choice of network to the user. The incoming intent is not read.
 */
package com.valvazo.android.services.gta.components.NetworkComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class EnableWifiAction extends ComponentAction {
    public final NetworkComponent component;

    public EnableWifiAction(NetworkComponent component) {
        super(component.handler, "enable_wifi");
        this.component = component;
    }

    @Override public final void handleIntent(Intent intent) {
        // Let the user pick a Wi-Fi network
        final Intent settingsIntent = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
        component.context.startActivity(settingsIntent);
    }
}
