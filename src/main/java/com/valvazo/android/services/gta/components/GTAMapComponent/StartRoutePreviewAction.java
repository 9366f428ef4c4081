/*
 * Moves an active navigation into the running state, records the start time, pushes the state and
 * starts the navigation ticker.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

import unnamed.Clock;
import unnamed.DeadlineTicker;

public final class StartRoutePreviewAction extends ComponentAction {
    public final GTAMapComponent component;

    public StartRoutePreviewAction(GTAMapComponent component) {
        super(component.handler, "map_start_route_preview");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Starts a navigation preview
        NavigationState currentNavigation = component.navigationState;
        // Only the active state is handled; running or preview states are left as they are.
        if (currentNavigation.active) {
            currentNavigation.active = false;
            currentNavigation.showingPreview = false;
            currentNavigation.running = true;
            currentNavigation.startedAt = Clock.now();

            component.pushNavigationState();

            DeadlineTicker navigationListener = component.navigationListener;
            // The alive flag is set before run(), and a call made while the ticker is already
            // alive skips it, so the ticker is not started twice. The stop actions call cancel()
            // on it.
            if (!navigationListener.alive) {
                navigationListener.alive = true;
                navigationListener.run();
            }
        }
    }
}
