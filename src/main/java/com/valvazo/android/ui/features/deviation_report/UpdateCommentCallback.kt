/*
 * Replaces the text of the comment with the given id; null or blank input is ignored and nothing
 * is sent.
 */
package com.valvazo.android.ui.features.deviation_report

class UpdateCommentCallback(
    private val fragment: DeviationReportDetailsFragment,
    private val commentId: String
) : Function1<String?, Unit> {
    override fun invoke(comment: String?) {
        if (comment != null && !comment.isBlank()) {
            fragment.viewModel.updateDeviationReportComment(commentId, comment)
        }
    }
}
