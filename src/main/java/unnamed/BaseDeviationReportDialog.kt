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

/**
 * Dialog for reporting a deviation. Subclasses supply mViewModel in initData and may prepare views
 * in initViews; the shared layout and its bindings live here.
 */
abstract class BaseDeviationReportDialog : BaseDialogFragment() {
    lateinit var primaryIconView: GenericIconView
    lateinit var primaryTitleView: GenericTextView
    lateinit var reasonSpinner: GenericSpinner
    lateinit var mFreeTextView: GenericTextView
    lateinit var keyOutOfServiceCheckBox: CheckBox
    lateinit var keyMissingCheckBox: CheckBox
    lateinit var mViewModel: BaseDeviationReportViewModel

    private val predefinedReasonPreset = ReportIssuePreset()
    private var initialized = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast only checks that the host activity implements ActivityCallbacks, so a wrong
            // host fails at attach time and not later on first use.
            context as ActivityCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement " + ActivityCallbacks::class.java)
        }
    }

    /**
     * Final so that initData always runs before onViewCreated reads mViewModel; a subclass that
     * leaves it unset fails there with an uninitialized lateinit error.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        val screenWidth = Rect(0, 0, displaymetrics.widthPixels, displaymetrics.heightPixels).width().toFloat()
        // With a 1080 px wide screen this gives 1069.2, which becomes 1069 px after toInt.
        val newWidth = screenWidth * 0.99f
        // This is set after the view exists because the dialog window is only available then.
        dialog?.window?.setLayout(newWidth.toInt(), WindowManager.LayoutParams.WRAP_CONTENT)

        initViews()
        view.findViewById<GenericTextView>(R.id.dialog_title).setTextColor(ThemeColors.getColor(requireContext(), "text_primary"))
        primaryIconView = view.findViewById(R.id.primary_icon)
        // The observer is registered before primaryTitleView is assigned two lines below, and it
        // relies on the first value being delivered only after that assignment.
        mViewModel.selectedText.observe(
            viewLifecycleOwner,
            Observer {
                primaryTitleView.text = it
            }
        )
        primaryTitleView = view.findViewById(R.id.primary_title)
        mViewModel.textState.observe(
            viewLifecycleOwner
        ) {
            primaryIconView.setIconName(it)
        }
        reasonSpinner = view.findViewById(R.id.reasonSpinner)
        mViewModel.presets.observe(
            viewLifecycleOwner
        ) {
            // With no presets the spinner is hidden and no listener is installed, so the reason
            // text is never set from a preset.
            if (it.isEmpty()) {
                reasonSpinner.visibility = View.GONE
            } else {
                reasonSpinner.visibility = View.VISIBLE
                // This mutates the list held by the LiveData. Each new delivery of the same list
                // adds the placeholder again, and index 0 is always the placeholder.
                it.add(0, predefinedReasonPreset)
                val texts = it.map { preset ->
                    preset.getText()
                }
                val reasonSpinnerAdapter =
                    ArrayAdapter(requireContext(), R.layout.spinner_dropdown_layout, texts)
                reasonSpinnerAdapter.setDropDownViewResource(R.layout.spinner_layout)
                reasonSpinner.setAdapter(reasonSpinnerAdapter)
                // The three posts run in order after the adapter is attached. The flag is set
                // before the listener exists, so the guard in onItemSelected does not hold back a
                // selection the spinner fires when the listener is first installed.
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
                                    // Position indexes the list that includes the placeholder,
                                    // which matches the adapter's texts one to one.
                                    val preset = it[position]
                                    if (preset == predefinedReasonPreset) {
                                        // Choosing the placeholder clears the reason text instead
                                        // of leaving the last preset's description in place.
                                        mViewModel.text.value = ""
                                    } else {
                                        mViewModel.text.value = preset.getLongDescription()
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
        mFreeTextView = view.findViewById(R.id.freeTextView)
        mFreeTextView.setBackgroundColor(ThemeColors.getColor(requireContext(), "muidefaults_filled_enabled_fill"))
        mFreeTextView.setTextColor(ThemeColors.getColor(requireContext(), "text_secondary"))
        mFreeTextView.setOnClickListener {
            // The free text editor opens only once the view model confirms through its callback,
            // and it shares this dialog's view model.
            mViewModel.confirmNoFreeText(this){
                val dialog = DeviationReportFreeTextDialog()
                dialog.viewModel = mViewModel
                dialog.show(requireFragmentManager(), DeviationReportFreeTextDialog.TAG)
            }
        }
        mViewModel.readOnlyText.observe(
            viewLifecycleOwner
        ) {
            mFreeTextView.text = it
        }
        // Each time the view is created, the report text and the field on screen start empty.
        mViewModel.text.value = ""
        mFreeTextView.text = ""
        view.findViewById<GenericTextButton>(R.id.reportIssueView).setOnClickListener {
            mViewModel.yesTapped()
        }
        keyOutOfServiceCheckBox = view.findViewById(R.id.keyOutOfService)
        // The listener sits on clicks and not on checked-state changes, so setting isChecked from
        // code does not notify the view model.
        keyOutOfServiceCheckBox.setOnClickListener {
            mViewModel.keyOutOfServiceChanged(keyOutOfServiceCheckBox.isChecked)
        }
        keyMissingCheckBox = view.findViewById(R.id.keyMissing)
        keyMissingCheckBox.setOnClickListener {
            mViewModel.keyMissingChanged(keyMissingCheckBox.isChecked)
        }
        view.findViewById<GenericTextButton>(R.id.cancelView).setOnClickListener {
            mViewModel.cancelTapped()
        }
    }

    abstract fun initData()
    abstract fun initViews()
}
