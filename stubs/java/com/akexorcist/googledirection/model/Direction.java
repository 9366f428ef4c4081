/*
 * Stand-in for the route-directions client library's response (the library is served by no
 * registry). Holds the status the app reads ("OK", "NOT_FOUND", ...), as Gson reads it from the
 * response, and its routes.
 */
package com.akexorcist.googledirection.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Direction {
    @SerializedName("status")
    public String c;
    @SerializedName("routes")
    public List<Route> routeList;
}
