/*
 * Asks the key repository to request every key container.
 */
package com.valvazo.android.ui.features.keymanagement.list

suspend fun requestKeyContainers(viewModel: ChooseKeyContainerViewModel) {
    viewModel.keyRepository.requestAllKeyContainers()
}
