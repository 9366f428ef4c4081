package com.valvazo.android.ui.features.deviation_report

import com.valvazo.android.R
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DeviationReportViewModel
import unnamed.ErrorResult
import unnamed.LoadingResult
import unnamed.LogUtils
import unnamed.ResourceResult
import unnamed.SuccessResult

// Turns repository results into the report list and updates the error and loading state on the way.
class DeviationReportsCollector(
    val upstream: FlowCollector<List<DeviationReport>?>,
    val viewModel: DeviationReportViewModel,
) : FlowCollector<ResourceResult<List<DeviationReport>?>> {
    override suspend fun emit(value: ResourceResult<List<DeviationReport>?>) {
        // Starts as an empty list, so loading and error results push an empty list downstream and
        // the previous reports are not kept.
        var reports: List<DeviationReport>? = emptyList()
        val errorState = viewModel.errorState

        when(value) {
            is SuccessResult -> {
                reports = value.data
                // A success clears any earlier error.
                errorState.emitValue(null)
            }
            is ErrorResult -> {
                // An error sets the message resource and also logs the error data under the view
                // model's tag.
                errorState.emitValue(R.string.failed_to_download_deviation_reports)
                val tag = viewModel.tag
                val builder = StringBuilder("updateDeviationReports: Could not load deviation reports, got message: ")
                LogUtils.appendAndLog(value.data, builder, tag)
            }
            else -> {}
        }

        // Loading is true only for LoadingResult, so both success and error stop the spinner.
        viewModel.loadingState.emitValue(value is LoadingResult)
        upstream.emit(reports)
    }
}
