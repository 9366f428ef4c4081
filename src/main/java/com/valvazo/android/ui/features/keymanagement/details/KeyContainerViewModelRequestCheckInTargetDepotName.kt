/*
 * Looks up the depot's location name through the repository's data source and posts it to
 * checkInTargetDepotName.
 */
package com.valvazo.android.ui.features.keymanagement.details

import unnamed.KeyContainerViewModel

suspend fun KeyContainerViewModel.requestCheckInTargetDepotName(checkInTargetDepotId: String) {
    checkInTargetDepotName.postValue(keyContainerRepository.dataSource.getDepotLocationName(checkInTargetDepotId))
}
