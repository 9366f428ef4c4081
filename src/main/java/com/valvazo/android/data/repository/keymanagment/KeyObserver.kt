/*
 * Observer callback that ignores the value it receives and starts a key ring reload on the global
 * coroutine scope.
 */
package com.valvazo.android.data.repository.keymanagment

import kotlinx.coroutines.launch
import unnamed.CoroutineScopes

/**
 * Reloads the key rings of the workshift when the workshift (kind 1) or its work area (kind 0)
 * changes, since both decide which rings belong to it.
 */
class KeyObserver(private val repository: KeyManagementRepositoryImpl, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // launch returns at once, so the observer never waits for the reload to finish.
        CoroutineScopes.global.launch { repository.requestKeyRingsForWorkshift() }
    }
}
