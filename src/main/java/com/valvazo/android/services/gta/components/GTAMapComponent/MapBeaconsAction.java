/*
 * Binds the "map_beacons" action to GTAMapComponent. Handling its intent sends the visible beacons
 * back under that same action name, and the intent's contents are not read.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class MapBeaconsAction extends ComponentAction {

    public final GTAMapComponent component;

    public MapBeaconsAction(GTAMapComponent component)
    {
        super(component.handler, "map_beacons");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        component.pushBeacons();
    }
}
