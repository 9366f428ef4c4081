/*
 * Click handler for one comment row. It fills a ConfirmDialogBuilder and shows the dialog under
 * the details fragment. With action 0 the dialog holds a text field prefilled with the comment and
 * saves through UpdateCommentCallback. Any other action asks for confirmation and deletes through
 * DeleteCommentRunnable.
 */
package unnamed

import android.view.View
import android.widget.EditText
import com.valvazo.android.R
import com.valvazo.android.model.entities.DeviationReportComment
import com.valvazo.android.ui.features.deviation_report.DeleteCommentRunnable
import com.valvazo.android.ui.features.deviation_report.DeviationReportCommentAdapter
import com.valvazo.android.ui.features.deviation_report.DeviationReportDetailsFragment
import com.valvazo.android.ui.features.deviation_report.UpdateCommentCallback

/**
 * The actions of one comment row: action 0 edits the comment, action 1 deletes it after a
 * confirmation.
 */
class CommentClickListener(
    private val adapter: DeviationReportCommentAdapter,
    private val comment: DeviationReportComment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The cast throws ClassCastException if the adapter's listener holds any other fragment
        // type.
        val fragment = adapter.listener.fragment as DeviationReportDetailsFragment
        // A comment without an id is ignored and no dialog opens, because both update and delete
        // need the id.
        val commentId = comment.id ?: return
        val builder = ConfirmDialogBuilder()
        if (action == 0) {
            val view = View.inflate(fragment.requireActivity(), R.layout.dialog_fragment_text_input, null)
            val editText = view.requireViewById<EditText>(R.id.textInputEdit)
            editText.setText(comment.comment)
            builder.contentView = view
            builder.title = fragment.getString(R.string.common_header_edit_comment)
            builder.message = ""
            // The text is read when Save is pressed, not when the dialog is built, so the edited
            // text is what gets sent.
            builder.setPositiveButton({ UpdateCommentCallback(fragment, commentId).invoke(editText.text.toString()) },
                fragment.getString(R.string.GTAPP_SAVE))
            // A null action means Cancel only closes the dialog.
            builder.setNegativeButton(null, fragment.getString(R.string.GTAPP_CANCEL))
        } else {
            builder.title = fragment.getString(R.string.PHRASE_ARE_YOU_SURE)
            // A comment with null text shows an empty message.
            builder.message = comment.comment ?: ""
            builder.setPositiveButton(DeleteCommentRunnable(fragment, commentId), fragment.getString(R.string.GTDOMAIN_YES))
            builder.setNegativeButton(null, fragment.getString(R.string.common_no))
        }
        // The dialog is shown through the fragment's child manager, so it belongs to the details
        // fragment.
        builder.build().show(fragment.childFragmentManager, "")
    }
}
