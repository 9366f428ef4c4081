/*
 * Mutable navigation state that GTAMapComponent fills and sends as JSON, with its public fields as
 * the payload.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import com.akexorcist.googledirection.model.Direction;
import com.valvazo.android.ui.fragments.map.current_location.CurrentLocationState;
import com.valvazo.android.ui.fragments.map.navigation.NavigationToState;

import java.util.Date;

public class NavigationState {

    /**
     * Used as the travel mode of each directions request; it defaults to "driving".
     */
    public String        travelMode    = "driving";
    public boolean       running;
    public boolean       active        = false;
    public boolean       showingPreview = false;
    /**
     * pushNavigationState resets this after sending.
     */
    public boolean       dirty;
    public Direction     direction     = null;
    public CurrentLocationState startLocationState = null;
    public NavigationToState    destination        = null;
    public Date          startedAt     = null;
}
