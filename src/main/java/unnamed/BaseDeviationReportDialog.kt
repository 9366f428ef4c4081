/*
 * Runs a dialog for reporting a deviation: a title and icon, an optional reason spinner, a free
 * text field, two key checkboxes and report and cancel buttons, all bound to a
 * BaseDeviationReportViewModel. onAttach checks the host, onCreate runs the subclass's initData,
 * and onViewCreated sizes the window, calls initViews, then looks up each view and wires LiveData
 * observers and click listeners. User choices flow into the view model's text, outOfService and
 * missing values, and the buttons call createDeviationReport or cancel before dismissing.
 * Subclasses supply only initData and initViews, since onCreate and onCreateView are final.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import androidx.lifecycle.Observer
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView
import com.valvazo.android.library.ui.generic_spinner.GenericSpinner
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton
import com.valvazo.android.library.ui.generic_text_view.GenericTextView
import com.valvazo.android.model.entities.ReportIssuePreset
import com.valvazo.android.ui.features.deviation_report.BaseDeviationReportViewModel

abstract class BaseDeviationReportDialog : BaseDialogFragment() {
    lateinit var primaryIconView: GenericIconView
    lateinit var primaryTitleView: GenericTextView
    lateinit var reasonSpinner: GenericSpinner
    lateinit var mFreeTextView: GenericTextView
    lateinit var keyOutOfServiceCheckBox: CheckBox
    lateinit var keyMissingCheckBox: CheckBox
    /**
     * Must be assigned before onViewCreated, which reads it at once; initData, run from onCreate,
     * is the hook that comes earlier.
     */
    lateinit var mViewModel: BaseDeviationReportViewModel

    /**
     * Placeholder put at index 0 of each non-empty preset list shown in the spinner; the selection
     * listener matches it with == and clears the report text instead of copying a preset text.
     */
    val predefinedReasonPreset = ReportIssuePreset()
    /**
     * Becomes true in a runnable posted after the spinner adapter is set; the selection listener
     * ignores every event while it is false.
     */
    private var initialized = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast only checks that the host implements ActivityCallbacks; on failure the
        // exception is rethrown with a message naming the context.
        try {
            context as ActivityCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement " + ActivityCallbacks::class.java)
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData runs before the placeholder text is set and before any view exists.
        initData()
        predefinedReasonPreset.setText(getString(R.string.alarms_timer_alarm_select_predefined_reason))
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.dialog_fragment_deviation_report, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stretch the dialog to almost the full screen width.
        val displaymetrics = Resources.getSystem().displayMetrics
        // The Rect's width equals widthPixels, so a 1080 px wide screen gives 1080 × 0.99 =
        // 1069.2, which toInt truncates to 1069; the height stays WRAP_CONTENT.
        val screenWidth = Rect(0, 0, displaymetrics.widthPixels, displaymetrics.heightPixels).width().toFloat()
        val newWidth = screenWidth * 0.99f
        dialog?.window?.setLayout(newWidth.toInt(), WindowManager.LayoutParams.WRAP_CONTENT)

        // initViews runs before primaryIconView and the other view fields are assigned below, so a
        // subclass must not read them there.
        initViews()
        view.requireViewById<GenericTextView>(R.id.dialog_title).setTextColor(ThemeColors.getColor(requireContext(), "text_primary"))
        primaryIconView = view.requireViewById(R.id.primary_icon)
        // Observers are tied to viewLifecycleOwner, so they stop when this view is destroyed and
        // are registered again for a new view.
        mViewModel.selectedText.observe(
            viewLifecycleOwner,
            Observer {
                primaryTitleView.text = it
            }
        )
        primaryTitleView = view.requireViewById(R.id.primary_title)
        mViewModel.textState.observe(
            viewLifecycleOwner
        ) {
            primaryIconView.setIconName(it)
        }
        reasonSpinner = view.requireViewById(R.id.reasonSpinner)
        mViewModel.presets.observe(
            viewLifecycleOwner
        ) {
            // A null or empty list hides the spinner; otherwise the placeholder is inserted into
            // the observed list itself, so spinner position n matches it[n].
            if (it.isNullOrEmpty()) {
                reasonSpinner.visibility = View.GONE
            } else {
                reasonSpinner.visibility = View.VISIBLE
                it.add(0, predefinedReasonPreset)
                val texts = it.map { preset ->
                    preset.getText()
                }
                val reasonSpinnerAdapter =
                    ArrayAdapter(requireContext(), R.layout.spinner_dropdown_layout, texts)
                reasonSpinnerAdapter.setDropDownViewResource(R.layout.spinner_layout)
                reasonSpinner.setAdapter(reasonSpinnerAdapter)
                // Posted runnables run in order, so initialized is true and the accent color is
                // set before the selection listener is attached.
                reasonSpinner.post {
                    initialized = true
                }
                reasonSpinner.post {
                    reasonSpinner.setAccentColor(AppColor.getColor(requireContext(), AppColor.salmon))
                }
                reasonSpinner.post {
                    reasonSpinner.setOnItemSelectedListener(
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>,
                                view: View,
                                position: Int,
                                id: Long
                            ) {
                                if (initialized) {
                                    // Example: with presets A and B the list is placeholder, A, B;
                                    // position 0 sets the text to an empty string and position 2
                                    // sets it to B's text.
                                    val preset = it[position]
                                    if (preset == predefinedReasonPreset) {
                                        mViewModel.text.value = ""
                                    } else {
                                        mViewModel.text.value = preset.getText()
                                    }
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {

                            }
                        }
                    )
                }
            }
        }
        mFreeTextView = view.requireViewById(R.id.freeTextView)
        mFreeTextView.setBackgroundColor(ThemeColors.getColor(requireContext(), "muidefaults_filled_enabled_fill"))
        mFreeTextView.setTextColor(ThemeColors.getColor(requireContext(), "text_secondary"))
        mFreeTextView.setOnClickListener {
            // The free text editor starts with the current text and saves into this dialog's
            // view model.
            val builder = ConfirmDialogBuilder()
            val input = View.inflate(requireActivity(), R.layout.dialog_fragment_text_input, null)
            val editText = input.requireViewById<android.widget.EditText>(R.id.textInputEdit)
            // A null readOnlyText starts the editor empty; only Save writes the edited text back
            // to mViewModel.text, and Cancel leaves it unchanged.
            editText.setText(mViewModel.readOnlyText.value ?: "")
            builder.contentView = input
            builder.title = getString(R.string.common_header_edit_comment)
            builder.message = ""
            builder.setPositiveButton({ mViewModel.text.value = editText.text.toString() }, getString(R.string.GTAPP_SAVE))
            builder.setNegativeButton(null, getString(R.string.GTAPP_CANCEL))
            builder.build().show(childFragmentManager, "")
        }
        mViewModel.readOnlyText.observe(
            viewLifecycleOwner
        ) {
            mFreeTextView.text = it
        }
        // Each new view starts with an empty report text and an empty free text field, whatever
        // the view model held before.
        mViewModel.text.value = ""
        mFreeTextView.text = ""
        view.requireViewById<GenericTextButton>(R.id.reportIssueView).setOnClickListener {
            // The report is created before the dialog is dismissed.
            mViewModel.createDeviationReport(); dismiss()
        }
        keyOutOfServiceCheckBox = view.requireViewById(R.id.keyOutOfService)
        keyOutOfServiceCheckBox.setOnClickListener {
            // Each click copies the box's new checked state into the view model; the boxes are not
            // set from the view model here.
            mViewModel.outOfService.value = keyOutOfServiceCheckBox.isChecked
        }
        keyMissingCheckBox = view.requireViewById(R.id.keyMissing)
        keyMissingCheckBox.setOnClickListener {
            mViewModel.missing.value = keyMissingCheckBox.isChecked
        }
        view.requireViewById<GenericTextButton>(R.id.cancelView).setOnClickListener {
            // Cancel is passed to the view model before the dialog is dismissed.
            mViewModel.cancel(); dismiss()
        }
    }

    abstract fun initData()
    abstract fun initViews()
}
