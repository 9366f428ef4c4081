/*
 * Function object that pushes a value into one view of a deviation report dialog, with
 * updateTarget fixed at construction to pick the view. For presets it builds the reason spinner:
 * the predefined preset is prepended to the list, the list's texts become the adapter entries, and
 * three runnables are posted to the spinner so they run later, in order, to set the selection.
 */
package unnamed

import android.view.View
import android.widget.ArrayAdapter
import com.valvazo.android.R
import com.valvazo.android.model.entities.ReportIssuePreset

class PresetUiUpdater(
    private val dialog: BaseDeviationReportDialog,
    private val updateTarget: Int
) : (Any?) -> Unit {

    /**
     * Applies [currentValue] to the dialog view selected by [updateTarget]:
     * the free text, the reason spinner presets, the primary title or the primary icon
     */
    override fun invoke(currentValue: Any?) {
        when (updateTarget) {
            0 -> {
                dialog.mFreeTextView.setText(currentValue as String?)
            }
            1 -> {

                // The list itself is modified below, so the caller's list gains the predefined
                // preset at index 0.
                val presets = currentValue as MutableList<ReportIssuePreset>

                    // With no presets the spinner is hidden and keeps whatever adapter it had
                    // before.
                    if (presets.isEmpty()) {
                        dialog.reasonSpinner.visibility = View.GONE
                    } else {
                        dialog.reasonSpinner.visibility = View.VISIBLE
                        // Example: presets [A, B] become [predefined, A, B], giving three spinner
                        // entries.
                        presets.add(0, dialog.predefinedReasonPreset)


                        val reasonSpinnerEntries = presets.map { 
                            it.text
                        }
                        val ad = ArrayAdapter(
                            dialog.requireContext(),
                            R.layout.spinner_dropdown_layout,
                            reasonSpinnerEntries
                        )

                        ad
                            .apply {
                                setDropDownViewResource(R.layout.spinner_layout)
                            }

                        dialog.reasonSpinner.adapter = ad

                        dialog.reasonSpinner.post { dialog.reasonSpinner.setSelection(ad.count) }
                        // Runs after the previous post: with three entries, free text holding any
                        // non-whitespace character selects index 2, otherwise index 1.
                        dialog.reasonSpinner.post {
                            dialog.reasonSpinner.setSelection(
                                if (dialog.mFreeTextView.text.isNotEmpty() && dialog.mFreeTextView.text.any { !it.isWhitespace() }) {
                                    dialog.reasonSpinner.adapter.count - 1
                                } else {
                                    dialog.reasonSpinner.adapter.count - 2

                                }
                            )
                        }
                        // Posted last so the reason code is taken from the entries after the initial
                        // selections.
                        dialog.reasonSpinner.post(SpinnerAdapterRunnable(dialog,presets,reasonSpinnerEntries,4))


                }
            }
            2 -> {
                dialog.primaryTitleView.setText(currentValue as String?)
            }
            else -> {
                // Any updateTarget other than 0, 1 and 2 lands here.
                dialog.primaryIconView.setIconName(currentValue as String?)
            }
        }

    }
}
