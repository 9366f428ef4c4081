package com.valvazo.android.services.gta.components.ScanningComponent.handlers

import android.content.Context
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager
import unnamed.AppEnvironment
import unnamed.KeyRepository
import unnamed.ColleagueLookup
import unnamed.WorkResourceRepository

/**
 * Takes the same collaborators as the key ring and key container handlers; the receiver reads its
 * WorkDataManager and Context. It defines no behaviour of its own.
 */
class WorkOrderTaskScanHandler(
    private val scanner: ColleagueLookup,
    private val appEnvironment: AppEnvironment,
    private val keyRepository: KeyRepository,
    private val workResourceRepository: WorkResourceRepository,
    val context: Context,
    val workDataManager: WorkDataManager
) {
}
