/*
 * Loads the key locks of one key ring and attaches each lock's client location and that location's
 * root, then sets the locks on locations.
 */
package com.valvazo.android.ui.features.keymanagement.details

import com.valvazo.android.model.entities.keymanagement.KeyLock
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent
import java.sql.SQLException
import unnamed.ClientLocationCache
import unnamed.KeyManagementViewModel
import unnamed.SuccessResult

suspend fun KeyManagementViewModel.requestClientLocationsForKeyRing(keyRingId: String) {
    val keyLocks = try {
        @Suppress("UNCHECKED_CAST")
        keyRepository.keyLocks.queryBuilder().where().eq("keyRingId", keyRingId).query() as List<KeyLock>?
    } catch (exception: SQLException) {
        // SQL errors are rethrown unchecked, so the caller sees a RuntimeException.
        throw RuntimeException(exception)
    }

    for (keyLock in keyLocks.orEmpty()) {
        val clientLocation = ClientLocationCache.findById(keyLock.clientLocationId).also { keyLock.clientLocation = it }
        val locationId = clientLocation?.parentId
        // Only a cached location with a parent gets a root lookup; otherwise parentClientLocation
        // is left untouched.
        if (clientLocation != null && locationId != null) {
            keyLock.parentClientLocation = ClientLocationComponent.getRootLocation(locationId)
        }
    }

    // A null query result is published as an empty list.
    locations.value = SuccessResult(keyLocks.orEmpty())
}
