/*
 * Hands the given container to keyContainerRepository.publishContainerDescription and returns when
 * that suspend call does.
 */
package com.valvazo.android.ui.features.keymanagement.details

import com.valvazo.android.model.entities.keymanagement.KeyContainer
import unnamed.KeyContainerViewModel

suspend fun KeyContainerViewModel.publishKeyContainer(keyContainer: KeyContainer) {
    keyContainerRepository.publishContainerDescription(keyContainer)
}
