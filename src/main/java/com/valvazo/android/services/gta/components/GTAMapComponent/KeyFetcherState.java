/*
 * Holds a position plus untyped step and depot lists; GTAMapManager decodes lists of these from
 * JSON.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class KeyFetcherState {
    public LatLng position;
    public List steps;
    public ArrayList depots;

}
