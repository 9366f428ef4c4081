/*
 * Mutable work spec search criteria. Every field is nullable and defaults to null, so a caller can
 * build an empty instance and set only the filters it needs.
 */
package com.valvazo.android.data.requests

import java.util.Date

data class FindWorkSpecsRequest(
    var workSpecId: String? = null,
    var workFlowSchemeId: String? = null,
    var workAreaId: String? = null,
    var startTime: Date? = null,
    var endTime: Date? = null,
    var clientContractId: String? = null,
    var clientId: String? = null,
    var search: String? = null,
    var workShiftId: String? = null,
    var name: String? = null,
    var task: String? = null,
    var clientLocationId: String? = null,
    var optional: Boolean? = null,
    var template: Boolean? = null
)
