/*
 * Shows one work order with a button for each allowed work flow transition. The host calls
 * setWorkOrder, and refreshViews then fills the texts, rebuilds the buttons through
 * updateStateSections and, with key management on, requests the order's key rings. Leave alarm
 * states arrive through onLeaveAlarmStates only between onResume and onPause, and each arrival
 * rebuilds the buttons. While the leave alarm waits, a PeriodicUpdater posted on a main-looper
 * Handler drives the leave button's progress bar.
 */
package com.valvazo.android.ui.features.workorder

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import com.valvazo.android.model.entities.ClientLocation
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmManager
import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmState
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager
import com.valvazo.android.ui.features.keymanagement.views.keyring.KeyRingListItemView
import kotlinx.coroutines.launch
import unnamed.AppSettings
import unnamed.KeyContainerEvent
import unnamed.PeriodicUpdater
import unnamed.StateSection
import unnamed.SuccessResult
import unnamed.WorkFlowManager
import unnamed.WorkOrderClickListener
import unnamed.WorkOrderObserver
import unnamed.WorkOrderTask2

/**
 * The details tab of a work order: the order's name, description and place, one button for each
 * work flow state the order can move to from its current state, and the key ring box when key
 * management is on. The host work order screen hands the order in through [setWorkOrder].
 */
class WorkOrderDetailsFragment : Fragment(), LeaveAlarmManager.ILeaveAlarm {

    /**
     * Assigned in onViewCreated. refreshViews reads it when key management is on, so refreshViews
     * must not run before that assignment.
     */
    lateinit var viewModel: WorkOrderDetailsViewModel

    @JvmField var workOrder: WorkOrder? = null
    @JvmField var clientLocation: ClientLocation? = null
    @JvmField var isReadOnly = false
    @JvmField var isPrimary = false

    /** The work order screen that shows this tab. */
    @JvmField var navigationHolder: Any? = null

    /** The activity, which the helpers cast to MainActivity to show dialogs. */
    @JvmField var callbacks: Any? = null
    @JvmField var workDataManager: WorkDataManager? = null
    /**
     * Created in onAttach. Its listener is set in onResume and removed in onPause, so alarm states
     * reach this fragment only while it is resumed.
     */
    private var leaveAlarmManager: LeaveAlarmManager? = null

    @JvmField val stateSections: MutableList<StateSection> = ArrayList()
    /**
     * The section whose target state key is exactly "LeftLocation", or null when no transition
     * leads there; startLeaveProgress returns early without it.
     */
    @JvmField var leftLocationSection: StateSection? = null

    /** The alarm number of the order (0 when it has no alarm response). */
    @JvmField var reportNumber = 0L
    @JvmField var leaveAlarmState: LeaveAlarmState? = null
    /**
     * Keeps its Handler in backing, which startLeaveProgress creates on first use. onPause removes
     * pending runs through that same Handler.
     */
    private val leaveProgressUpdater = PeriodicUpdater(this)

    @JvmField var keyRings: List<*>? = null
    lateinit var keyRingBox: View
    lateinit var keyLocationContainer: View
    lateinit var keyRingInfoView: KeyRingListItemView
    lateinit var keyRingStatusView: TextView

