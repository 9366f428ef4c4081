/*
 * Binds the "GTDOMAIN_CLIENT_LOCATIONS" action to GTAMapComponent: handling its intent rebuilds
 * and resends the client locations, and the intent's contents are never read.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class ClientLocationsAction extends ComponentAction {

    public final GTAMapComponent component;

    public ClientLocationsAction(GTAMapComponent component)
    {
        super(component.handler, "GTDOMAIN_CLIENT_LOCATIONS");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        // The result goes back out as a response under this same action name.
        component.loadClientLocations();
    }
}
