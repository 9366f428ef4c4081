/*
 * Takes over a container held by someone else: checkOutKeyContainer is called only when it is
 * checked out and not by you.
 */
package com.valvazo.android.ui.features.keymanagement.details

import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import unnamed.KeyContainerViewModel

suspend fun KeyContainerViewModel.claimKeyContainer() {
    if (keyContainer.isCheckedOut() && !keyContainer.isCheckedOutByYou()) {
        (keyRepository as KeyManagementRepositoryImpl).checkOutKeyContainer(keyContainer.id)
    }
}
