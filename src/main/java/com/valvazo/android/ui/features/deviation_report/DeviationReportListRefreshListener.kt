/*
 * Swipe-to-refresh handler that asks the list fragment's view model to reload the whole deviation
 * report list.
 */
package com.valvazo.android.ui.features.deviation_report

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class DeviationReportListRefreshListener(
    private val host: DeviationReportListFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        host.viewModel.requestDeviationReportList()
    }
}
