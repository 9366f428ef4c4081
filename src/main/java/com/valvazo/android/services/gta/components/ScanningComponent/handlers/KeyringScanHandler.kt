package com.valvazo.android.services.gta.components.ScanningComponent.handlers

import android.content.Context
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager
import unnamed.AppEnvironment
import unnamed.KeyRepository
import unnamed.ScanResultFactory
import unnamed.ColleagueLookup
import unnamed.WorkResourceRepository

/**
 * Takes the same collaborators as KeyContainerScanHandler, and holds the scan result builder the
 * receiver uses for key rings.
 */
class KeyringScanHandler(
    private val scanner: ColleagueLookup,
    private val appEnvironment: AppEnvironment,
    val keyRepository: KeyRepository,
    private val workResourceRepository: WorkResourceRepository,
    val context: Context,
    val workDataManager: WorkDataManager
) {

    /**
     * Builds the scan result for the receiver; made on first use and then reused.
     */
    val keyItemScanner by lazy { ScanResultFactory(context) }

}
