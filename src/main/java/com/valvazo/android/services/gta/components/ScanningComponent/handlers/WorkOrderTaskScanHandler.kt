package com.valvazo.android.services.gta.components.ScanningComponent.handlers

import android.content.Context
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager

/**
 * Holds a WorkDataManager and a Context but defines no behaviour of its own.
 */
class WorkOrderTaskScanHandler(
    private val workDataManager: WorkDataManager,
    private val context: Context
) {
}
