/*
 * Shows a searchable list of work specs for one workflow scheme, chosen by the
 * "arg_workflowscheme_key" argument, plus buttons for test alarms, instant alarms and optional
 * work orders. onAttach creates the work data and service managers and checks the host. onCreate
 * reads the key and gets the view model, and onViewCreated binds the views and observes the view
 * model's LiveData. onStart and onStop register and unregister the managers. Typed searches and
 * clearSearchAndCreateOrder both resolve the active workshift and scheme before asking the
 * repository for work specs, and the results reach the adapter through the observed LiveData. PTT
 * callbacks set three flags that updateButtonVisibility reads.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.model.entities.WorkOrderTask
import com.valvazo.android.services.gta.GTAServiceManager
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager
import com.valvazo.android.ui.fragments.ViewModelStateMapper
import com.valvazo.android.ui.views.AdapterLinearLayout

class WorkSpecListFragment : ComponentFragmentBase(0), GTAServiceManager.IGTAService, WorkDataManager.IWorkData {

    /**
     * Null until onCreate. The checks below compare with ignoreCase, so any other value matches
     * neither "OnCall" nor "Patrol" and leaves the scheme-specific UI untouched.
     */
    var workFlowSchemeKey: String? = null
    lateinit var viewModel: SearchViewModel
    lateinit var serviceManager: GTAServiceManager
    /**
     * Set in onAttach. Several handlers cast it further to MainActivity, which throws
     * ClassCastException if the host is some other ActivityCallbacks.
     */
    private lateinit var host: ActivityCallbacks

    lateinit var workDataManager: WorkDataManager
    lateinit var adapter: WorkSpecAdapter
    lateinit var testAlarmButton: Button
    lateinit var createInstantAlarmButton: Button
    lateinit var getOptionalWorkOrdersButton: Button
    lateinit var searchView: EditText
    lateinit var emptySearchResultView: TextView
    lateinit var searchHeaderView: TextView
    lateinit var loadingView: ProgressBar
    lateinit var assignmentList: AdapterLinearLayout

    /**
     * All three start false, so the test alarm button stays hidden until onPttStateReceived
     * reports a connected and available state.
     */
    var pttConnected = false
    var pttAllowed = false
    var pttAvailable = false

    /**
     * Runs after onViewCreated, so searchView is set here; the keyboard is requested only when
     * updateButtonVisibility left the search field visible.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (searchView.visibility == View.VISIBLE && activity != null && searchView != null) {
            val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            searchView.requestFocus()
            imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // New managers are created on each attach; they are registered in onStart and unregistered
        // in onStop.
        workDataManager = WorkDataManager(context)
        serviceManager = GTAServiceManager(context)
        // Rethrows with a message naming the context, so a host that does not implement
        // ActivityCallbacks fails at attach time.
        host = try { context as ActivityCallbacks } catch (e: ClassCastException) { throw ClassCastException("$context must implement ${ActivityCallbacks::class.java}") }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            // Hides the keyboard from the search field before switching to the test alarm screen.
            testAlarmButton -> { KeyboardUtils.hideKeyboard(activity, searchView); (host as MainActivity).showFragment(TestAlarmFragment()) }
            createInstantAlarmButton -> {
                var positiveButtonText = getString(R.string.GTAPP_CONFIRM)

                var negativeButtonText = getString(R.string.GTAPP_CANCEL)

                // The dialog body is a text input prefilled with the instant alarm label and the
                // current time, with the cursor at the end; ConfirmAction is given this edit text
                // and the fragment.
                val customView = View.inflate(activity, R.layout.dialog_fragment_text_input, null)
                val editText = customView!!.findViewById<EditText>(R.id.textInputEdit)!!
                editText.setText(getString(R.string.alarms_instant_alarm) + ": " + Clock.format(Clock.now()))
                editText.setSelection(editText.text.length)

                val runnable = ConfirmAction(8, this, editText)
                val title = getString(R.string.dialog_create_instant_alarm_title)
                (host as MainActivity).showConfirmDialog(title, "", positiveButtonText, runnable, negativeButtonText, customView)
            }
            // Clears the search and reloads the list without a query.
            getOptionalWorkOrdersButton -> clearSearchAndCreateOrder()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key is required, and a missing key throws. The "OnCall" default applies only when
        // the key is stored with a null value, and a null arguments bundle makes the !! throw.
        if(arguments!!.containsKey("arg_workflowscheme_key")){
            workFlowSchemeKey = arguments!!.getString("arg_workflowscheme_key", "OnCall")
            // viewModels() is a lazy delegate; reading value here creates or fetches the
            // fragment-scoped SearchViewModel at once.
            viewModel = viewModels<SearchViewModel>().value
        }
        else throw IllegalArgumentException("WorkFlowScheme key not specified")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_create_workorder, container, false)
    }

    override fun onResume() {
        super.onResume()
        // For patrols without search permission, the list is reloaded without a query on every
        // resume; a missing setting counts as not allowed.
        if("Patrol".equals(workFlowSchemeKey, ignoreCase = true)) {
            val searchPatrolsAllowed = AppSettings.getInstance().getBoolean("AllowSearchPatrols")
            if(searchPatrolsAllowed == null || !searchPatrolsAllowed) clearSearchAndCreateOrder()
        }
    }

    override fun onStart() {
        super.onStart()
        if("OnCall".equals(workFlowSchemeKey, ignoreCase = true))
            (host as MainActivity).showTitleText(getString(R.string.dashboard_alarms))
        else if("Patrol".equals(workFlowSchemeKey, ignoreCase = true))
            (host as MainActivity).showTitleText(getString(R.string.dashboard_new_patrol))
        // The managers are registered before sendPttState, so this fragment is already registered
        // when the PTT state is sent.
        workDataManager.register(this)
        serviceManager.register(this)
        serviceManager.sendPttState()
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideKeyboard(activity, searchView)
        workDataManager.unregister()
        serviceManager.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        testAlarmButton = view.findViewById<Button>(R.id.testAlarmView)!!
        createInstantAlarmButton = view.findViewById<Button>(R.id.createInstantAlarmView)!!
        getOptionalWorkOrdersButton = view.findViewById<Button>(R.id.getOptionalWorkOrdersButton)!!
        getOptionalWorkOrdersButton.setOnClickListener(this)
        searchView = view.findViewById<EditText>(R.id.searchView)!!
        // Only the search action is consumed. If there is no active workshift, no matching scheme
        // or no workshift record, the action is still reported as handled, but no search runs.
        searchView.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val activeWorkshiftId = AppSettings.getInstance().activeWorkshiftId ?: return@OnEditorActionListener true
                val wf = WorkFlowManager.getInstance().findScheme(workFlowSchemeKey) ?: return@OnEditorActionListener true
                val workflowSchemeId = wf.id
                val w = WorkAreaRepository.getWorkshift(activeWorkshiftId)
                if (w != null) {
                    // Searches for the typed text within the workshift's area, the scheme and the
                    // workshift's start and end times; the first argument is passed as null.
                    viewModel.repository.findWorkSpecs(
                        null,
                        searchView.text.toString(),
                        activeWorkshiftId,
                        w.workAreaId,
                        workflowSchemeId,
                        w.startTime,
                        w.endTime)
                }
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })
        searchHeaderView = view.findViewById<TextView>(R.id.searchHeaderView)!!
        emptySearchResultView = view.findViewById<TextView>(R.id.emptySearchResultView)!!
        // Hidden until the view model's flag reports an empty result.
        emptySearchResultView.visibility = View.GONE
        loadingView = view.findViewById<ProgressBar>(R.id.loadingView)!!
        assignmentList = view.findViewById<AdapterLinearLayout>(R.id.assignmentList)!!
        adapter = WorkSpecAdapter(this, ItemClickHandler(this, 0))
        assignmentList.setAdapter(adapter)

        // Runs before the observers are attached, using the stored PTT flags, so the buttons first
        // reflect settings and any earlier PTT report.
        updateButtonVisibility()
        // The progress bar uses INVISIBLE rather than GONE, so it keeps its layout space while
        // hidden.
        viewModel.loading.observe(viewLifecycleOwner, Observer { isLoading: Boolean ->
            loadingView.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE

        })
        viewModel.flag.observe(viewLifecycleOwner, Observer { empty: Boolean ->
            emptySearchResultView.visibility = if (empty) View.VISIBLE else View.GONE

        })
        // The message is a string resource id, shown through setText(Int).
        viewModel.emptyMessage.observe(viewLifecycleOwner, Observer { message: Int ->
            emptySearchResultView.setText(message)

        })
        val searchViewModel = viewModel
        val stateMapper = ViewModelStateMapper(searchViewModel, 0)
        // Each workSpecs value is mapped through ViewModelStateMapper into another LiveData, and
        // switchMap follows only the latest one. Its values are cast to List for the adapter, so a
        // non-list value throws ClassCastException.
        searchViewModel.repository.workSpecs.switchMap { stateMapper.invoke(it) as LiveData<*> }
            .observe(viewLifecycleOwner, Observer { data: Any? -> adapter.setData(data as List<*>) })
    }

    /**
     * Always empties the field and recomputes visibility. It requests work specs with a null query
     * only when an active workshift, a matching scheme and a workshift record all exist.
     */
    fun clearSearchAndCreateOrder() {
        searchView.setText("")
        updateButtonVisibility()
        val activeWorkshiftId = AppSettings.getInstance().activeWorkshiftId ?: return
        val wf = WorkFlowManager.getInstance().findScheme(workFlowSchemeKey) ?: return
        val workflowSchemeId = wf.id
        val w = WorkAreaRepository.getWorkshift(activeWorkshiftId)
        if (w != null) {
            viewModel.repository.findWorkSpecs(
                null,
                null,
                activeWorkshiftId,
                w.workAreaId,
                workflowSchemeId,
                w.startTime,
                w.endTime)
        }
    }

    /**
     * Only "OnCall" and "Patrol" are handled; any other key leaves the views as inflated.
     */
    fun updateButtonVisibility() {
        if("OnCall".equals(workFlowSchemeKey, ignoreCase = true)) {
            // The test alarm button shows only when PTT is connected and available and the test
            // panic alarm setting is on; pttAllowed then decides whether it is enabled and
            // clickable. Example: connected true, available true, allowed false gives a visible
            // button that is disabled and has no listener.
            if (pttConnected && pttAvailable) {
                if (AppSettings.getInstance().isEnableTestPanicAlarm) {
                    testAlarmButton.visibility = View.VISIBLE
                    if (pttAllowed) {
                        testAlarmButton.isEnabled = true
                        testAlarmButton.setOnClickListener(this)
                    } else {
                        testAlarmButton.isEnabled = false
                        testAlarmButton.setOnClickListener(null)
                    }
                } else {
                    testAlarmButton.visibility = View.GONE
                }
            } else {
                testAlarmButton.visibility = View.GONE
            }
            // Alarm generation counts as enabled when the setting is missing. When it is disabled,
            // the search field and header are hidden along with the instant alarm button.
            val canCreateAlarms = AppSettings.getInstance().getBoolean("EnableAlarmGeneration") ?: true
            if (canCreateAlarms) {
                createInstantAlarmButton.visibility = View.VISIBLE
                createInstantAlarmButton.isEnabled = true
                createInstantAlarmButton.setOnClickListener(this)
                searchView.visibility = View.VISIBLE
                searchHeaderView.visibility = View.VISIBLE
            } else {
                createInstantAlarmButton.visibility = View.GONE
                searchView.visibility = View.GONE
                searchHeaderView.visibility = View.GONE
            }
            // INVISIBLE keeps the optional work orders button's layout space in OnCall mode.
            getOptionalWorkOrdersButton.visibility = View.INVISIBLE
        }
        else if ("Patrol".equals(workFlowSchemeKey, ignoreCase = true)) {
            createInstantAlarmButton.visibility = View.GONE
            testAlarmButton.visibility = View.GONE
            val searchPatrolsAllowed = AppSettings.getInstance().getBoolean("AllowSearchPatrols")
            // When patrol search is allowed, the search field and the optional button keep their
            // current visibility; only the denied case changes them.
            if(searchPatrolsAllowed == null || !searchPatrolsAllowed) {
                searchView.visibility = View.GONE
                getOptionalWorkOrdersButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The work data callbacks from here to onConcurrentWorkOrderStarted do nothing on this screen.
     */
    override fun onWorkOrdersLoaded(empty: String?, success: Boolean) {}
    override fun onWorkOrderChanged(workOrderId: String?) {}
    override fun onWorkSpecChanged(workSpecId: String) {}
    override fun onWorkShiftChanged(workShiftId: String) {}
    override fun onWorkOrderTaskChanged(workOrderTaskId: String?) {}
    override fun onDataValueScanned(entryList: List<WorkOrderTask>)  {}
    override fun onKeyItemScanned(workOrderId: String?, workOrderTaskId: String?, workSpecId: String?, workShiftId: String?, isDataValue: Boolean, isCollectionEmpty: Boolean) {}
    override fun onLocationDeadlineReached(workOrder: WorkOrder) {}
    override fun onPatrolDeadlineReached(workOrderIds: List<WorkOrder>) {}
    override fun onCloseToOnLocation(workOrder: WorkOrder, maxDistanceM: Double) {}
    override fun onWorkOrderDelegated(workOrder: WorkOrder) {}
    override fun onConcurrentWorkOrderStarted(workOrder: WorkOrder, task: WorkOrderTask) {}

    /**
     * Both outcomes re-enable the instant alarm button. On success, the run sheet is shown and, if
     * a work order came back, its item is opened with 0; on failure, the error text appears as a
     * short toast.
     */
    override fun onWorkOrderCreated(succeeded: Boolean, errorText: String, workOrder: WorkOrder?) {
        if(succeeded) {
            createInstantAlarmButton.isEnabled = true
            (host as MainActivity).showRunSheet()
            if(workOrder != null) (host as MainActivity).openRunSheetItem(workOrder, 0)
        }
        else {
            createInstantAlarmButton.isEnabled = true
            Logger.showToast(host as MainActivity, errorText, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Stores the report and refreshes the buttons at once: initialized sets pttConnected,
     * analogCallPossible sets pttAllowed and digitalCallPossible sets pttAvailable.
     */
    override fun onPttStateReceived(initialized: Boolean, analogCallPossible: Boolean, digitalCallPossible: Boolean) {
        pttConnected = initialized
        pttAllowed = analogCallPossible
        pttAvailable = digitalCallPossible
        updateButtonVisibility()
    }
}
