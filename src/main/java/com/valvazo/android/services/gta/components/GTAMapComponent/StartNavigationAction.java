/*
 * Moves the shared navigation state from active to showing-preview, stamps its start time and
 * pushes the new state.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

import unnamed.Clock;

public final class StartNavigationAction extends ComponentAction {
    public final GTAMapComponent component;

    public StartNavigationAction(GTAMapComponent component) {
        super(component.handler, "map_start_navigation");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Inicia um novo nagivation
        NavigationState currentNavigation = component.navigationState;
        // Without the active flag nothing changes. StopNavigationAction sets active again from the
        // showing-preview state, so the two actions form a round trip.
        if (currentNavigation.active) {
            currentNavigation.active = false;
            currentNavigation.showingPreview = true;
            currentNavigation.running = false;
            currentNavigation.startedAt = Clock.now();

            component.pushNavigationState();
        }
    }
}