    private var nameView: TextView? = null
    private var descriptionView: TextView? = null
    private var clientLocationView: TextView? = null
    private var stateSectionContainer: LinearLayout? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context
        workDataManager = WorkDataManager(context)
        leaveAlarmManager = LeaveAlarmManager(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_workorder_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nameView = view.findViewById(R.id.workOrderNameView)
        descriptionView = view.findViewById(R.id.workOrderDescriptionView)
        clientLocationView = view.findViewById(R.id.workOrderClientLocationView)
        stateSectionContainer = view.findViewById(R.id.stateSectionContainer)
        keyRingBox = view.findViewById<View>(R.id.keyRingBox)!!
        keyLocationContainer = view.findViewById<View>(R.id.keyLocationContainer)!!
        keyRingInfoView = view.findViewById<KeyRingListItemView>(R.id.keyRingInfoView)!!
        keyRingStatusView = view.findViewById<TextView>(R.id.keyRingStatusView)!!
        keyRingBox.setOnClickListener(WorkOrderClickListener(this, 0))

        // The view model is built with its repositories from the app component, as the app's other screens do.
        val factory = unnamed.ViewModelSwitchingProvider.factory((requireActivity().application as com.valvazo.android.App).generatedComponent() as unnamed.AppComponent)
        viewModel = ViewModelProvider(this, factory)[WorkOrderDetailsViewModel::class.java]
        // Observing with the view lifecycle stops delivery when the view is destroyed and avoids
        // doubled observers when the view is recreated.
        val owner = viewLifecycleOwner
        // Refusals are shown as a message; closing it enables the state buttons again.
        viewModel.unresolvedErrors.observe(owner) { showValidationMessage(it) }
        viewModel.chiefErrors.observe(owner) { showValidationMessage(it) }
        viewModel.validationSuccess.observe(owner, WorkOrderObserver(this, 6))
        viewModel.leaveErrors.observe(owner, WorkOrderObserver(this, 5))
        viewModel.timerStopRequest.observe(owner, WorkOrderObserver(this, 3))

        // The setting is read once per view creation, so changing it later takes effect only after
        // the view is created again.
        if (AppSettings.getInstance().isKeyManagementEnabled()) {
            val repository = viewModel.keyManagementRepository as KeyManagementRepositoryImpl
            val keyRingsObserver = WorkOrderObserver(this, 2)
            // Only a success whose data is a List passes. For example, a list of two rings and one
            // other element reaches the observer as the two rings, and an empty list arrives as an
            // empty list.
            repository.keyManagementDataSource.keyRingsOverviewFlow.asLiveData().observe(owner) { result ->
                val rings = (result as? SuccessResult<*>)?.data as? List<*> ?: return@observe
                keyRingsObserver.onChanged(rings.filterIsInstance<KeyRing>())
            }
        }
        refreshViews()
    }

    /**
     * Registers the listener first and then sends the "leave_alarm_states" command, so anything
     * delivered in reply finds the listener in place.
     */
    override fun onResume() {
        super.onResume()
        leaveAlarmManager?.setListener(this)
        leaveAlarmManager?.sendCommand(null, "leave_alarm_states")
    }

    /**
     * Unregisters and cancels the progress updater before calling super, so no posted run or alarm
     * callback reaches the views while the fragment is paused.
     */
    override fun onPause() {
        leaveAlarmManager?.unregisterListener()
        (leaveProgressUpdater.backing as Handler?)?.removeCallbacks(leaveProgressUpdater)
        super.onPause()
    }

    /**
     * Takes the order and flags from the host; the views follow at once when they exist, otherwise
     * when they are created.
     */
    fun setWorkOrder(workOrder: WorkOrder?, clientLocation: ClientLocation?, isReadOnly: Boolean, isPrimary: Boolean) {
        this.workOrder = workOrder
        this.clientLocation = clientLocation
        this.isReadOnly = isReadOnly
        this.isPrimary = isPrimary
        // A missing alarm response gives 0, and onLeaveAlarmStates then looks the order up by its
        // id instead of the report number.
        reportNumber = workOrder?.alarmResponse?.reportNumber ?: 0L
        if (view != null) refreshViews()
    }

    private fun refreshViews() {
        val workOrder = workOrder ?: return
        nameView?.text = workOrder.name
        descriptionView?.text = workOrder.description
        // A location passed by the host wins over the order's own. With neither, the text is set
        // to null and shows empty.
        clientLocationView?.text = (clientLocation ?: workOrder.clientLocation)?.name
        updateStateSections()
        if (AppSettings.getInstance().isKeyManagementEnabled()) {
            // Runs on the fragment's lifecycle scope and is cancelled when the fragment is
            // destroyed. Every refresh, including each setWorkOrder call made while the view
            // exists, starts another request.
            lifecycleScope.launch { viewModel.requestKeyRingsForWorkOrder(workOrder.id) }
        }
    }

