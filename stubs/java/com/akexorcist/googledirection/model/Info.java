/*
 * Stand-in for the route-directions client library's distance or duration (the library is
 * served by no registry): the value in metres or seconds.
 */
package com.akexorcist.googledirection.model;

import com.google.gson.annotations.SerializedName;

public class Info {
    @SerializedName("value")
    public double value;
}
