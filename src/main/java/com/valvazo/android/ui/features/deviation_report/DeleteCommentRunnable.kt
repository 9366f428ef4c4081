/*
 * Deletes one comment, chosen by id, through the fragment's view model when run.
 */
package com.valvazo.android.ui.features.deviation_report

class DeleteCommentRunnable(
    private val fragment: DeviationReportDetailsFragment,
    private val commentId: String
) : Runnable {
    override fun run() {
        fragment.viewModel.deleteDeviationReportComment(commentId)
    }
}
