package com.valvazo.android.ui.features.keymanagement.details

import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent
import java.sql.SQLException
import kotlinx.coroutines.flow.q
import unnamed.ClientLocationCache
import unnamed.KeyLocationsViewModel
import unnamed.SuccessResult
import unnamed.throwRuntime

suspend fun KeyLocationsViewModel.requestClientLocationsForKeyRing(keyRingId: String) {
    locationsState.run {
        val keyLocks = try {
            keyRepository.keyLocks.queryBuilder().where().eq("keyRingId", keyRingId).query()
        } catch (exception: SQLException) {
            // The SQL failure is rethrown as unchecked, so locations are never posted.
            exception.throwRuntime()
            return
        }

        // A null query result counts as no locks.
        for (keyLock in keyLocks.orEmpty()) {
            // The cached location is stored on the lock even when null.
            val clientLocation = ClientLocationCache.getClientLocation(keyLock.clientLocationId).also { keyLock.clientLocation = it }
            val locationId = clientLocation?.parentId
            if (clientLocation != null && locationId != null) {
                // The parent field holds the root above the parent id, set only when both exist.
                keyLock.parentClientLocation = ClientLocationComponent.getRootLocation(locationId)
            }
        }

        (locations as q).g(null, SuccessResult(keyLocks.orEmpty()))
    }
}
