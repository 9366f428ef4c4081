/*
 * DeviationReport is one report stored as a database row, with its comments carried alongside, and
 * it can also be passed through a Parcel. writeToParcel and createFromParcel must agree field for
 * field: strings and dates in the same order, a two-int encoding for the nullable isResolved flag,
 * and a count followed by the comments themselves. The status and topic strings are matched
 * against the DeviationReportStatus and DeviationReportTopic constant names to choose a colour
 * resource and an icon name for display.
 */
package com.valvazo.android.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.valvazo.android.R
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Date

@DatabaseTable
data class DeviationReport(
    @DatabaseField(id = true) val id: String? = null,
    @DatabaseField val submittedTime: Date? = null,
    @DatabaseField val modifiedDate: Date? = null,
    @DatabaseField val resolvedTime: Date? = null,
    @DatabaseField val assignedTo: String? = null,
    @DatabaseField val resolvedBy: String? = null,
    @DatabaseField val topic: String? = null,
    @DatabaseField val title: String? = null,
    @DatabaseField val description: String? = null,
    @DatabaseField val isResolved: Boolean? = null,
    @DatabaseField val status: String? = null,
    var comments: List<DeviationReportComment> = emptyList(),
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DeviationReport> {
        override fun createFromParcel(parcel: Parcel): DeviationReport {
            return DeviationReport(
                id = parcel.readString(),
                submittedTime = parcel.readSerializable() as Date?,
                modifiedDate = parcel.readSerializable() as Date?,
                resolvedTime = parcel.readSerializable() as Date?,
                assignedTo = parcel.readString(),
                resolvedBy = parcel.readString(),
                topic = parcel.readString(),
                title = parcel.readString(),
                description = parcel.readString(),
                // A leading 0 marks a null value; otherwise the flag itself follows
                isResolved = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                status = parcel.readString(),
                comments = List(parcel.readInt()) {
                    DeviationReportComment.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<out DeviationReport?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Maps status to a colour resource by exact, case-sensitive match on the enum constant name.
     * For example, "InProgress" gives state_blue, Closed and NoAction both give state_green, and a
     * null status or "inprogress" gives null.
     */
    fun getStatusColor(): Int? {
        val enum = DeviationReportStatus.entries.firstOrNull {
            it.name == status
        }

        return when (enum) {
            DeviationReportStatus.Submitted -> R.color.state_yellow
            DeviationReportStatus.InProgress -> R.color.state_blue
            DeviationReportStatus.Closed,
            DeviationReportStatus.NoAction -> R.color.state_green
            else -> null
        }
    }

    /**
     * Chooses an icon name by exact match of topic on a DeviationReportTopic name. For example,
     * "Patrol" gives "mobile_patrol" and "Location" gives "client_location"; a null or
     * unrecognised topic gives null.
     */
    fun getTopicIconName(): String? {
        val enum = DeviationReportTopic.entries.firstOrNull {
            it.name == topic
        }

        return when (enum) {
            DeviationReportTopic.Alarm -> "alarm"
            DeviationReportTopic.Beacon -> "beacon"
            DeviationReportTopic.Key -> "key"
            DeviationReportTopic.KeyRing -> "key_ring"
            DeviationReportTopic.Task -> "task"
            DeviationReportTopic.Patrol -> "mobile_patrol"
            DeviationReportTopic.Static -> "static"
            DeviationReportTopic.Location -> "client_location"
            DeviationReportTopic.WorkArea -> "work_area"
            DeviationReportTopic.Employee -> "employee"
            else -> null
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeSerializable(submittedTime)
        parcel.writeSerializable(modifiedDate)
        parcel.writeSerializable(resolvedTime)
        parcel.writeString(assignedTo)
        parcel.writeString(resolvedBy)
        parcel.writeString(topic)
        parcel.writeString(title)
        parcel.writeString(description)
        // The let block writes the marker 1 before the outer writeInt writes the flag, so true is
        // stored as 1 then 1, false as 1 then 0, and null as a single 0.
        parcel.writeInt(isResolved?.let {
            parcel.writeInt(1)
            if (it) 1 else 0
        } ?: 0)
        parcel.writeString(status)
        // The length goes first so the reader knows how many comments to decode; each comment
        // writes its own fields inline.
        parcel.writeInt(comments.size)
        comments.forEach {
            it.writeToParcel(parcel, flags)
        }
    }
}
