/*
 * Records a key ring log entry that links a key ring, a physical key and a key container with a
 * type and a timestamp. It hands the entry to keyUseCase as stored change data from a
 * viewModelScope coroutine.
 */
package com.valvazo.android.ui.features.keymanagement.details

import androidx.lifecycle.viewModelScope
import com.valvazo.android.services.Dto
import kotlinx.coroutines.launch
import unnamed.Clock
import unnamed.KeyManagementViewModel2

fun KeyManagementViewModel2.requestLogKeyRing(
    keyRingId: String,
    physicalKeyId: String,
    keyContainerId: String,
    type: String
) {
    viewModelScope.launch {
        // The entry goes to the "key_ring_log" change type without an immediate sync.
        keyUseCase.storeChangeData(
            Dto.KeyRingLog().apply {
                this.keyRingId = keyRingId
                this.physicalKeyId = physicalKeyId
                setKeyContainerId(keyContainerId)
                this.type = type
                // Clock.now is read when the coroutine runs, not when requestLogKeyRing is called.
                this.executedTime = Clock.now
            },
            "key_ring_log",
            false,
        )
    }
}
