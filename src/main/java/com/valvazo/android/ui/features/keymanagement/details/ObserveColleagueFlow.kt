package com.valvazo.android.ui.features.keymanagement.details

/**
 * Observes colleague data.
 */
internal suspend fun KeyRingDetailsViewModel.observeColleagueFlow() {
    // Suspends until the flow completes, so callers should launch this in its own coroutine.
    keyRingDetailsRepository.colleagueFlow
        .collect {
            colleagueState.value = it
        }
}
