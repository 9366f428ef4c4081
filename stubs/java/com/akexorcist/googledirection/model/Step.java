/*
 * Stand-in for the route-directions client library's route step (the library is served by no
 * registry): the instruction text and manoeuvre the navigation screen shows, its length and path.
 */
package com.akexorcist.googledirection.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class Step implements Parcelable {
    @SerializedName("html_instructions")
    public String htmlInstruction;
    @SerializedName("maneuver")
    public String maneuver;
    @SerializedName("distance")
    public Info distance;
    @SerializedName("polyline")
    public RoutePolyline polyline;

    public static final Parcelable.Creator<Step> CREATOR = new Parcelable.Creator<Step>() {
        @Override
        public Step createFromParcel(Parcel source) {
            Step step = new Step();
            step.htmlInstruction = source.readString();
            step.maneuver = source.readString();
            return step;
        }

        @Override
        public Step[] newArray(int size) {
            return new Step[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(htmlInstruction);
        dest.writeString(maneuver);
    }
}
