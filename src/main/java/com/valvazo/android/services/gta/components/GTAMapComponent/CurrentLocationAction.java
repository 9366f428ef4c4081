/*
 * Binds the "map_current_location_state" action to GTAMapComponent: handling its intent asks the
 * component's location manager for the current location, and the intent itself is not read.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class CurrentLocationAction extends ComponentAction {

    public final GTAMapComponent component;

    public CurrentLocationAction(GTAMapComponent component)
    {
        super(component.handler, "map_current_location_state");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        component.locationManager.requestCurrentLocation();
    }
}
