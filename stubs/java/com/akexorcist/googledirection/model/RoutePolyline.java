/*
 * Stand-in for the route-directions client library's polyline (the library is served by no
 * registry): the encoded points of a step's path.
 */
package com.akexorcist.googledirection.model;

import com.google.gson.annotations.SerializedName;

public class RoutePolyline {
    @SerializedName("points")
    public String rawPolyline;
}
