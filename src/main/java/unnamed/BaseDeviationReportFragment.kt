/*
 * Base screen for filing a deviation report. Subclasses supply the view model and apply their
 * arguments. This class inflates the shared layout, binds view model live data to the header, the
 * reason spinner and the free text, and writes the checkbox states back to the view model. Call
 * order matters: onCreate calls initViewModel before anything reads viewModel, and onViewCreated
 * calls applyArguments before it looks up any view, so subclasses must not touch the view fields
 * there. The report button asks the view model to create the report and then navigates back, and
 * cancel navigates back without creating one.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView
import com.valvazo.android.library.ui.generic_spinner.GenericSpinner
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton
import com.valvazo.android.library.ui.generic_text_view.GenericTextView
import com.valvazo.android.model.entities.ReportIssuePreset
import com.valvazo.android.ui.features.deviation_report.BaseDeviationReportViewModel

abstract class BaseDeviationReportFragment : Fragment() {
    lateinit var reasonSpinner: GenericSpinner
    lateinit var mFreeTextView: GenericTextView
    lateinit var keyOutOfServiceBox: CheckBox
    lateinit var keyMissingBox: CheckBox
    lateinit var primaryIcon: GenericIconView
    lateinit var primaryTitle: GenericTextView

    val reportIssuePreset: ReportIssuePreset = ReportIssuePreset()
    var initialized = false
    lateinit var viewModel: BaseDeviationReportViewModel

    /**
     * Throws UninitializedPropertyAccessException if called before initViewModel has assigned
     * viewModel.
     */
    fun getDeviationReportViewModel(): BaseDeviationReportViewModel = viewModel

    lateinit var mListener: ActivityCallbacks

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // Fails at attach time if the host context does not implement ActivityCallbacks,
            // rethrowing with a message that names the context.
            mListener = context as ActivityCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ${ActivityCallbacks::class.java.simpleName}")
        }

    }

    /** The report view models are built with their repositories from the app component. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelSwitchingProvider.factory((ComponentBuilder(this).generatedComponent() as FragmentComponentImpl).appComponent)

    abstract fun initViewModel()
    abstract fun applyArguments()
    open fun navigateBack() {
        activity?.onBackPressed()
    }

    /**
     * Final so subclasses cannot skip the initViewModel call; the preset text is set here rather
     * than in the field initializer because getString needs the fragment attached to a context.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViewModel()

        reportIssuePreset.text = getString(R.string.alarms_timer_alarm_select_predefined_reason)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_deviation_report, container, false)
    }

    /**
     * The title is set through MainActivity, so the host must be that activity and not just any
     * ActivityCallbacks, or the cast throws ClassCastException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (mListener as MainActivity).showTitleText(getString(R.string.dr_deviation_report))

        applyArguments()

        primaryIcon = view.requireViewById(R.id.primary_icon)
        // The !! makes a null selectedText value throw NullPointerException; the textState
        // observer below does the same.
        viewModel.selectedText.observe(viewLifecycleOwner, { DeviationReportBinder(this, 2).invoke(it!!) })

        primaryTitle = view.requireViewById(R.id.primary_title)
        viewModel.textState.observe(viewLifecycleOwner, { primaryTitle.text = it!! })

        reasonSpinner = view.requireViewById(R.id.reasonSpinner)
        // A null preset list is bound as an empty list instead.
        viewModel.presets.observe(viewLifecycleOwner, { DeviationReportBinder(this, 1).invoke(it ?: mutableListOf<ReportIssuePreset>()) })

        mFreeTextView = view.requireViewById(R.id.freeTextView)
        mFreeTextView.setBackgroundColor(ThemeColors.getColor(requireContext(),
                "muidefaults_filled_enabled_fill"))
        mFreeTextView.setTextColor(ThemeColors.getColor(requireContext(),
                "text_secondary"))
        mFreeTextView.setOnClickListener(DeviationReportClickListener(this, 2))
        viewModel.readOnlyText.observe(viewLifecycleOwner, { mFreeTextView.text = it })
        // Both the view model text and the shown text are cleared on every view creation, so a
        // recreated view starts with no free text.
        viewModel.text.value = ""
        mFreeTextView.text = ""

        view.requireViewById<GenericTextButton>(R.id.reportIssueView).setOnClickListener {
            viewModel.createDeviationReport()
            navigateBack()
        }

        keyOutOfServiceBox = view.requireViewById(R.id.keyOutOfService)
        // Click listeners, not change listeners, push the state, so a setChecked call from code
        // does not reach the view model; only taps do.
        keyOutOfServiceBox.setOnClickListener {
            viewModel.outOfService.value = keyOutOfServiceBox.isChecked
        }

        keyMissingBox = view.requireViewById(R.id.keyMissing)
        keyMissingBox.setOnClickListener {
            viewModel.missing.value = keyMissingBox.isChecked
        }

        view.requireViewById<GenericTextButton>(R.id.cancelView).setOnClickListener { navigateBack() }
    }
}
