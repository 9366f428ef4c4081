/*
 * Undoes StartRoutePreviewAction by returning a running navigation to active with no start time.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class StopRoutePreviewAction extends ComponentAction {
    public final GTAMapComponent component;

    public StopRoutePreviewAction(GTAMapComponent component) {
        super(component.handler, "map_stop_route_preview");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Stops the route preview.
        NavigationState currentNavigation = component.navigationState;
        // Only a running state is handled. The ticker is cancelled before the flags change,
        // whereas the other stop actions cancel it after pushing the state.
        if (currentNavigation.running) {
            component.navigationListener.cancel();

            currentNavigation.active = true;
            currentNavigation.showingPreview = false;
            currentNavigation.running = false;
            currentNavigation.startedAt = null;

            component.pushNavigationState();
        }
    }
}
