package unnamed

import android.view.View
import com.valvazo.android.R

/**
 * One listener class serves several views; the action code passed in picks which branch runs on
 * click.
 */
class DeviationReportClickListener(
    private val fragment: BaseDeviationReportFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.navigateBack()
            1 -> {
                // Both branches clear the missing toggle whenever it is checked, whatever the
                // out-of-service state.
                if (!fragment.mOutOfServiceButton.isChecked && fragment.mMissingButton.isChecked) {
                    fragment.mMissingButton.isChecked = false
                } else if (fragment.mOutOfServiceButton.isChecked && fragment.mMissingButton.isChecked) {
                    fragment.mMissingButton.isChecked = false
                }
            }
            2 -> {
                // Throws if the read-only text has no value yet.
                val comment = fragment.viewModel.readOnlyText.value!!.toString()
                ContextUtils.showEditCommentDialog(
                    DialogCallback(
                        CommentSubmitListener(1, comment, fragment),
                        8
                    ),
                    fragment.getString(R.string.common_header_edit_comment),
                    comment,
                    fragment.requireActivity()
                )
            }
            3 -> {
                // Both branches clear the out-of-service toggle whenever it is checked, whatever
                // the missing state.
                if (!fragment.mMissingButton.isChecked && fragment.mOutOfServiceButton.isChecked) {
                    fragment.mOutOfServiceButton.isChecked = false
                } else if (fragment.mMissingButton.isChecked && fragment.mOutOfServiceButton.isChecked) {
                    fragment.mOutOfServiceButton.isChecked = false
                }
            }
            else -> {
                fragment.viewModel.run {
                    // The flags are read from the toggles before submit, so cancel and reset
                    // follow the state at click time.
                    isLoading = fragment.mOutOfServiceButton.isChecked
                    isSubmitting = fragment.mMissingButton.isChecked
                    submit()
                    if (isLoading) {
                        cancel()
                    }
                    if (isSubmitting) {
                        reset()
                    }
                }
                // Refresh runs after every submit, including when neither toggle is checked.
                fragment.navigateBack()
            }
        }
    }
}
