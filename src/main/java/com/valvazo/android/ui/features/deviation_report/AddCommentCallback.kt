/*
 * Adds a comment to the fragment's current report; null or blank text, or a fragment with no
 * reportId, is ignored.
 */
package com.valvazo.android.ui.features.deviation_report

class AddCommentCallback(
    private val fragment: DeviationReportDetailsFragment
) : Function1<String?, Unit> {
    override fun invoke(comment: String?) {
        if (comment != null && !comment.isBlank()) {
            fragment.reportId?.let {
                fragment.viewModel.addDeviationReportComment(it, comment)
            }
        }
    }
}
