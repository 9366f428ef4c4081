/*
 * Answers a navigation state request by having the component push its current navigation state;
 * the intent's extras are never read.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class NavigationStateAction extends ComponentAction {
    public final GTAMapComponent component;

    public NavigationStateAction(GTAMapComponent component) {
        super(component.handler, "map_navigation_state");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        component.pushNavigationState();
    }
}
