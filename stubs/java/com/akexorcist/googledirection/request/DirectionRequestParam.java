/*
 * Stand-in for the route-directions client library's request parameters (the library is served by
 * no registry). Only the fields the app sets and reads.
 */
package com.akexorcist.googledirection.request;

import com.google.android.gms.maps.model.LatLng;
import java.util.List;

public class DirectionRequestParam {
    /** Origin. */
    public LatLng c;
    /** Destination. */
    public LatLng e;
    /** Mode, departure time, language, units, avoid, transit mode, alternatives: sent as given. */
    public String n;
    public String o;
    public String p;
    public String q;
    public String r;
    public String s;
    public String t;
    /** API key. */
    public String u;
    /** Waypoints, or null for none. */
    public List v;
    /** Whether the waypoints may be reordered. */
    public boolean w;
}
