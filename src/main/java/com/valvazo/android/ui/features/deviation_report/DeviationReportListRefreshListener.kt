package com.valvazo.android.ui.features.deviation_report

import unnamed.MessageListCallback

/**
 * Pull-to-refresh on the report list asks the view model for the list again.
 */
class DeviationReportListRefreshListener(
    private val host: DeviationReportListFragment
) : MessageListCallback {
    override fun onRefresh() {
        host.viewModel.requestDeviationReportList()
    }
}
