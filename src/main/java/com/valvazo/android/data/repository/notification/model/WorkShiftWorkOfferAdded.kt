/*
 * Mutable data holder carrying only a work offer id, so equality compares just that id.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkShiftWorkOfferAdded(
    var workOfferId: String
)
