/*
 * Answers an ADVERTISING_STATE request on the component's handler by having the component report
 * its advertising flag and current instance id.
 */
package com.valvazo.android.services.gta.components.GTABeaconComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class AdvertisingStateAction extends ComponentAction {

    public final GTABeaconComponent component;

    public AdvertisingStateAction(GTABeaconComponent component) {

        super(component.handler, GTABeaconManager.Request.ADVERTISING_STATE);

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {

        this.component.sendAdvertisingState();
    }
}
