/*
 * Registers a handler for the navigation progress state request whose handleIntent does nothing,
 * so the request is accepted but produces no response and no state change.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class NavigationProgressStateAction extends ComponentAction {
    public final GTAMapComponent component;

    public NavigationProgressStateAction(GTAMapComponent component) {
        super(component.handler, "map_navigation_progress_state");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Nothing is dispatched for this request.
    }
}
