/*
 * Unwraps a NavigationToState from the intent's "extra_navigation_to_state" parcel and starts
 * navigation on the component with it.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.ui.fragments.map.navigation.NavigationToState;

import org.parceler.Parcels;

public final class PreviewNavigateToAction extends ComponentAction {
    public final GTAMapComponent component;

    public PreviewNavigateToAction(GTAMapComponent component) {
        super(component.handler, "map_preview_navigate_to");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        NavigationToState navigationState = (NavigationToState) Parcels.unwrap(intent.getParcelableExtra("extra_navigation_to_state"));

        // A missing state, or a state without a position, is not forwarded; only a log message is
        // written and the navigation state is left untouched.
        if (navigationState != null && navigationState.getPosition() != null) {
            component.startNavigation(navigationState);
        } else {
            component.logMessage("NavigateToRequest:process() Aborting preview. Received null states.");
        }
    }
}
