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

                // The list is mutated below, so it must be mutable and the caller sees the
                // inserted preset.
                val presets = currentValue as MutableList<ReportIssuePreset>

                    if (presets.isEmpty()) {
                        dialog.mReasonSpinner.visibility = View.GONE
                    } else {
                        dialog.mReasonSpinner.visibility = View.VISIBLE
                        // The predefined preset goes first, so spinner positions equal list
                        // indices. With two presets the adapter holds three entries.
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

                        dialog.mReasonSpinner.adapter = ad

                        // Both selections are posted so they run after the adapter is attached;
                        // the second overrides the first.
                        dialog.mReasonSpinner.post { dialog.mReasonSpinner.setSelection(ad.count) }
                        dialog.mReasonSpinner.post {
                            dialog.mReasonSpinner.setSelection(
                                if (dialog.mFreeTextView.text.isNotEmpty() && dialog.mFreeTextView.text.any { !it.isWhitespace() }) {
                                    dialog.mReasonSpinner.adapter.count - 1
                                } else {
                                    dialog.mReasonSpinner.adapter.count - 2

                                }
                            )
                        }
                        // Posted last so the listener is installed after the initial selections
                        // and is not triggered by them.
                        dialog.mReasonSpinner.post(DialogButtonListener(dialog,presets,reasonSpinnerEntries,4))


                }
            }
            2 -> {
                dialog.mPrimaryTitle.setText(currentValue as String?)
            }
            else -> {
                dialog.mPrimaryIcon.setIconName(currentValue as String?)
            }
        }

    }
}
