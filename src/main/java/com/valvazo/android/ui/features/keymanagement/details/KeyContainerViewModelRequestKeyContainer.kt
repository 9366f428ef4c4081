/*
 * Asks keyContainerRepository to request the container with the given id.
 */
package com.valvazo.android.ui.features.keymanagement.details

import unnamed.KeyContainerViewModel

suspend fun KeyContainerViewModel.requestKeyContainer(keyContainerId: String) {
    keyContainerRepository.requestKeyContainerById(keyContainerId)
}
