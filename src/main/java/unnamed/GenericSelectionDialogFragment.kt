/*
 * Shows a list of strings as radio buttons and lets the user pick one. onContentViewCreated reads
 * the items, the preselected value and the title from the arguments and builds one button per
 * item. It then hands the items to the Done listener through a shared holder. Cancel gets a
 * SendClickListener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton
import kotlin.jvm.internal.Ref
import org.parceler.Parcels

class GenericSelectionDialogFragment : GenericDialogFragment() {
    lateinit var radioGroup: RadioGroup
    private lateinit var doneButton: GenericTextButton
    private lateinit var cancelButton: GenericTextButton
    @JvmField
    var presenter: ActionWrapper? = null

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        return inflater.inflate(R.layout.generic_selection_dialog_fragment, container, false)
    }

    override fun onContentViewCreated(contentView: View) {

        radioGroup = contentView.findViewById<RadioGroup>(R.id.radioGroup)!!
        doneButton = contentView.findViewById<GenericTextButton>(R.id.doneView)!!
        cancelButton = contentView.findViewById<GenericTextButton>(R.id.cancelView)!!

        val args = arguments

        // The holder is created before the arguments are read, so the Done listener below sees the
        // list assigned inside the branch. It stays empty when there are no arguments.
        val items = Ref.ObjectRef<List<String>>()
        items.element = emptyList()
        if (args != null) {
            items.element = Parcels.unwrap<List<String>>(args.getParcelable("ARGS_ITEMS"))
            val selected = args.getString("ARGS_SELECTION")

            // Any children the layout declares are cleared before the item buttons are added.
            radioGroup.removeAllViews()

            for (item in items.element) {
                val button = RadioButton(context)
                // Each button gets a fresh id so the RadioGroup can keep only one checked.
                button.id = View.generateViewId()
                button.text = item
                // Only an item equal to the stored selection starts checked. A null selection
                // leaves every button unchecked.
                button.isChecked = item == selected
                radioGroup.addView(button)
            }

            setTitle(args.getString("ARGS_TITLE"))

        }

        doneButton.setOnClickListener(RadioChoiceClickListener(this, contentView, items))
        cancelButton.setOnClickListener(SendClickListener(this, 9))
    }
}
