/*
 * Persists whether a work order has been notified, with one ORMLite row per workOrderId. The pair
 * is parcelled as a string followed by an int.
 */
package com.valvazo.android.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable
data class WorkOrderNotification(
    @DatabaseField(id = true)
    val workOrderId: String,
    @DatabaseField
    val hasBeenNotified: Boolean
) : Parcelable {

    /**
     * ORMLite uses this default constructor when it creates rows.
     */
    constructor() : this("", false)
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(workOrderId)
        // The flag is written as 1 or 0. createFromParcel reads the string first, then treats any
        // non-zero int as true.
        dest.writeInt(if (hasBeenNotified) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkOrderNotification> = Creator()
    }

    class Creator : Parcelable.Creator<WorkOrderNotification> {
        override fun createFromParcel(parcel: Parcel) = WorkOrderNotification(
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<WorkOrderNotification>(size)
    }
}
