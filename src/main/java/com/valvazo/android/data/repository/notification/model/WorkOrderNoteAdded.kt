/*
 * Holds two required string ids and makes them Parcelable; writeToParcel writes them in the same
 * order that the private constructor reads them back.
 */
package com.valvazo.android.data.repository.notification.model

import android.os.Parcel
import android.os.Parcelable

data class WorkOrderNoteAdded(
        var workOrderNoteId: String,
        var userId: String
): Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WorkOrderNoteAdded> = object : Parcelable.Creator<WorkOrderNoteAdded> {
            override fun createFromParcel(source: Parcel): WorkOrderNoteAdded = WorkOrderNoteAdded(source)

            override fun newArray(size: Int): Array<WorkOrderNoteAdded?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the fields in write order; a null string fails the non-null assertion.
     */
    private constructor(parcel: Parcel): this(
            workOrderNoteId = parcel.readString()!!,
            userId = parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.workOrderNoteId)
        dest.writeString(this.userId)
    }

}
