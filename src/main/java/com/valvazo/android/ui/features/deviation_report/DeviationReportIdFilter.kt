/*
 * Passes a value downstream only when it is a DeviationReport whose id equals reportId. Null is
 * dropped, and a non-null value of another type makes the cast throw.
 */
package com.valvazo.android.ui.features.deviation_report

import com.valvazo.android.model.entities.DeviationReport
import unnamed.Emitter

class DeviationReportIdFilter(
    private val downstream: Emitter,
    private val reportId: String
) : Emitter {
    override suspend fun emit(value: Any?) {
        if ((value as DeviationReport?)?.id == reportId) {
            downstream.emit(value)
        }
    }
}
