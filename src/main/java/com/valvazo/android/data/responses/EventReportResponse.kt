/*
 * Mutable holder grouping a report's identifiers, coordinates, and lists of notes, events and
 * material usage, typed with nested Dto classes.
 */
package com.valvazo.android.data.responses

import com.valvazo.android.services.Dto

/**
 * All properties are var and default to null, so an empty instance can be created and filled field
 * by field.
 */
data class EventReportResponse(
        var id: String? = null,
        var workOrderId: String? = null,
        var clientLocationId: String? = null,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var notes: List<Dto.EventReportNote>? = null,
        var events: List<Dto.Event>? = null,
        var materials: List<Dto.MaterialUsage>? = null
)
