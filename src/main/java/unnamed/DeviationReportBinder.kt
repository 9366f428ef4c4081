package unnamed

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.valvazo.android.R
import com.valvazo.android.model.entities.ReportIssuePreset

// Observer callbacks of a deviation report fragment; the action selects which view gets updated.
class DeviationReportBinder(private val fragment: BaseDeviationReportFragment, private val action: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> fragment.primaryTitle.text = value as String
            1 -> {
                val presets = value as MutableList<ReportIssuePreset>
                if (presets.isEmpty()) {
                    fragment.reasonSpinner.visibility = View.GONE
                } else {
                    fragment.reasonSpinner.visibility = View.VISIBLE
                    // This mutates the list passed in. The view model keeps only presets with a
                    // reason code, so a first entry without one is the placeholder of an earlier
                    // delivery. Index 0 is the placeholder.
                    if (presets[0].reasonCode != null) presets.add(0, fragment.reportIssuePreset)
                    val texts = presets.map { preset ->
                        preset.getText()
                    }
                    val reasonSpinnerAdapter =
                        ArrayAdapter(fragment.requireContext(), R.layout.spinner_dropdown_layout, texts)
                    reasonSpinnerAdapter.setDropDownViewResource(R.layout.spinner_layout)
                    fragment.reasonSpinner.setAdapter(reasonSpinnerAdapter)
                    // Posted in order so the ready flag and the accent color are in place before
                    // the selection listener is attached.
                    fragment.reasonSpinner.post {
                        fragment.initialized = true
                    }
                    fragment.reasonSpinner.post {
                        fragment.reasonSpinner.setAccentColor(AppColor.getColor(fragment.requireContext(), AppColor.salmon))
                    }
                    fragment.reasonSpinner.post {
                        fragment.reasonSpinner.setOnItemSelectedListener(
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>,
                                    view: View,
                                    position: Int,
                                    id: Long
                                ) {
                                    if (fragment.initialized) {
                                        // Indexes the list with the placeholder, so it matches the
                                        // spinner positions.
                                        // The view model's list holds the placeholder too, so the
                                        // position picks the same preset there; the placeholder
                                        // clears the report text.
                                        fragment.viewModel.selectPreset(position)
                                    }
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {

                                }
                            }
                        )
                    }
                }
            }
            2 -> fragment.primaryIcon.setIconName(value as String)
            else -> fragment.mFreeTextView.text = value as String
        }
    }


}
