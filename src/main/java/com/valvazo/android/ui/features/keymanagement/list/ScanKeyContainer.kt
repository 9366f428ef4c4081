/*
 * Looks up a container by its scanned tag and posts it, wrapped in a KeyContainerEvent, to the
 * view model's container list state.
 */
package com.valvazo.android.ui.features.keymanagement.list

import unnamed.KeyContainerEvent

suspend fun scanKeyContainer(
    viewModel: ChooseKeyContainerViewModel,
    containerTag: String
) {
    val container = try {
        viewModel.keyRepository.localStore.getContainerByTag(containerTag)
    } catch (exception: Exception) {
        // A lookup exception yields an event that carries null.
        null
    }

    viewModel.mutableContainerListState.value = KeyContainerEvent(container)
}
