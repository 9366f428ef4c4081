/*
 * Stand-in for the route-directions client library's coordination (the library is served by no
 * registry). Written in the order the app's parcel creator reads it: c, then e.
 */
package com.akexorcist.googledirection.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Coordination implements Parcelable {
    public double c;
    public double e;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(c);
        dest.writeDouble(e);
    }
}
