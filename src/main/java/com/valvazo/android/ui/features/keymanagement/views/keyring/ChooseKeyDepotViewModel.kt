/*
 * Exposes the key depots as LiveData and fills them on request. requestKeyDepots fetches all
 * depots in viewModelScope and publishes them as a SuccessResult on the repository's depotsFlow.
 * keyDepots keeps only success results from that flow and casts their data to a depot list, so any
 * other result type leaves the last list unchanged.
 */
package com.valvazo.android.ui.features.keymanagement.views.keyring

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvazo.android.model.entities.keymanagement.KeyDepot
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.KeyContainerRequestService
import unnamed.SuccessResult

class ChooseKeyDepotViewModel constructor(
    private val repository: KeyContainerRequestService
): ViewModel()
{
    val keyDepots: LiveData<List<KeyDepot>> = repository.depotsFlow
        .filterIsInstance<SuccessResult<*>>()
        .map { it.data as List<KeyDepot> }
        .asLiveData()

    fun requestKeyDepots()
    {
        viewModelScope.launch {
            val depots = repository.getAllDepots()
            repository.depotsFlow.value = SuccessResult(depots)
        }
    }
}
