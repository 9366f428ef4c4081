package com.valvazo.android.ui.features.keymanagement.details

import unnamed.KeyDetailsCollector

/**
 * Observes colleague data.
 */
internal suspend fun KeyRingDetailsViewModel.observeColleagueFlow() {
    // Suspends until the flow completes, so callers should launch this in its own coroutine.
    keyRingDetailsRepository.colleagueFlow
        .collect {
            colleagueState.value = it
            // The holder's name and work area go to the status fields.
            KeyDetailsCollector(this, 0).emit(it)
        }
}
