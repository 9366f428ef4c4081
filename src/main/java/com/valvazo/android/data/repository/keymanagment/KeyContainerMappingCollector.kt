/*
 * Each incoming value is cast to ResourceResult, mapped with a ContainerLocationMapper bound to
 * the repository, and then forwarded to upstream.
 */
package com.valvazo.android.data.repository.keymanagment

import unnamed.ContainerLocationMapper
import unnamed.Emitter
import unnamed.ResourceResult

class KeyContainerMappingCollector(val upstream: Emitter, val repository: KeyContainerRepositoryImpl): Emitter {
    override suspend fun emit(value: Any?) {
        val mapped = (value as ResourceResult<*>).map(ContainerLocationMapper(repository, 0))

        upstream.emit(mapped)
    }
}