    /**
     * Rebuilds one button for each state the work flow scheme lets the order move to from its
     * current state (the responder's own state for a responder who is not chief). All buttons are
     * disabled on a read-only order.
     */
    fun updateStateSections() {
        // Without the container nothing is cleared or rebuilt. Once the container exists, a null
        // order or an unknown scheme leaves it empty.
        val container = stateSectionContainer ?: return
        container.removeAllViews()
        stateSections.clear()
        leftLocationSection = null
        val workOrder = workOrder ?: return
        val scheme = WorkFlowManager.getInstance().getScheme(workOrder.workFlowSchemeId) ?: return
        // A responder who is not chief and has a responder state follows that state. For example,
        // with responder state "B" and order state "A" the buttons come from transitions out of
        // "B", while a chief sees those out of "A".
        val currentStateId = if (workOrder.userIsResponder && !workOrder.userIsChief && workOrder.responderWorkFlowStateId != null)
            workOrder.responderWorkFlowStateId else workOrder.workFlowStateId
        for (transition in scheme.transitions) {
            // TextUtils.equals treats two nulls as equal, so with no current state only
            // transitions without a from state are shown.
            if (!TextUtils.equals(transition.fromState, currentStateId)) continue
            val state = scheme.getStateById(transition.toState) ?: continue
            val row = LinearLayout(requireContext())
            row.orientation = LinearLayout.VERTICAL
            val button = Button(requireContext())
            button.text = state.name ?: state.key
            val statusText = TextView(requireContext())
            // INVISIBLE keeps the bar's space in the row, so showing progress later does not shift
            // the layout.
            val progressBar = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal)
            progressBar.visibility = View.INVISIBLE
            row.addView(button)
            row.addView(statusText)
            row.addView(progressBar)
            container.addView(row)
            val section = StateSection(this, state.key, button, statusText, progressBar)
            button.setOnClickListener(section)
            button.isEnabled = !isReadOnly
            stateSections.add(section)
            // The match is case-sensitive; if several transitions lead there, the last one built
            // wins.
            if ("LeftLocation" == state.key) leftLocationSection = section
        }
        startLeaveProgress()
    }

    /** While the leave alarm waits (state 1), the leave button's bar shows the time used. */
    private fun startLeaveProgress() {
        // Returns without posting when the alarm state is null, when its value is anything other
        // than 1, or when there is no leave section.
        if (leftLocationSection == null || leaveAlarmState?.alarmState != 1) return
        // Reusing the stored Handler lets onPause and the removeCallbacks below reach every
        // earlier post.
        val handler = (leaveProgressUpdater.backing as Handler?) ?: Handler(Looper.getMainLooper())
        leaveProgressUpdater.backing = handler
        leaveProgressUpdater.scheduled = false
        handler.removeCallbacks(leaveProgressUpdater)
        handler.post(leaveProgressUpdater)
    }

    override fun onLeaveAlarmStates(leaveAlarmStates: List<LeaveAlarmState>?) {
        val workOrder = workOrder ?: return
        // The lookup key is the report number when the order has an alarm response, otherwise the
        // order id; for example, reportNumber 0 looks up workOrder.id.
        leaveAlarmState = if (reportNumber != 0L) LeaveAlarmState.findLeaveAlarmState(leaveAlarmStates, reportNumber)
        else LeaveAlarmState.findLeaveAlarmState(leaveAlarmStates, workOrder.id)
        updateStateSections()
    }

    /**
     * The ring chosen for this order: the one named in the arguments, or the only ring when the
     * order has just one.
     */
    fun findSelectedKeyRing(): KeyRing? {
        val rings = keyRings?.filterIsInstance<KeyRing>() ?: return null
        val selectedId = arguments?.getString("arg_selected_keyring_id")
        // Without a chosen id, a ring is returned only when exactly one exists; none or several
        // give null.
        if (selectedId == null) return rings.singleOrNull()
        // With a chosen id, returns the first ring with that id, or null even if the list holds a
        // single ring with a different id.
        return rings.firstOrNull { it.id == selectedId }
    }

    /** The key ring box reacts to a tap only while a ring is chosen. */
    fun updateKeyRingBox(keyRing: KeyRing?) {
        keyRingBox.isClickable = keyRing != null
    }

    fun onKeyRingAction() {
        val keyRing = findSelectedKeyRing() ?: return
        (callbacks as? MainActivity)?.showKeyRing(keyRing.id)
    }

    private fun showValidationMessage(event: KeyContainerEvent?) {
        // The content must be a String or null: null returns here, and any other type makes this
        // cast throw ClassCastException.
        val message = event?.getContentIfNotHandled() as String? ?: return
        val activity = callbacks as? MainActivity
        // Without MainActivity there is no dialog to close, so the buttons are rebuilt at once
        // instead of when a dialog closes.
        if (activity == null) {
            updateStateSections()
            return
        }
        activity.showConfirmDialog("", message, getString(R.string.GTAPP_CLOSE), WorkOrderTask2(this, 0), null, null)
    }
}
