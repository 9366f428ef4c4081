/*
 * When navigation is active, clears every navigation flag and the start time, leaving the state
 * neither active, previewing nor running. It then pushes the state and cancels the ticker.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class StopPreviewAction extends ComponentAction {
    public final GTAMapComponent component;

    public StopPreviewAction(GTAMapComponent component) {
        super(component.handler, "map_stop_preview");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Stops the preview.
        NavigationState currentNavigation = component.navigationState;
        // Unlike StopNavigationAction, active ends as false, so SelectTransportModeAction and the
        // start actions no longer act until something sets it again.
        if (currentNavigation.active) {
            currentNavigation.active = false;
            currentNavigation.showingPreview = false;
            currentNavigation.running = false;
            currentNavigation.startedAt = null;

            component.pushNavigationState();
            component.navigationListener.cancel();
        }
    }
}
