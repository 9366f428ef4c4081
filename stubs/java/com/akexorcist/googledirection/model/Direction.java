/*
 * Stand-in for the route-directions client library's response (the library is served by no
 * registry). Holds the status the app reads ("OK", "NOT_FOUND", ...), as Gson reads it from the
 * response.
 */
package com.akexorcist.googledirection.model;

import com.google.gson.annotations.SerializedName;

public class Direction {
    @SerializedName("status")
    public String c;
}
