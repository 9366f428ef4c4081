/*
 * Colleague is a database row keyed by userId that can also be passed through a Parcel;
 * writeToParcel and createFromParcel must handle the three fields in the same order: userId, name,
 * workAreaName.
 */
package com.valvazo.android.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable
data class Colleague(
    @DatabaseField(id = true) var userId: String = "",
    @DatabaseField var name: String? = null,
    @DatabaseField var workAreaName: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Colleague> {
        override fun createFromParcel(parcel: Parcel): Colleague {
            return Colleague(
                userId = parcel.readString()!!,
                name = parcel.readString(),
                workAreaName = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Colleague?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(name)
        parcel.writeString(workAreaName)
    }
}
