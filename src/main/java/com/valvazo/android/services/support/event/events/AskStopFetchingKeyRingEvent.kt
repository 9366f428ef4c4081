/*
 * Event data for a key ring, identified by id, within a work order.
 */
package com.valvazo.android.services.support.event.events

data class AskStopFetchingKeyRingEvent(val workOrderName: String, val workOrderId: String, val isAlarm: Boolean, val keyRingId: String)
