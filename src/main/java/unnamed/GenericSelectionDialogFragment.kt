package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton

class GenericSelectionDialogFragment : GenericDialogFragment() {
    private lateinit var radioGroup: RadioGroup
    private lateinit var doneButton: GenericTextButton
    private lateinit var cancelButton: GenericTextButton
    private var presenter: SelectionPresenter? = null

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        return inflater.inflate(R.layout.generic_selection_dialog_fragment, container, false)
    }

    override fun onContentViewCreated(contentView: View) {

        radioGroup = contentView.findViewById(R.id.radioGroup)
        doneButton = contentView.findViewById(R.id.doneView)
        cancelButton = contentView.findViewById(R.id.cancelView)

        val args = arguments

        var items: List<String?> = emptyList()
        if (args != null) {
            // Without arguments, items stays empty and the group keeps its inflated children.
            items = args.parcelable("ARGS_ITEMS")
            val selected = args.getString("ARGS_SELECTION")

            // Clears any existing children before one button is added per item.
            radioGroup.removeAllViews()

            for (item in items) {
                val button = RadioButton(context)
                // A unique id for each button lets RadioGroup track a single checked button by id.
                button.id = View.generateViewId()
                button.text = item
                // Selection is matched by text. Every item equal to the selection is checked, and
                // a null item matches a null selection.
                button.isChecked = item == selected
                radioGroup.addView(button)
            }

            title = args.getString("ARGS_TITLE")

        }

        // The done listener receives the same items list used to build the buttons.
        doneButton.setOnClickListener(RadioChoiceClickListener(this, contentView, items))
        cancelButton.setOnClickListener(SendClickListener(this, 9))
    }
}
