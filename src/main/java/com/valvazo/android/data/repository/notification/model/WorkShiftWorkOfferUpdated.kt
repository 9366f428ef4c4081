/*
 * Holds a work offer id plus an optional status that defaults to null.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkShiftWorkOfferUpdated(
    var workOfferId: String,
    var status: String? = null
)
