/*
 * Bundles one physical key status change; executedTime defaults to Clock.now() at construction.
 */
package com.valvazo.android.data.requests.keyupdate

import java.util.Date

import unnamed.Clock

data class PhysicalKeyStatusUpdateRequest(
        var physicalKeyId : String? = null,
        var status : String? = null,
        var executedTime : Date = Clock.now()
)
