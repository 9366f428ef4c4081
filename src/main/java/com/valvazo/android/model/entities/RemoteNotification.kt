/*
 * Holds a received notification as an ORMLite row keyed by id and as a Parcelable. The parcel
 * order is id, title, arrivedDate, content, which differs from the constructor order.
 * createFromParcel therefore reads all four values first and then passes them to the constructor
 * by position. equals stays the data-class default over the four properties, while hashCode and
 * toString are written out by hand.
 */
package com.valvazo.android.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Date

@DatabaseTable
data class RemoteNotification(
    @DatabaseField(id = true)
    var id: String?,
    @DatabaseField
    var title: String?,
    @DatabaseField
    var content: String?,
    @DatabaseField
    var arrivedDate: Date?
) : Parcelable {

    /**
     * ORMLite calls this all-null constructor before it fills in the columns.
     */
    constructor() : this(null, null, null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // writeSerializable accepts a null Date, so a missing arrivedDate comes back as null after
        // the round trip.
        parcel.writeSerializable(arrivedDate)
        parcel.writeString(content)
    }

    override fun describeContents() = 0

    // Hashes and prints the fields in column order (arrivedDate before content), not constructor order.
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (arrivedDate?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteNotification(id=$id, title=$title, arrivedDate=$arrivedDate, content=$content)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteNotification> = Creator()
    }

    class Creator : Parcelable.Creator<RemoteNotification> {

        override fun createFromParcel(parcel: Parcel): RemoteNotification {
            val id = parcel.readString()
            val title = parcel.readString()
            val arrivedDate = parcel.readSerializable() as Date?
            val content = parcel.readString()
            return RemoteNotification(id, title, content, arrivedDate)
        }

        override fun newArray(size: Int) = arrayOfNulls<RemoteNotification>(size)
    }
}
