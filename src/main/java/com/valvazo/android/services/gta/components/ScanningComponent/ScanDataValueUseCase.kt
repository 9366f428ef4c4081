/*
 * Holds the dependencies shared by scan handling and builds the three handlers from the same set
 * of them. Each handler is created on first access and reused afterwards.
 */
package com.valvazo.android.services.gta.components.ScanningComponent

import android.content.Context

import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager
import com.valvazo.android.services.gta.components.ScanningComponent.handlers.KeyContainerScanHandler
import com.valvazo.android.services.gta.components.ScanningComponent.handlers.KeyringScanHandler
import com.valvazo.android.services.gta.components.ScanningComponent.handlers.WorkOrderTaskScanHandler

import unnamed.AppEnvironment
import unnamed.KeyRepository
import unnamed.ColleagueLookup
import unnamed.WorkResourceRepository

/**
 * Encapsulates the handling of a scanned data value.
 */
internal class ScanDataValueUseCase(
    val sessionStore: ColleagueLookup,
    val preferenceStore: AppEnvironment,
    val keyRepository: KeyRepository,
    val workOrderRepository: WorkResourceRepository,
    val context: Context,
    val workDataManager: WorkDataManager
) {

    /**
     * Kotlin's lazy is synchronized by default, so each handler is built at most once per use
     * case, even when reached from several threads.
     */
    val workOrderTaskHandler by lazy {
        WorkOrderTaskScanHandler(sessionStore, preferenceStore, keyRepository, workOrderRepository, context, workDataManager)
    }

    /**
     * GeneralScanReceiver reads this handler only when the work order task handler declines, so it
     * may never be built for a receiver.
     */
    val keyringHandler by lazy {
        KeyringScanHandler(sessionStore, preferenceStore, keyRepository, workOrderRepository, context, workDataManager)
    }

    /**
     * Read only after both earlier handlers decline, so it is built the first time a scan reaches
     * the container lookup.
     */
    val keyContainerHandler by lazy {
        KeyContainerScanHandler(sessionStore, preferenceStore, keyRepository, workOrderRepository, context, workDataManager)
    }

}
