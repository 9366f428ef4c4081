package com.valvazo.android.ui.features.keymanagement.views.keyring

import androidx.lifecycle.asLiveData
import androidx.lifecycle.ViewModel
import unnamed.CoroutineLauncher
import unnamed.DerivedStateUtils
import unnamed.KeyContainerRequestService
import unnamed.NotesMapper
import unnamed.SuccessResult
import unnamed.ViewModelScopes

class ChooseKeyDepotViewModel constructor(
    private val repository: KeyContainerRequestService
): ViewModel()
{
    /**
     * View state is derived from the repository's result flow, so any update to the repository,
     * not only from this view model, reaches observers.
     */
    val keyDepots = DerivedStateUtils.map(
        repository.resultFlow.asLiveData(),
        NotesMapper::toDepotsViewState,
    )

    fun requestKeyDepots()
    {
        // Runs in the view model's scope, so the request is cancelled when the view model is
        // cleared.
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this))
        {
            val depots = repository.getAllDepots()
            repository.update(data = SuccessResult(depots))
        }
    }
}
