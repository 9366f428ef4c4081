/*
 * Stops beacon advertising if a transmitter exists, then reports the advertising state either way.
 */
package com.valvazo.android.services.gta.components.GTABeaconComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class StopAdvertisingAction extends ComponentAction {

    public final GTABeaconComponent component;

    public StopAdvertisingAction(GTABeaconComponent component) {

        super(component.handler, GTABeaconManager.Request.STOP_ADVERTISING);

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {

        if (this.component.beaconTransmitter != null) {

            this.component.beaconTransmitter.stopAdvertising();

            this.component.advertising = false;
        }

        // The state is sent even when nothing was running; the last instance id is kept and
        // reported alongside the flag.
        this.component.sendAdvertisingState();
    }
}
