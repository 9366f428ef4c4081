/*
 * Delegates the depot lookup by id unchanged to fetchKeyDepotIfMissing.
 */
package com.valvazo.android.data.repository.keymanagment

internal suspend fun KeyManagementRepositoryImpl.checkIfWeHaveKeyDepotGetIfNot(
    keyDepotId: String,
) {
    fetchKeyDepotIfMissing(keyDepotId)
}
