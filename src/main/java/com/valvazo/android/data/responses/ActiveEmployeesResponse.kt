/*
 * Holds one employee record with work contact, area and shift details, where every field is
 * nullable and starts as null.
 */
package com.valvazo.android.data.responses

import java.util.Date

/**
 * The startTime/endTime and actualStartTime/actualEndTime pairs are independent fields, and
 * nothing here checks their order.
 */
data class ActiveEmployeesResponse(

    var id: String? = null,
    var alias: String? = null,
    var firstname: String? = null,
    var lastname: String? = null,
    var workPhone: String? = null,
    var workEmail: String? = null,
    var workAreaId: String? = null,
    var workareaName: String? = null,
    var workShiftId: String? = null,
    var workShiftStatus: String? = null,
    var startTime: Date? = null,
    var endTime: Date? = null,
    var actualStartTime: Date? = null,
    var actualEndTime: Date? = null,
    var expireDate: Date? = null
)
