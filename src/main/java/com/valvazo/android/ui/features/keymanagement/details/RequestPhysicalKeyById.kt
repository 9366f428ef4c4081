/*
 * Looks up one physical key by id and publishes it as a SuccessResult on keyRepository's
 * keyStatusFlow, so collectors of that flow receive the key.
 */
package com.valvazo.android.ui.features.keymanagement.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.KeyManagementViewModel2
import unnamed.SuccessResult

fun KeyManagementViewModel2.requestPhysicalKeyById(id: String) {
    viewModelScope.launch {
        // The lookup result is wrapped as is, and this function has no error branch.
        keyRepository.keyStatusFlow.value =
            SuccessResult(keyRepository.keyDataSource.getPhysicalKeyById(id))
    }
}
