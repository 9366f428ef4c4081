/*
 * Event data like the key-ring-id event, but carrying the KeyRing itself, which may be null.
 */
package com.valvazo.android.services.support.event.events

import com.valvazo.android.model.entities.keymanagement.KeyRing

data class AskStopFetchingRingData(val workOrderName: String, val workOrderId: String, val isAlarm: Boolean, val keyRing: KeyRing?)
