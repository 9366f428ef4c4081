/*
 * Returns a navigation that is showing the preview back to active, clears its start time, pushes
 * the state and cancels the navigation ticker.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class StopNavigationAction extends ComponentAction {
    public final GTAMapComponent component;

    public StopNavigationAction(GTAMapComponent component) {
        super(component.handler, "map_stop_navigation");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Stops a active navigation.
        NavigationState currentNavigation = component.navigationState;
        // The check uses showingPreview, the flag that StartNavigationAction sets; in any other
        // state the request is ignored.
        if (currentNavigation.showingPreview) {
            currentNavigation.active = true;
            currentNavigation.showingPreview = false;
            currentNavigation.running = false;
            currentNavigation.startedAt = null;

            component.pushNavigationState();
            component.navigationListener.cancel();
        }
    }
}
