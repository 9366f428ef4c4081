/*
 * Stand-in for the route-directions client library's agency (the library is served by no
 * registry). Written in the order the app's parcel creator reads it: c, then e.
 */
package com.akexorcist.googledirection.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Agency implements Parcelable {
    public String c;
    public String e;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(c);
        dest.writeString(e);
    }
}
