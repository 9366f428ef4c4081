/*
 * Stores one workOrderId per row in an ORMLite table and lets the same record move between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must agree on the single
 * string they handle.
 */
package com.valvazo.android.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable
data class NotifiedCloseToOnLocation(
    @DatabaseField(id = true)
    var workOrderId: String
) : Parcelable {

    /**
     * ORMLite uses this no-argument constructor to create rows before it fills in workOrderId.
     */
    constructor() : this("")
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(workOrderId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotifiedCloseToOnLocation> = Creator()
    }

    class Creator : Parcelable.Creator<NotifiedCloseToOnLocation> {

        override fun createFromParcel(parcel: Parcel) = NotifiedCloseToOnLocation(
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<NotifiedCloseToOnLocation>(size)
    }
}
