/*
 * Fills the report detail views and the fragment's comment list from one report, and does nothing
 * when the report is null.
 */
package unnamed

import android.widget.TextView
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView
import com.valvazo.android.model.entities.DeviationReport
import com.valvazo.android.ui.features.deviation_report.DeviationReportDetailsFragment

/**
 * Binds a deviation report to the detail views of [DeviationReportDetailsFragment].
 */
class DeviationReportBinder2(
    val fragment: DeviationReportDetailsFragment,
    val titleView: TextView,
    val subtitleView: TextView,
    val summaryView: TextView,
    val iconView: GenericIconView
) : (DeviationReport?) -> Unit {

    override fun invoke(deviationReport: DeviationReport?) {
        deviationReport ?: return

        deviationReport.getTopicIconName()?.run { iconView.setIconName(this) }
        // getStatusColor gives a color resource id that is resolved through requireContext, so the
        // fragment must be attached when this runs.
        deviationReport.getStatusColor()?.run { iconView.setBackgroundColor(fragment.requireContext().getColor(this)) }
        titleView.text = deviationReport.title
        // The subtitle shows the formatted submission time, with a modified note added only when
        // the formatted modified date differs from it. A missing modified date, or one that
        // formats to the same text, gives just the submission time.
        subtitleView.text = Clock.format(deviationReport.submittedTime)
            .orEmpty().run {
                deviationReport.modifiedDate?.let { Clock.format(it) }
                    ?.takeIf { it != this }
                    ?.let { modified ->
                        fragment.getString(R.string.text_1_parenthisis_2, this, fragment.getString(R.string.modified_1, modified))
                    } ?: this
            }
        summaryView.text = deviationReport.description

        //update comments list
        fragment.adapter.comments = deviationReport.comments

            .map {
                // Comments whose authorUserId matches the logged-in user get the localized "you"
                // string as author; copy leaves every other field unchanged.
                it.copy(author = when (it.authorUserId) {
                    AppSettings.getInstance().loggedInUserId -> fragment.getString(R.string.common_you)
                    else -> it.author
                })
            }
        fragment.adapter.notifyDataSetChanged()
    }
}
