package com.valvazo.android.services.gta.components.ScanningComponent.handlers

import android.content.Context
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager
import unnamed.AppEnvironment
import unnamed.KeyRepository
import unnamed.SessionStore
import unnamed.WorkResourceRepository

/**
 * Holds the scanning collaborators it is given. The only member besides them is a lazy value that
 * yields an empty lambda, so no scanning is done here.
 */
class KeyContainerScanHandler(
    private val scanner: SessionStore,
    private val appEnvironment: AppEnvironment,
    val keyRepository: KeyRepository,
    private val workResourceRepository: WorkResourceRepository,
    val context: Context,
    val workDataManager: WorkDataManager
) {

    /**
     * The lambda is built on first read and then reused, but it does nothing when run.
     */
    private val lazyValue by lazy { {} }

}
