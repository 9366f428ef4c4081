/*
 * Handles a DISCOVERD_BEACONS_STATES request by having the component query the stored beacons that
 * have a distance and send them back under the response key of the same name.
 */
package com.valvazo.android.services.gta.components.GTABeaconComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class DiscoveredBeaconsAction extends ComponentAction {

    public final GTABeaconComponent component;

    public DiscoveredBeaconsAction(GTABeaconComponent component) {

        super(component.handler, GTABeaconManager.Request.DISCOVERD_BEACONS_STATES);

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {

        this.component.sendDiscoveredBeacons();
    }
}
