/*
 * Wraps another emitter and maps each incoming ResourceResult with a KeyRingLocationMapper before
 * forwarding it.
 */
package com.valvazo.android.data.repository.keymanagment

import unnamed.Emitter
import unnamed.KeyRingLocationMapper
import unnamed.ResourceResult

class LocationMappingCollector(private val downstream: Emitter, private val owner: KeyManagementRepositoryImpl) : Emitter {
    override suspend fun emit(value: Any?) {
        // The unchecked cast throws for any value that is not a ResourceResult.
        downstream.emit((value as ResourceResult<*>).map(KeyRingLocationMapper(owner, 1)))
    }
}
