/*
 * Changes the travel mode of the active navigation and restarts navigation to the same
 * destination.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class SelectTransportModeAction extends ComponentAction {
    public final GTAMapComponent component;

    public SelectTransportModeAction(GTAMapComponent component) {
        super(component.handler, "map_select_transport_mode");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        String transportMode = intent.getStringExtra("extra_transport_mode");

        // Atualiza a navegação atual
        NavigationState currentNavigation = component.navigationState;

        // With no active navigation the whole request is ignored, including the mode.
        if (currentNavigation.active) {
            // Only "driving" and "walking" are stored. Any other value, or a missing extra, keeps
            // the old mode but still restarts navigation; for example, "cycling" reruns the route
            // with the previous mode.
            if ("driving".equals(transportMode) || "walking".equals(transportMode)) {
                // Armazena o novo modo de transporte
                currentNavigation.travelMode = transportMode;
            }

            component.startNavigation(currentNavigation.destination);
        }
    }
}
