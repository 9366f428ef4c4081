/*
 * Handles a BEACON_STATE request by sending the discovered-beacons list, under the
 * DISCOVERD_BEACONS_STATES response; only refreshRegions sends the BEACON_STATE response itself.
 */
package com.valvazo.android.services.gta.components.GTABeaconComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class BeaconStateAction extends ComponentAction {

    public final GTABeaconComponent component;

    public BeaconStateAction(GTABeaconComponent component) {

        super(component.handler, GTABeaconManager.Request.BEACON_STATE);

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {

        this.component.sendDiscoveredBeacons();
    }
}
