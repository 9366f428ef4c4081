package com.valvazo.android.ui.features.keymanagement.details

import androidx.lifecycle.viewModelScope
import com.valvazo.android.services.Dto
import kotlinx.coroutines.launch
import unnamed.Clock
import unnamed.PhysicalKeyDetailsViewViewModel

/**
 * Records one key ring log entry, stamped with the current clock time when the coroutine runs.
 */
fun PhysicalKeyDetailsViewViewModel.requestLogKeyRing(
    keyRingId: String,
    physicalKeyId: String,
    keyContainerId: String,
    type: String
) {
    viewModelScope.launch {
        // The entry goes to the "key_ring_log" store with the flag false; the keyContainerId
        // argument is never written.
        keyUseCase.logStore.insert(
            Dto.KeyRingLog().apply {
                this.keyRingId = keyRingId
                this.physicalKeyId = physicalKeyId
                this.typeStr = type
                this.executedTime = Clock.now
            },
            "key_ring_log",
            false,
        )
    }
}
