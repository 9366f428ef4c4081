/*
 * Handles the confirm click of a selection dialog. It maps the checked radio button's label back
 * to an index in the option list, applies the matching sort method to the message list fragment
 * behind the dialog's presenter and re-sorts its adapter. The dialog is dismissed in every case,
 * even when nothing is checked or the label is unknown.
 */
package unnamed

import android.view.View
import android.widget.RadioButton
import com.valvazo.android.model.entities.Message
import com.valvazo.android.ui.fragments.MessageListFragment
import kotlin.jvm.internal.Ref

class RadioChoiceClickListener(
    val hostFragment: GenericSelectionDialogFragment,
    val rootView: View,
    val optionsRef: Ref.ObjectRef<List<String>>,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val dialogFragment = hostFragment
        val selectedRadioButtonId = dialogFragment.radioGroup.checkedRadioButtonId
        // A value of -1 means no button is checked, and then nothing is sorted.
        if (selectedRadioButtonId != -1) {
            val purposeButton = rootView.findViewById<View>(selectedRadioButtonId) as RadioButton

            val optionName = purposeButton.text.toString()
            // Matching is by label text, so the first of any duplicate labels wins. The index is
            // then used on sortOptions, so both lists must keep the same order.
            val optionIndex = optionsRef.element.indexOf(optionName)
            if (optionIndex != -1) {
                val presenter = dialogFragment.presenter
                if (presenter != null) {
                    val fragment1 = presenter.fragment as MessageListFragment
                    val option = fragment1.sortOptions!![optionIndex]

                    fragment1.sortMethod = option.sortMethod
                    fragment1.messages?.let {
                        val list = it
                        // Sorting runs only when the fragment's message list is non-null and
                        // non-empty. The adapter's own items are sorted in place and the view is
                        // then refreshed.
                        if (!list.isEmpty()) {
                            val adapter = fragment1.adapter
                            val sortMethod = fragment1.sortMethod
                            val list2 = adapter.items
                            Message.sort(list2, sortMethod)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
        dialogFragment.dismissDialog(false, false)
    }

}
