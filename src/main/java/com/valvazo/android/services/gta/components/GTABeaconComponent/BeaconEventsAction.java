/*
 * Answers a BEACON_EVENTS request by wrapping the component's beaconEvents list with Parceler and
 * sending it through GTABeaconManager, whose onResponse unwraps it for the listener's
 * onBeaconEvents.
 */
package com.valvazo.android.services.gta.components.GTABeaconComponent;

import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.services.gta.components.ComponentAction;

import org.parceler.Parcels;

public final class BeaconEventsAction extends ComponentAction {

    public final GTABeaconComponent component;

    public BeaconEventsAction(GTABeaconComponent component) {

        super(component.handler, GTABeaconManager.Request.BEACON_EVENTS);

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {

        Bundle bundle = new Bundle();
        // The list is wrapped when the request arrives, so the reply holds whatever the component
        // has at that moment; onStop clears it.
        bundle.putParcelable(GTABeaconManager.Extra.BEACON_EVENTS, Parcels.wrap(this.component.beaconEvents));

        this.component.beaconsManager.sendResponse(bundle, GTABeaconManager.Response.BEACON_EVENTS);
    }
}
