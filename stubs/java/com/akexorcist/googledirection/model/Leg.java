/*
 * Stand-in for the route-directions client library's route leg (the library is served by no
 * registry): its steps, as Gson reads them from the response.
 */
package com.akexorcist.googledirection.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Leg {
    @SerializedName("steps")
    public List<Step> stepList;
}
