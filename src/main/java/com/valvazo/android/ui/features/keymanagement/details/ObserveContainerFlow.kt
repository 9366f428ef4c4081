/*
 * Collects work-shift details through a LiveData round trip into workshiftState, then hands each
 * value to KeyDetailsCollector with 1. The call suspends while it collects.
 */
package com.valvazo.android.ui.features.keymanagement.details

import unnamed.KeyDetailsCollector

import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData

/**
 * Observes workshift data.
 */
internal suspend fun KeyRingDetailsViewModel.observeContainerFlow() {
    workShiftRepository.shiftDetailsFlow
        .asLiveData()
        .asFlow()
        .collect {
            workshiftState.value = it
            KeyDetailsCollector(this, 1).emit(it)
        }
}
