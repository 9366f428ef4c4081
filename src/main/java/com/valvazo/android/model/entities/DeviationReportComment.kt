/*
 * DeviationReportComment is a comment on a deviation report, stored as a database row and linked
 * to its report by deviationReportId. It is parcelled on its own or inline inside DeviationReport.
 * createFromParcel must read the fields in the same order that writeToParcel writes them.
 */
package com.valvazo.android.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Date

@DatabaseTable
data class DeviationReportComment(
    @DatabaseField(id = true) val id: String? = null,
    @DatabaseField val createdDate: Date? = null,
    @DatabaseField val modifiedDate: Date? = null,
    @DatabaseField(index = true) val deviationReportId: String? = null,
    @DatabaseField val author: String? = null,
    @DatabaseField val authorUserId: String? = null,
    @DatabaseField val comment: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DeviationReportComment> {
        override fun createFromParcel(parcel: Parcel): DeviationReportComment {
            return DeviationReportComment(
                id = parcel.readString(),
                createdDate = parcel.readSerializable() as Date?,
                modifiedDate = parcel.readSerializable() as Date?,
                deviationReportId = parcel.readString(),
                author = parcel.readString(),
                authorUserId = parcel.readString(),
                comment = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeviationReportComment?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Dates are written as Serializable, so a null date round-trips as null.
        parcel.writeSerializable(createdDate)
        parcel.writeSerializable(modifiedDate)
        parcel.writeString(deviationReportId)
        parcel.writeString(author)
        parcel.writeString(authorUserId)
        parcel.writeString(comment)
    }
}
