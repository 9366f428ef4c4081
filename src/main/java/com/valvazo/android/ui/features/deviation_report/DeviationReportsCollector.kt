/*
 * Adapts the repository's result flow for the report list. Each incoming result causes exactly one
 * list emission downstream, and the view model's error and loading state are set before that
 * emission.
 */
package com.valvazo.android.ui.features.deviation_report

import com.valvazo.android.R
import com.valvazo.android.model.entities.DeviationReport
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DeviationReportViewModel
import unnamed.ErrorResult
import unnamed.LoadingResult
import unnamed.ResourceResult
import unnamed.StringUtils2
import unnamed.SuccessResult

// Turns repository results into the report list and updates the error and loading state on the way.
class DeviationReportsCollector(
    val upstream: FlowCollector<List<DeviationReport>?>,
    val viewModel: DeviationReportViewModel,
) : FlowCollector<ResourceResult<*>> {
    override suspend fun emit(value: ResourceResult<*>) {
        // Loading and error results leave this empty list, so the adapter is cleared rather than
        // kept; only a success can pass null, when its data is null.
        var reports: List<DeviationReport>? = emptyList()
        val errorState = viewModel.errorState

        when(value) {
            is SuccessResult -> {
                @Suppress("UNCHECKED_CAST")
                reports = value.data as List<DeviationReport>?
                errorState.update(null)
            }
            is ErrorResult -> {
                errorState.update(R.string.failed_to_download_deviation_reports)
                val tag = viewModel.tag
                val builder = StringBuilder("updateDeviationReports: Could not load deviation reports, got message: ")
                StringUtils2.logError(value.error, builder, tag)
            }
            else -> {}
        }

        // True only for LoadingResult, so a success or an error both end loading; it is set before
        // the emit below.
        viewModel.loadingState.update(value is LoadingResult)
        upstream.emit(reports)
    }
}
