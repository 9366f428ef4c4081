/*
 * Requests the view model's depot by id, with fromFCM set to false.
 */
package com.valvazo.android.ui.features.keymanagement.list

suspend fun requestKeyDepot(viewModel: ChooseKeyContainerViewModel) {
    viewModel.keyRepositoryUseCase.requestDepotById(viewModel.depotId, fromFCM = false)
}
