/*
 * Stand-in for the route-directions client library's route (the library is served by no
 * registry): its legs, as Gson reads them from the response.
 */
package com.akexorcist.googledirection.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Route {
    @SerializedName("legs")
    public List<Leg> legList;
}
