/*
 * Keeps workOrderId as the primary key of an ORMLite table and parcels it as one string.
 * createFromParcel reads back exactly that string, so both sides must change together.
 */
package com.valvazo.android.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable
data class NotifiedOnLocationDeadline(
    @DatabaseField(id = true)
    var workOrderId: String
) : Parcelable {

    constructor() : this("")
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(workOrderId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotifiedOnLocationDeadline> = Creator()
    }

    class Creator : Parcelable.Creator<NotifiedOnLocationDeadline> {

        /**
         * The !! throws if the parcel holds a null string, which writeToParcel cannot produce
         * because workOrderId is non-null.
         */
        override fun createFromParcel(parcel: Parcel) = NotifiedOnLocationDeadline(
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<NotifiedOnLocationDeadline>(size)
    }
}
