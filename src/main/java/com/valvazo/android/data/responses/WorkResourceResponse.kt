/*
 * Holds one worker's shift, identity, last reported location and device details as parsed from
 * JSON by Gson. The SerializedName annotations on the backing fields map five differently spelled
 * JSON keys, such as "workshiftStatus" and "firstname", and every other property is read under its
 * own name.
 */
package com.valvazo.android.data.responses

import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. A missing key
 * then leaves its field null, or leaves batteryLevel at 0. Only _id is a var and can be reassigned
 * after parsing.
 */
data class WorkResourceResponse(
    @field:SerializedName("id")
    var _id: String? = null,

    @field:SerializedName("workshiftStatus")
    val workShiftStatus: String? = null,

    @field:SerializedName("workshiftId")
    val workShiftId: String? = null,

    val plannedStartTime: Date? = null,

    val plannedEndTime: Date? = null,

    val startTime: Date? = null,

    val endTime: Date? = null,

    val workArea: String? = null,

    val employeeNr: String? = null,

    val displayName: String? = null,

    @field:SerializedName("firstname")
    val firstName: String? = null,

    @field:SerializedName("lastname")
    val lastName: String? = null,

    val alias: String? = null,

    val userId: String? = null,

    val region: String? = null,

    val regionId: String? = null,

    val latestPingTime: Date? = null,

    val deviceTime: Date? = null,

    val clientLocationId: String? = null,

    val latestLocationTime: Date? = null,

    val latitude: Double? = null,

    val longitude: Double? = null,

    val latestPositionTime: Date? = null,

    // Last time the device was active
    val latestActivityTime: Date? = null,

    val latestSyncTime: Date? = null,

    val positionAccuracy: String? = null,

    val bearing: String? = null,

    val altitude: String? = null,

    val speed: String? = null,

    val elevation: String? = null,

    val device: String? = null,

    val accessType: String? = null,

    val make: String? = null,

    val model: String? = null,

    val clientLocation: String? = null,

    val workAreaType: String? = null,

    val batteryLevel: Int = 0

)
