/*
 * Handles taps on a deviation report screen, with the constructor's action code choosing the
 * behaviour. Codes 1 and 3 keep the two key checkboxes from both staying checked. Code 2 opens a
 * comment editor. Any other code past 3 submits the report through the view model and leaves the
 * screen.
 */
package unnamed

import android.view.View
import android.widget.EditText
import com.valvazo.android.R

class DeviationReportClickListener(
    private val fragment: BaseDeviationReportFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Codes 0 to 3 are handled explicitly, and every other value falls through to the submit
        // branch.
        when (action) {
            0 -> fragment.navigateBack()
            1 -> {
                // Both branches clear keyMissingBox whenever it is checked, so
                // keyOutOfServiceBox's state only decides which branch runs.
                if (!fragment.keyOutOfServiceBox.isChecked && fragment.keyMissingBox.isChecked) {
                    fragment.keyMissingBox.isChecked = false
                } else if (fragment.keyOutOfServiceBox.isChecked && fragment.keyMissingBox.isChecked) {
                    fragment.keyMissingBox.isChecked = false
                }
            }
            2 -> {
                // The double-bang throws if readOnlyText has no value yet.
                val comment = fragment.viewModel.readOnlyText.value!!.toString()
                // The edited text replaces the report's free text when saved.
                val builder = ConfirmDialogBuilder()
                val view = View.inflate(fragment.requireActivity(), R.layout.dialog_fragment_text_input, null)
                val editText = view.requireViewById<EditText>(R.id.textInputEdit)
                editText.setText(comment)
                builder.contentView = view
                builder.title = fragment.getString(R.string.common_header_edit_comment)
                builder.message = ""
                // Only Save copies the edited text into the view model, so Cancel leaves text
                // unchanged.
                builder.setPositiveButton({ fragment.viewModel.text.value = editText.text.toString() },
                    fragment.getString(R.string.GTAPP_SAVE))
                builder.setNegativeButton(null, fragment.getString(R.string.GTAPP_CANCEL))
                builder.build().show(fragment.childFragmentManager, "")
            }
            3 -> {
                // This mirrors code 1 with the boxes swapped: keyOutOfServiceBox is cleared
                // whenever it is checked.
                if (!fragment.keyMissingBox.isChecked && fragment.keyOutOfServiceBox.isChecked) {
                    fragment.keyOutOfServiceBox.isChecked = false
                } else if (fragment.keyMissingBox.isChecked && fragment.keyOutOfServiceBox.isChecked) {
                    fragment.keyOutOfServiceBox.isChecked = false
                }
            }
            else -> {
                fragment.viewModel.run {
                    // The two view model flags are set from the checkboxes before
                    // submitDeviationReport runs, so they match what the user ticked.
                    isLoading = fragment.keyOutOfServiceBox.isChecked
                    isSubmitting = fragment.keyMissingBox.isChecked
                    submitDeviationReport()
                    // The flags are read back after the main submit, so the extra submits follow
                    // whatever value they hold at that point.
                    if (isLoading) {
                        submitOutOfService()
                    }
                    if (isSubmitting) {
                        submitMissing()
                    }
                }
                // The screen closes right after the submit calls.
                fragment.navigateBack()
            }
        }
    }
}
