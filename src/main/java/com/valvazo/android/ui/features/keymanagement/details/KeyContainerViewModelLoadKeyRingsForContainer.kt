/*
 * Reads the container's key rings from the repository's local database and posts them to
 * keyRingsResult as a SuccessResult.
 */
package com.valvazo.android.ui.features.keymanagement.details

import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyRing
import unnamed.KeyContainerViewModel
import unnamed.SuccessResult

suspend fun KeyContainerViewModel.loadKeyRingsForContainer(keyContainer: KeyContainer) {
    (keyRepository as KeyManagementRepositoryImpl).run {
        val keyRings = localDatabase.getRingsByContainerId(keyContainer.id, false)
        // At run time the cast only checks for a non-null List, not the type of its elements.
        @Suppress("UNCHECKED_CAST")
        keyRingsResult.postValue(SuccessResult(keyRings as List<KeyRing>))
    }
}
