/*
 * Shows one work shift in one of three modes chosen by the fragment arguments: confirming the
 * selection of an existing shift, showing the active shift, or creating a new shift for a work
 * area between two dates. onCreate reads the mode and its arguments. onViewCreated binds the views
 * and observes the view model's details and key data. onResume registers this fragment with the
 * service, work data and shift managers, and onPause clears those registrations again. Manager
 * callbacks either ask the view model for fresh details or call updateUi. Details reach
 * onDetailsLoaded from the view model observer or from the loader callbacks, and the action button
 * does something different in each mode.
 */
package com.valvazo.android.ui.fragments

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import com.valvazo.android.App
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.helpers.PreferencesHelper
import com.valvazo.android.model.entities.WorkArea
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.model.entities.WorkOrderTask
import com.valvazo.android.model.entities.Workshift
import com.valvazo.android.services.gta.GTAService
import com.valvazo.android.services.gta.GTAServiceManager
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager
import com.valvazo.android.services.gta.components.IxteVikComponent.IxteVikManager
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager
import com.valvazo.android.services.gta.components.WorkshiftComponent.WorkshiftManager
import com.valvazo.android.services.support.GsonHelper
import com.valvazo.android.ui.features.supervisor.ReportNumberWidget
import com.valvazo.android.ui.views.gtaiconview.GTAIconView

import java.text.DateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import unnamed.AppLogger
import unnamed.AppSettings
import unnamed.CheckInListener
import unnamed.ComponentFragmentBase
import unnamed.ConfirmDialogBuilder
import unnamed.DateTimeUtils
import unnamed.GTACompatActivity
import unnamed.WorkshiftClickListener
import unnamed.InjectingContextWrapper
import unnamed.HtmlTextRenderer
import unnamed.KeyCheckOutFragment
import org.parceler.Parcels
import unnamed.ReportNumberListener
import unnamed.AppComponent
import unnamed.WorkFlowManager
import unnamed.StringUtils
import unnamed.TestAlarmFragment
import unnamed.WorkAreaRepository
import unnamed.SuccessResult
import unnamed.WorkShiftDetails
import unnamed.WorkshiftLoader
import unnamed.WorkshiftSummaryBuilder

/**
 * Serves as the listener for several managers at once. It is registered with the service, work
 * data and shift managers in onResume and cleared from them in onPause, so those registrations
 * exist only while the fragment is resumed.
 */
class WorkshiftDetailsFragment : ComponentFragmentBase(12), GTAServiceManager.IGTAService, WorkshiftManager.IWorkshift, WorkDataManager.IWorkData, LoaderManager.LoaderCallbacks<Any>, ReportNumberListener {

    /**
     * Holds one of the MODE_ constants, read from the arguments in onCreate. With the default
     * MODE_NONE, updateUi hides the counters and skips its mode branch, and the action button has
     * no case in onClick.
     */
    @JvmField
    var mode = 0
    /**
     * Holds the last enabled and ready flags passed to onPttStateReceived. They decide whether the
     * test alarm button shows and whether it accepts clicks.
     */
    private var ixteVikEnabled: Boolean = false
    private var ixteVikReady: Boolean = false

    /**
     * Set in onCreateLoader and onLoaderReset, and cleared at the end of onDetailsLoaded.
     */
    private var loading: Boolean = false
    /**
     * When this is true at the end of onDetailsLoaded and a shift is known, the loader is
     * restarted.
     */
    private var pendingLoad: Boolean = false
    /**
     * Planned start and end of a new shift, read from the arguments only in MODE_START_WORKSHIFT.
     * startWorkshift refuses to send a request unless both are set.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null

    /**
     * Id of a shift just started successfully. It is kept so onWorkshiftDataLoaded can look the
     * new shift up in the repository once the shift data request completes.
     */
    private var pendingWorkshiftId: String? = null

    /**
     * In select mode this comes from the arguments. Otherwise it is filled by onDetailsLoaded or
     * onWorkshiftDataLoaded. updateUi dereferences it with !! in select mode, so that mode needs
     * the shift argument.
     */
    @JvmField
    var workshift: Workshift? = null
    /**
     * Work orders of the shown shift from the latest details. updateProgress does nothing while
     * this is null.
     */
    @JvmField
    var workOrders: List<WorkOrder>? = null

    /**
     * Passed with filterEnabled to WorkshiftSummaryBuilder every time the work orders are
     * summarised.
     */
    lateinit var workOrderFilter: WorkFlowManager
    /**
     * The attached context, cast in onAttach. Most navigation casts it further to MainActivity, so
     * those paths need the host to be a MainActivity.
     */
    @JvmField
    var listener: CheckInListener? = null

    /**
     * Assigned in injectMembers; the view model is created in onCreate.
     */
    lateinit var workDataManager: WorkDataManager
    lateinit var workshiftManager: WorkshiftManager
    lateinit var workshiftRepository: WorkAreaRepository
    lateinit var deviceManager: DeviceManager
    lateinit var gtaServiceManager: GTAServiceManager
    private lateinit var viewModel: WorkShiftDetailsViewModel

    /**
     * Passed to WorkshiftSummaryBuilder. It also picks the alert icon: "warning" when true and
     * "task" when false.
     */
    @JvmField
    var filterEnabled = false
    /**
     * Area for a new shift, parsed from JSON in start mode. Because updateUi handles it after the
     * shift, its name and description win over the shift's when both are set.
     */
    @JvmField
    var workArea: WorkArea? = null

    /**
     * Makes updateProgress ask for location permissions at most once per created fragment;
     * onCreate resets it.
     */
    private var permissionsRequested = false

    /**
     * View references bound in onViewCreated. Reading any of them before the view exists throws,
     * because they are lateinit.
     */
    private lateinit var reportNumberWidget: ReportNumberWidget
    private lateinit var headerLayout: RelativeLayout
    lateinit var actionButton: Button
    private lateinit var testAlarmButton: Button
    private lateinit var gotoRunsheetButton: Button
    private lateinit var commentButton: Button
    private lateinit var progressBar: ProgressBar
    private lateinit var headerTextView: TextView
    private lateinit var definedStartTimeView: TextView
    private lateinit var startedTextView: TextView
    private lateinit var workAreaDescriptionView: TextView
    private lateinit var workOrderCountView: TextView
    private lateinit var workShiftIconView: GTAIconView
    private lateinit var alertIconView: GTAIconView
    lateinit var checkOutKeyRingsButton: Button
    lateinit var checkInKeyRingsButton: Button
    private lateinit var showMoreButton: Button
    private lateinit var deviationReportButton: GTAIconView
    lateinit var textLinker: HtmlTextRenderer

    /**
     * Takes the collaborators other than the activity manager from the app component, once,
     * when the fragment is first attached.
     */
    override fun injectMembers(owner: AppComponent) {
        // Both managers built here get the application module's context rather than the hosting
        // activity.
        val context = owner.applicationModule.context
        gtaServiceManager = owner.createGtaServiceManager()
        // The work flow schemes loaded from the base data filter the work orders.
        workOrderFilter = WorkFlowManager.getInstance()
        workDataManager = owner.createWorkDataManager()
        workshiftManager = WorkshiftManager(context)
        // The provider's value is cast; a provider returning another type would throw here.
        workshiftRepository = owner.workAreaRepositoryProvider.get() as WorkAreaRepository
        deviceManager = DeviceManager(context)
        textLinker = owner.createRenderer()
    }

    /**
     * Registered in onCreate, because registerForActivityResult must be called before the fragment
     * is started. The login launcher's result callback is empty.
     */
    lateinit var loginLauncher: ActivityResultLauncher<Intent>
    lateinit var permissionLauncher: ActivityResultLauncher<Intent>


    /**
     * Any changed work order reloads the whole details through the view model. The result comes
     * back through the observer set in onViewCreated.
     */
    override fun onWorkOrderChanged(workOrderId: String?) {
        App.instance
        requestWorkshiftDetails()

    }

    /**
     * Callbacks this screen does not act on are left empty.
     */
    override fun onWorkOrderDelegated(workOrder: WorkOrder?) {}

    /**
     * The test alarm button shows only when the test panic alarm setting is on, the feature is
     * enabled and the error flag is set. It takes clicks only when the feature is also ready. For
     * example, enabled=true, ready=false and error=true gives a visible but disabled button.
     */
    override fun onPttStateReceived(enabled: Boolean, ready: Boolean, error: Boolean) {
        App.instance
        ixteVikEnabled = enabled
        ixteVikReady = ready
        if (AppSettings.getInstance().isEnableTestPanicAlarm() && ixteVikEnabled && error) {
            testAlarmButton.visibility = View.VISIBLE
            if (ixteVikReady) {
                testAlarmButton.isEnabled = true
                testAlarmButton.setOnClickListener(this)
            } else {
                testAlarmButton.isEnabled = false
                testAlarmButton.setOnClickListener(null)
            }
        } else {
            testAlarmButton.visibility = View.GONE
        }
        // Every state received here sends a new mode status request.
        IxteVikManager(context).requestModeStatus()
    }

    override fun onWorkOrderCreated(success: Boolean, workOrderId: String?, workOrder: WorkOrder?) {}
    override fun onLoaderReset(loader: Loader<Any>) {
        App.instance
        loading = true
    }

    /**
     * Loader results go through the same handler as the view model's successful results.
     */
    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        onDetailsLoaded(data)
    }

    /**
     * A null result keeps the current shift and orders on screen but still clears loading.
     */
    private fun onDetailsLoaded(data: Any?) {
        val fetch: WorkShiftDetails? = data as WorkShiftDetails?
        if (fetch != null) {
            workshift = fetch.shift
            workOrders = fetch.workOrders
            updateUi()
        }
        loading = false
        // When pendingLoad is set and a shift is known, the loader restarts immediately if the
        // fragment is resumed and not loading. Otherwise pendingLoad stays set.
        if (pendingLoad) {
            App.instance
            if (workshift != null) {
                if (isResumed && !loading) {
                    pendingLoad = false
                    // restartLoader replaces any loader with this id. onCreateLoader then runs
                    // again, and its result returns through onLoadFinished.
                    LoaderManager.getInstance(activity!!).restartLoader(90, null, this)
                } else {
                    pendingLoad = true
                }
            }
        }
    }

    override fun onLocationDeadlineReached(wo: WorkOrder?) {
    }

    /**
     * Second step of starting a shift: it answers the "workshift_data" request sent by
     * onWorkshiftStarted. pendingWorkshiftId is not cleared here, so any later successful load
     * while it is set repeats the lookup and the refresh.
     */
    override fun onWorkshiftDataLoaded(success: Boolean) {
        App.instance
        if (success) {
            if (pendingWorkshiftId != null) {
                workshift = WorkAreaRepository.getWorkshift(pendingWorkshiftId!!)
                if (workshift != null) {
                    refreshWorkshiftData()
                }
            }
        } else {
            // On failure the action button is enabled again by updateUi and the activity's loading
            // indicator is hidden.
            updateUi()
            val activity = listener as MainActivity?
            activity!!.hideLoading()
        }
    }

    /**
     * On success the action button stays disabled until a later updateUi, which blocks a second
     * start while the shift data loads. On failure the service message is shown as a toast.
     */
    override fun onWorkshiftStarted(message: String?, workshiftId: String?, success: Boolean) {
        App.instance
        if (success) {
            pendingWorkshiftId = workshiftId
            workshiftManager.sendRequest(null, "workshift_data")
            actionButton.isEnabled = false
        } else {
            updateUi()
            AppLogger.showToast(activity, message, Toast.LENGTH_LONG)
            (listener as MainActivity).hideLoading()
        }
    }

    override fun onPatrolDeadlineReached(workOrders: MutableList<WorkOrder>?) {
    }

    override fun onKeyItemScanned(containerCode: String?, containerId: String?, keyItemCode: String?, keyItemId: String?, success: Boolean, unknown: Boolean) {
    }

    /**
     * This is where the "workorders" request sent by refreshWorkshiftData ends. On success the
     * screen reloads its details.
     */
    override fun onWorkOrdersLoaded(message: String?, success: Boolean) {
        App.instance
        if (success) {
            requestWorkshiftDetails()
        } else {
            updateUi()
            val activity = listener as MainActivity?
            activity!!.hideLoading()
        }
    }

    override fun onWorkShiftChanged(workshiftId: String?) {
        App.instance
        requestWorkshiftDetails()
    }

    /**
     * Only a change whose id matches the shown shift's id, ignoring case, triggers a reload. With
     * no shift, nothing happens.
     */
    override fun onWorkSpecChanged(workSpecId: String?) {
        App.instance
        if (workshift != null && workshift!!.id.equals(workSpecId, ignoreCase = true)) {
            requestWorkshiftDetails()
        }
    }

    override fun onConcurrentWorkOrderStarted(workOrder: WorkOrder?, task: WorkOrderTask?) {
    }

    /**
     * After a successful end (the ending action has already cleared the active shift), the app
     * moves to the work shift selection. This is skipped if the fragment has already been
     * detached, because the activity call needs it to be attached.
     */
    override fun onWorkshiftEnded(message: String?, success: Boolean) {
        App.instance
        if (success) {
            if (!isAdded) {
                return
            }
            (listener as MainActivity).openWorkshiftSelect()
        } else {
            updateUi()
            // A null or empty service message falls back to the generic failure text.
            val text = if (message == null || message == "") getString(R.string.workshiftdetails_toast_failed_to_end_workshift) else message
            AppLogger.showToast(activity, text, Toast.LENGTH_LONG)
        }
    }

    override fun onCloseToOnLocation(workOrder: WorkOrder?, meters: Double) {
    }

    override fun onDataValueScanned(createdWorkOrderTasks: MutableList<WorkOrderTask>?) {
    }

    override fun onWorkOrderTaskChanged(workOrderTaskId: String?) {
        App.instance
        requestWorkshiftDetails()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.instance
        // The `as` cast throws if the host does not implement CheckInListener.
        listener = context as CheckInListener
    }

    /**
     * Clicks are dispatched by view identity. The action button then branches on mode.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        App.instance
        if (actionButton == view) {
            when (mode) {
                // Choosing yes first refreshes the data of the selected shift, which needs
                // workshift set from the arguments, and then opens the run sheet.
                MODE_SELECT_WORKSHIFT -> {
                    val title = getString(R.string.workshiftdetails_select_workshift_confirmation_title)
                    val message = getString(R.string.workshiftdetails_select_workshift_confirmation_text)
                    val action = getString(R.string.GTDOMAIN_YES)
                    val cancel = getString(R.string.common_no)

                    val builder = ConfirmDialogBuilder()
                    builder.title = title
                    builder.message = message
                    builder.setPositiveButton(Runnable {
                        refreshWorkshiftData()
                        (listener as MainActivity).showRunSheet()
                    }, action)
                    builder.setNegativeButton(null, cancel)

                    builder.build().show(activity!!.supportFragmentManager, ConfirmDialogBuilder::class.java.simpleName)
                }

                MODE_SHOW_WORKSHIFT -> {
                    if (workshift != null) {
                        // A static shift is not ended here; the action button logs out instead.
                        if (workshift!!.isStaticWorkshift) {
                            (listener as MainActivity).showLogoutDialog(4)
                        } else {
                            // staticWorkshift here holds whether a timer alarm is active. When
                            // true it blocks ending and adds the cancel-alarm hint to the message.
                            val staticWorkshift = PreferencesHelper.isTimerAlarmActive(context)
                            val list = workOrders
                            // With no work orders and no timer alarm there is nothing to check,
                            // and the else branch goes straight to the end confirmation.
                            if (list != null || staticWorkshift) {
                                val summary = WorkshiftSummaryBuilder.build(list, filterEnabled, workOrderFilter)
                                val uncommentedReports = summary.uncommentedReports
                                val uncommentedTasks = summary.uncommentedTasks
                                val unresolvedTasks = summary.unresolvedTasks
                                val uncommentedWorkOrders = summary.uncommentedWorkOrders
                                val unresolvedWorkOrders = summary.unresolvedWorkOrders

                                // The shift can end only when all five lists are empty and
                                // hasUncommentedTasks is false. For example, one unresolved task
                                // makes canEnd false.
                                val canEnd = (unresolvedWorkOrders.size) <= 0 && (uncommentedWorkOrders.size) <= 0 && (unresolvedTasks.size) <= 0 && (uncommentedTasks.size) <= 0 && (uncommentedReports.size) <= 0 && !summary.hasUncommentedTasks
                                // These read the view model counts with !!, so with key management
                                // on, the counts must already hold values. With key management off
                                // they are all false, and the counts are not read.
                                val canLeave = AppSettings.getInstance().isKeyManagementEnabled() && viewModel.keyRingsToCheckIn.value!! > 0
                                val canLeaveBags = AppSettings.getInstance().isKeyManagementEnabled() && viewModel.keyBagsToCheckIn.value!! > 0
                                val canLeaveVehicles = AppSettings.getInstance().isKeyManagementEnabled() && viewModel.carsToCheckIn.value!! > 0

                                // Any blocking reason shows a toast built from every reason that
                                // applies instead of the confirmation dialog.
                                if (!canEnd || canLeave || canLeaveBags || canLeaveVehicles || staticWorkshift) {
                                    var message = ""
                                    // For example, unresolved work orders plus two key rings give:
                                    // the header line, a blank line, the work order line, a blank
                                    // line, then the check-in text formatted with "2".
                                    if (!canEnd) {
                                        val r: Resources = requireActivity().resources
                                        val reasons = StringBuilder()
                                        reasons.append(r.getString(R.string.validation_workshift_unresolved_message)).append("\n\n")
                                        if (unresolvedWorkOrders.size > 0) {
                                            reasons.append(r.getString(R.string.validation_workshift_unresolved_workorders)).append("\n")
                                        }
                                        if (uncommentedWorkOrders.size > 0) {
                                            reasons.append(r.getString(R.string.validation_workshift_uncommented_workorders)).append("\n")
                                        }
                                        if (unresolvedTasks.size > 0) {
                                            reasons.append(r.getString(R.string.validation_workshift_unresolved_tasks)).append("\n")
                                        }
                                        if (uncommentedTasks.size > 0 || summary.hasUncommentedTasks) {
                                            reasons.append(r.getString(R.string.validation_workshift_uncommented_tasks)).append("\n")
                                        }
                                        if (uncommentedReports.size > 0) {
                                            reasons.append(r.getString(R.string.validation_workshift_uncommented_reports)).append("\n")
                                        }
                                        message = "$message$reasons"
                                    }
                                    // Only this section adds its separator based on canEnd. The
                                    // later sections add one whenever the message already has
                                    // text.
                                    if (canLeave) {
                                        if (!canEnd) {
                                            message = "$message\n"
                                        }
                                        // A count above one uses the text formatted with the
                                        // count; exactly one uses the singular text.
                                        if (viewModel.keyRingsToCheckIn.value!! > 1) {
                                            message += getString(R.string.km_need_to_checkin, "${viewModel.keyRingsToCheckIn.value}")
                                        } else {
                                            message += getString(R.string.km_need_to_checkin_one_keyring)
                                        }
                                        message += "\n"
                                    }
                                    if (canLeaveBags) {
                                        if (message.isNotEmpty()) {
                                            message = "$message\n"
                                        }
                                        if (viewModel.keyBagsToCheckIn.value!! > 1) {
                                            message += getString(R.string.km_need_to_checkin_bags, "${viewModel.keyBagsToCheckIn.value}")
                                        } else {
                                            message += getString(R.string.km_need_to_checkin_one_bag)
                                        }
                                        message += "\n"
                                    }
                                    if (canLeaveVehicles) {
                                        if (message.isNotEmpty()) {
                                            message = "$message\n"
                                        }
                                        message += getString(R.string.km_need_to_checkin_car)
                                        message += "\n"
                                    }
                                    // The timer alarm hint comes last and gets no trailing
                                    // newline.
                                    if (staticWorkshift) {
                                        if (message.isNotEmpty()) {
                                            message = "$message\n"
                                        }
                                        message += getString(R.string.alarms_timer_alarm_cancel_to_end_workshift_or_logout)
                                    }
                                    AppLogger.showToast(listener as MainActivity, message, Toast.LENGTH_LONG)
                                } else {
                                    val title = getString(R.string.workshiftdetails_end_workshift_confirmation_title)
                                    val message = getString(R.string.workshiftdetails_end_workshift_confirmation_text)
                                    val action = getString(R.string.GTDOMAIN_YES)
                                    val cancel = getString(R.string.common_no)

                                    val builder = ConfirmDialogBuilder()
                                    val dialog = builder.build()
                                    builder.title = title
                                    builder.message = message
                                    // Choosing yes ends the shift through workshiftManager. The
                                    // result arrives in onWorkshiftEnded.
                                    builder.setPositiveButton(Runnable {
                                        workshiftManager.endWorkshift(workshift!!.id)
                                    }, action)
                                    builder.setNegativeButton(null, cancel)

                                    dialog.show(activity!!.supportFragmentManager, ConfirmDialogBuilder::class.java.simpleName)
                                }
                            } else {
                                val title = getString(R.string.workshiftdetails_end_workshift_confirmation_title)
                                val message = getString(R.string.workshiftdetails_end_workshift_confirmation_text)
                                val action = getString(R.string.GTDOMAIN_YES)
                                val cancel = getString(R.string.common_no)

                                val builder = ConfirmDialogBuilder()
                                val dialog = builder.build()
                                builder.title = title
                                builder.message = message
                                builder.setPositiveButton(Runnable {
                                    workshiftManager.endWorkshift(workshift!!.id)
                                }, action)
                                builder.setNegativeButton(null, cancel)

                                dialog.show(activity!!.supportFragmentManager, ConfirmDialogBuilder::class.java.simpleName)
                            }
                        }
                    }
                }

                // The permission round trip happens only when the host is a GTACompatActivity,
                // IxteVik is installed and logged in, and some activity resolves the request
                // intent. Every other case starts the shift directly.
                MODE_START_WORKSHIFT -> {
                    if (activity !is GTACompatActivity) {
                        logMessage("requestIxteVikPermissionsCreated: Tried to request permission from outside of GTACompatActivity!")
                        startWorkshift()
                    } else {
                        if (!GTAService.isIxteVikInstalled() || !GTAService.isLoggedIn()) {
                            startWorkshift()
                        } else {
                            val permissionsRequest = Intent("com.ixtevik.android.service.REQUEST_PERMISSIONS")
                            if (permissionsRequest.resolveActivity(context!!.packageManager) != null) {
                                // The preference is set to true before launching; the launcher's
                                // result callback overwrites it.
                                PreferencesHelper.setIxteVikPermissions(true, context)
                                permissionLauncher.launch(permissionsRequest)
                            } else {
                                startWorkshift()
                            }
                        }
                    }
                }
            }
        } else if (testAlarmButton == view) {
            (listener as MainActivity).showFragment(TestAlarmFragment())
        } else if (gotoRunsheetButton == view || headerLayout == view) {
            // The header and the run sheet button navigate only in show mode.
            if (mode == MODE_SHOW_WORKSHIFT) {
                (listener as MainActivity).showRunSheet()
            }
        } else if (commentButton == view) {

            // Edits the shift comment in a text input dialog. The field is prefilled with the old
            // comment and the cursor is placed at its end.
            if (workshift != null) {
                val workShiftId = workshift!!.id
                val oldComment = workshift!!.comment

                val title = getString(R.string.common_header_edit_comment)
                val save = getString(R.string.GTAPP_SAVE)
                val cancel = getString(R.string.GTAPP_CLOSE)

                val builder = ConfirmDialogBuilder()
                val view = View.inflate(activity, R.layout.dialog_fragment_text_input, null)
                builder.contentView = view
                val editText = view.findViewById<EditText>(R.id.textInputEdit)!!
                editText.setText(oldComment)
                editText.setSelection(editText.text.length)
                builder.title = title
                builder.message = ""
                // On save, the id captured when the dialog opened and the typed text are sent as a
                // "workshift_comment" change request.
                builder.setPositiveButton(Runnable {
                    val comment = editText.text.toString()
                    App.instance
                    val manager: ChangesManager? = ChangesManager(activity)
                    val data = Bundle()
                    data.putString("workshift_id", workShiftId)
                    data.putString("new_comment", comment)
                    manager!!.sendRequest(data, "workshift_comment")
                }, save)
                builder.setNegativeButton(null, cancel)
                builder.hasTextInput = true

                // This dialog goes through parentFragmentManager, while the confirmation dialogs
                // use the activity's supportFragmentManager.
                builder.build().show(parentFragmentManager, "TextInputDialog")
            }
        } else if (checkOutKeyRingsButton == view) {
            (listener as MainActivity).showFragment(KeyCheckOutFragment())
        } else if (checkInKeyRingsButton == view) {
            (listener as MainActivity).showKeyCheckIn(null, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        // Only RESULT_OK continues. Any other result starts nothing and leaves the preference as
        // set before launch. With RESULT_OK the shift is started even when no data intent came
        // back.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            App.instance
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val intent = activityResult.data
                if (intent != null) {
                    val permissions = intent.getStringArrayListExtra("permissions")
                    val results = intent.getIntegerArrayListExtra("permission_results")
                    // The permission and result lists must both be present, non-empty and of equal
                    // length; otherwise the permissions are stored as not granted.
                    if (permissions != null && results != null && permissions.size > 0 && results.size > 0 && permissions.size == results.size) {
                        val deniedPermissions = ArrayList<String>()
                        for (i in results.indices) {
                            val permission = permissions[i]
                            val result = results[i]
                            // A permission counts as denied when its reported result is not
                            // granted or this app does not actually hold it. For example, results
                            // [granted, denied] for [A, B] deny B, and false is stored.
                            if (PackageManager.PERMISSION_GRANTED != result || PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context!!, permission)) {
                                deniedPermissions.add(permission)
                            }
                        }
                        if (deniedPermissions.size > 0) {
                            PreferencesHelper.setIxteVikPermissions(false, context)
                        } else {
                            PreferencesHelper.setIxteVikPermissions(true, context)
                        }
                    } else {
                        PreferencesHelper.setIxteVikPermissions(false, context)
                    }
                }
                startWorkshift()
            }
        }
        // The view model is scoped to this fragment's own store, so it lives as long as the
        // fragment and not its view.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[WorkShiftDetailsViewModel::class]

        val arguments = arguments
        if (arguments != null && arguments.containsKey(KEY_MODE)) {
            mode = arguments.getInt(KEY_MODE)
            App.instance
        }
        // In select mode the shift comes wrapped with Parcels. In start mode the work area comes
        // as Gson JSON and both dates come as Serializable values.
        if (arguments != null && mode == MODE_SELECT_WORKSHIFT) {
            if (arguments.containsKey(KEY_WORKSHIFT_TO_SELECT)) {
                val p = arguments.getParcelable<Parcelable>(KEY_WORKSHIFT_TO_SELECT)
                workshift = Parcels.unwrap(p)
            }
        } else if (arguments != null && mode == MODE_START_WORKSHIFT) {
            if (arguments.containsKey(KEY_WORK_AREA)) {
                val json = arguments.getString(KEY_WORK_AREA)
                if (json != null) {
                    workArea = GsonHelper.fromJson(WorkArea::class.java, json)
                }
            }
            if (arguments.containsKey(KEY_START_DATE)) {
                startDate = arguments.getSerializable(KEY_START_DATE) as Date?
            }
            if (arguments.containsKey(KEY_END_DATE)) {
                endDate = arguments.getSerializable(KEY_END_DATE) as Date?
            }
        }
        // A failure to enable the options menu is logged and does not stop creation.
        try {
            setHasOptionsMenu(true)
        } catch (e: Exception) {
            AppLogger.logException(logTag, e)
        }
        permissionsRequested = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_workshift_details, container, false)
    }

    /**
     * Undoes the registrations made in onResume. The supervisor manager is unregistered under the
     * same setting that registered it.
     */
    override fun onPause() {
        super.onPause()

        gtaServiceManager.clearListener()
        workDataManager.clearListener()
        workshiftManager.clearListener()
        if (AppSettings.getInstance().isEnableReportNumberMandatory()) {
            reportNumberWidget.supervisorManager?.unregister()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // The change-shift item is made visible each time the menu is prepared, whatever the mode.
        val changeWorkshiftItem = menu.findItem(R.id.action_change_workshift)
        changeWorkshiftItem?.isVisible = true
    }

    /**
     * Sets the toolbar title and registers as listener. It requests key data when key management
     * is on and wires the report number widget.
     */
    override fun onResume() {
        super.onResume()

        val activity = listener
        if (activity != null) {
            val title = getString(R.string.title_fragment_workshift_details)
            (activity as MainActivity?)!!.setToolbarTitle("workshift", title)
        }

        // The service listener is set before the push-to-talk state is requested, so a reply can
        // reach onPttStateReceived.
        gtaServiceManager.setListener(this)
        gtaServiceManager.sendPttState()
        workDataManager.setListener(this)
        workshiftManager.setListener(this)

        // Key rings and containers are requested on every resume. Their LiveData observers then
        // update the key button visibility.
        if (AppSettings.getInstance().isKeyManagementEnabled()) {
            viewModel.requestKeyRings()
            viewModel.requestKeyContainers()
        }

        reportNumberWidget.setListener(this)
        if (AppSettings.getInstance().isEnableReportNumberMandatory()) {
            reportNumberWidget.updateListenerEnabled()
            reportNumberWidget.supervisorManager?.register(reportNumberWidget)
            reportNumberWidget.updateViewState()
        }
    }

    /**
     * Binds the views and sets this fragment as click listener. The test alarm button and both key
     * buttons start hidden until their callbacks or observers show them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        headerLayout = view.findViewById<View>(R.id.headerLayout) as RelativeLayout
        headerLayout.setOnClickListener(this)
        workShiftIconView = view.findViewById<View>(R.id.workShiftIconView) as GTAIconView
        alertIconView = view.findViewById<View>(R.id.alertIconView) as GTAIconView
        headerTextView = view.findViewById<View>(R.id.workshiftDetailsHeaderView) as TextView
        workOrderCountView = view.findViewById<View>(R.id.workOrderCountView) as TextView
        progressBar = view.findViewById<View>(R.id.workshiftProgressBar) as ProgressBar
        gotoRunsheetButton = view.findViewById<View>(R.id.gotoRunsheetTextView) as Button
        gotoRunsheetButton.setOnClickListener(this)
        commentButton = view.findViewById<View>(R.id.commentButton) as Button
        commentButton.setOnClickListener(this)
        definedStartTimeView = view.findViewById<View>(R.id.workshiftDefinedStartTimeTextView) as TextView
        startedTextView = view.findViewById<View>(R.id.workShiftStartedTextView) as TextView
        deviationReportButton = view.findViewById<View>(R.id.deviationReportButton) as GTAIconView
        workAreaDescriptionView = view.findViewById<View>(R.id.workAreaDescriptionTextView) as TextView
        workAreaDescriptionView.setOnClickListener(this)
        actionButton = view.findViewById<View>(R.id.workshiftActionButton) as Button
        actionButton.setOnClickListener(this)

        testAlarmButton = view.findViewById<View>(R.id.testAlarmView) as Button
        testAlarmButton.visibility = View.GONE

        reportNumberWidget = view.findViewById<View>(R.id.reportNumberWidget) as ReportNumberWidget

        checkInKeyRingsButton = view.findViewById<View>(R.id.checkInKeyRingsView) as Button
        checkInKeyRingsButton.visibility = View.GONE
        checkInKeyRingsButton.setOnClickListener(this)
        checkOutKeyRingsButton = view.findViewById<View>(R.id.checkOutKeyRingsView) as Button
        checkOutKeyRingsButton.visibility = View.GONE
        checkOutKeyRingsButton.setOnClickListener(this)

        showMoreButton = view.findViewById<View>(R.id.workshiftDetailShowMoreButton) as Button
        showMoreButton.setOnClickListener(WorkshiftClickListener(this, 0))
        // updateUi runs once before the observers and the details request, and again at the end.
        updateUi()

        // Only successful results are applied; any other result type is ignored.
        viewModel.workShiftDetails.observe(viewLifecycleOwner) { result -> if (result is SuccessResult<*>) onDetailsLoaded(result.data) }

        if (AppSettings.getInstance().isKeyManagementEnabled()) {
            viewModel.keyRingScanResult.observe(viewLifecycleOwner) { }

            viewModel.keyContainerScanResult.observe(viewLifecycleOwner) { }

            // Each key data change recomputes the visibility of the matching key button.
            viewModel.checkedOutKeyRings.observe(viewLifecycleOwner) { checkInKeyRingButtonAvailability() }
            viewModel.availableKeyRings.observe(viewLifecycleOwner) { checkOutKeyRingButtonAvailability() }
            viewModel.keyContainers.observe(viewLifecycleOwner) { checkOutKeyRingButtonAvailability() }
        }

        // Only show mode without a shift asks for details. Select mode already has its shift from
        // the arguments.
        if (workshift == null && mode == MODE_SHOW_WORKSHIFT) {
            requestWorkshiftDetails()
        }
        updateUi()
    }

    /**
     * Sends the "start_workshift" request, whose result arrives in onWorkshiftStarted. It needs
     * workArea set, because workArea is dereferenced with !!.
     */
    private fun startWorkshift() {
        App.instance
        if (startDate != null && endDate != null) {
            actionButton.isEnabled = false

            val workAreaId = workArea!!.id

            val start = Calendar.getInstance()
            start.time = startDate!!
            // Seconds and milliseconds are zeroed, so 08:00:45.300 is sent as 08:00:00.000.
            start[Calendar.SECOND] = 0
            start[Calendar.MILLISECOND] = 0

            val end = Calendar.getInstance()
            end.time = endDate!!
            end[Calendar.SECOND] = 0
            end[Calendar.MILLISECOND] = 0

            progressBar.isIndeterminate = true
            val data = Bundle()
            data.putString("extra_work_area_id", workAreaId)
            data.putSerializable("extra_start_date", start.time)
            data.putSerializable("extra_end_date", end.time)
            workshiftManager.sendRequest(data, "start_workshift")
        } else {
            // Shown when either date is missing; the request is not sent.
            AppLogger.showMessage(activity, "SELECT PROPER DATES", Toast.LENGTH_LONG)
        }
    }

    /**
     * Rings that can be checked out are the available rings minus the checked-out ones. When
     * containers exist, the rings in containers are removed and the available rings in containers
     * are added back. For example, available {A,B,C}, checked out {A} and container rings {B} give
     * {B,C}, minus {B}, plus {B}, which is {B,C}.
     */
    fun checkOutKeyRingButtonAvailability() {
        var availableRings = (viewModel.availableKeyRings.value ?: listOf())
        var difference = availableRings.toSet().subtract((viewModel.checkedOutKeyRings.value ?: listOf()).toSet()).toList()
        if ((viewModel.keyContainers.value ?: listOf()).isNotEmpty()) {
            difference = (difference.toSet().subtract((viewModel.keyContainers.value ?: listOf()).toKeyRings()).toList().toSet() + availableRings.toMutableList().apply {
                retainAll { (viewModel.keyContainers.value ?: listOf()).toKeyRings().contains(it) }
            }).toList()
        }
        // The button shows only in show mode, when at least one ring remains.
        checkOutKeyRingsButton.visibility = if (mode == MODE_SHOW_WORKSHIFT && difference.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The check-in button shows only in show mode, when at least one ring is checked out.
     */
    fun checkInKeyRingButtonAvailability() {
        checkInKeyRingsButton.visibility = if (mode == MODE_SHOW_WORKSHIFT && (viewModel.checkedOutKeyRings.value ?: listOf()).isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * When daysBetween returns 0, a single timestamp covers both ends. Otherwise each end is
     * formatted alone, with " -" and a line break between them. A null start or end gives an empty
     * string. The context must be an InjectingContextWrapper, or the cast throws.
     */
    private fun formatDateRange(start: Date?, end: Date?): String {
        if (start != null && end != null) {
            val days = DateTimeUtils.daysBetween(start, end)
            return if (days == 0) {
                DateTimeUtils.formatDateTimestamp(context as InjectingContextWrapper, start, end)
            } else {
                DateTimeUtils.formatDateTimestamp(context as InjectingContextWrapper, start, start) + " -\n" + DateTimeUtils.formatDateTimestamp(context as InjectingContextWrapper, end, end)
            }
        }
        return ""
    }

    private fun requestWorkshiftDetails() {
        viewModel.requestWorkShiftDetails()
    }

    /**
     * Requests everything needed for a freshly started or a selected shift: device status, pending
     * changes, its work orders and group talk state.
     */
    private fun refreshWorkshiftData() {
        App.instance

        // Each refresh first sends the device "phone_home" request.
        deviceManager.sendRequest(null, "phone_home")

        progressBar.isIndeterminate = true

        // Pending changes are synced before the shift's work orders are requested.
        val manager: ChangesManager? = ChangesManager(context)
        manager!!.requestSync()

        val workOrdersRequest = Bundle()
        workOrdersRequest.putString("extra_workshift_id", workshift!!.id)
        workDataManager.sendRequest(workOrdersRequest, "workorders")

        // A shift still in status "Created", compared ignoring case, is also moved to
        // "InProgress". Any other status is left alone.
        if ("Created".equals(workshift!!.status, ignoreCase = true)) {
            val stateRequest = Bundle()
            stateRequest.putString("extra_workshift_id", workshift!!.id)
            stateRequest.putString("extra_workshift_status", "InProgress")
            workshiftManager.sendRequest(stateRequest, "set_workshift_state")
        }

        IxteVikManager(context).requestModeStatus()
    }

    /**
     * The loader is filtered by the active shift id from the settings. forceLoad starts it at
     * once, and its result arrives in onLoadFinished.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        App.instance
        val filter = AppSettings.getInstance().getActiveWorkshiftId()

        val loader = WorkshiftLoader(activity, workshiftRepository, filter)
        loader.forceLoad()

        loading = true

        return loader
    }

    fun updateProgress() {
        if (workOrders != null) {
            // Completed orders come from the same summary used when ending. For example, 3
            // completed of 8 shows "3/8", with the bar's max at 8 and its progress at 3.
            val completedWorkOrders: List<WorkOrder> = WorkshiftSummaryBuilder.build(workOrders, filterEnabled, workOrderFilter).completedWorkOrders
            workOrderCountView.text = "${completedWorkOrders.size}/${workOrders!!.size}"
            progressBar.max = workOrders!!.size
            progressBar.progress = completedWorkOrders.size
            if (filterEnabled) {
                alertIconView.setIconName("warning")
            } else {
                alertIconView.setIconName("task")
            }
            // The location permission request is made the first time any work orders are shown,
            // and only from a GTACompatActivity. Otherwise a log line is written and the flag is
            // still set, so it is not retried.
            if (!permissionsRequested) {
                if (activity !is GTACompatActivity) {
                    logMessage("requestLocationPermissions: Tried to request permission from outside of GTACompatActivity!")
                } else {
                    (activity as GTACompatActivity?)!!.permissionHelper.requestLocationPermissions()
                }
                permissionsRequested = true
            }
        }
    }

    /**
     * Rebuilds the screen from mode, workshift and workArea. It resets the indeterminate progress
     * and enables the action button on every call, which is what re-enables the button after
     * failed starts or ends.
     */
    fun updateUi() {
        App.instance
        progressBar.isIndeterminate = false
        actionButton.isEnabled = true

        if (mode == MODE_SHOW_WORKSHIFT) {
            workOrderCountView.visibility = View.VISIBLE
            alertIconView.visibility = View.VISIBLE
            gotoRunsheetButton.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE

            updateProgress()
        } else {
            workOrderCountView.visibility = View.INVISIBLE
            alertIconView.visibility = View.INVISIBLE
            gotoRunsheetButton.visibility = View.GONE
            progressBar.visibility = View.GONE
        }

        // The comment button is hidden here and shown again only in show mode.
        commentButton.visibility = View.GONE
        reportNumberWidget.setHintVisible(false)
        when (mode) {
            MODE_SELECT_WORKSHIFT -> {
                reportNumberWidget.setWorkAreaName(workshift!!.workareaName)
                reportNumberWidget.setHintVisible(true)
                actionButton.text = getString(R.string.workshiftdetails_select_workshift)
                headerTextView.text = workshift!!.workareaName
                // A finished or finishing shift hides the action button. Nothing in this screen
                // makes it visible again.
                if ("Finished" == workshift!!.status || "Finishing" == workshift!!.status) {
                    actionButton.visibility = View.GONE
                }
            }

            MODE_START_WORKSHIFT -> {
                actionButton.text = getString(R.string.workshiftdetails_create_workshift)
                startedTextView.text = getString(R.string.workshiftdetails_create_new_workshift)
                // Start mode needs workArea, because it is dereferenced with !!.
                reportNumberWidget.setWorkAreaName(workArea!!.name)
                reportNumberWidget.setHintVisible(true)
            }

            MODE_SHOW_WORKSHIFT -> {
                if (workshift != null && workshift!!.isStaticWorkshift) {
                    actionButton.text = getString(R.string.logout)
                } else {
                    actionButton.text = getString(R.string.workshiftdetails_end_workshift)
                }
                commentButton.visibility = View.VISIBLE
            }
        }

        // The description is shown as plain text with web and email links when deviation reporting
        // is off. When it is on, textLinker renders it.
        if (workshift != null) {
            headerTextView.text = workshift?.workareaName
            if (!AppSettings.getInstance().isDeviationReportingEnabled()) {
                workAreaDescriptionView.text = workshift?.workareaDescription
                Linkify.addLinks(workAreaDescriptionView, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
            } else {
                textLinker.renderText(workAreaDescriptionView, workshift?.workareaDescription)
            }
            if (workshift!!.isStaticWorkshift) {
                workShiftIconView.setIconName("static")
            } else {
                workShiftIconView.setIconName("workshift")
            }
        }
        // Runs after the shift block, so in start mode the area's name and description replace
        // anything set from a shift.
        if (workArea != null) {
            headerTextView.text = workArea!!.name
            if (workArea!!.description != null && AppSettings.getInstance().isDeviationReportingEnabled()) {
                textLinker.renderText(workAreaDescriptionView, workArea!!.description)
            } else {
                workAreaDescriptionView.text = workArea!!.description
                Linkify.addLinks(workAreaDescriptionView, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
            }
        }
        workAreaDescriptionView.setSingleLine(false)
        // "Show more" is hidden whenever the description text is empty.
        showMoreButton.visibility = if (workAreaDescriptionView.text.toString().isEmpty()) View.GONE else View.VISIBLE

        var definedStartTime = ""
        var startDateTime = ""
        // Start mode shows the planned range from the arguments and the not-started text.
        if (mode == MODE_START_WORKSHIFT) {
            definedStartTime = formatDateRange(startDate, endDate)
            startDateTime = getString(R.string.workshiftdetails_not_started_yet)
        }
        if (mode == MODE_SHOW_WORKSHIFT || mode == MODE_SELECT_WORKSHIFT) {
            if (workshift != null) {
                definedStartTime = formatDateRange(workshift?.startTime, workshift?.endTime)
                // When the actual start falls on another day than the planned start, or either
                // time is null, the actual start's short date is appended in parentheses. For
                // example, a shift planned for late evening that starts after midnight gets the
                // date added.
                if (workshift!!.actualStartTime != null) {
                    startDateTime = getString(R.string.workshiftdetails_header_actual_start_time) + " " + DateTimeUtils.formatDateTime(workshift!!.actualStartTime)
                    val start: Date? = workshift!!.startTime
                    val actual: Date? = workshift!!.actualStartTime
                    if (start == null || actual == null || DateTimeUtils.daysBetween(start, actual) != 0) {
                        val date: Date? = workshift!!.actualStartTime
                        val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                        // The date format uses the default calendar's time zone, the same zone the
                        // rest of this screen formats in.
                        dateFormat.timeZone = Calendar.getInstance().timeZone
                        startDateTime = startDateTime + " (" + (if (date != null) dateFormat.format(date) else null) + ")"
                    }
                } else {
                    startDateTime = getString(R.string.workshiftdetails_not_started_yet)
                }
            }
        }

        definedStartTimeView.text = definedStartTime
        startedTextView.text = startDateTime

        // The deviation report button needs the setting on and a shift with a work area id.
        // Otherwise it is hidden and has no click listener.
        if (AppSettings.getInstance().isDeviationReportingEnabled() && workshift?.workAreaId != null) {
            deviationReportButton.visibility = View.VISIBLE
            deviationReportButton.setOnClickListener(WorkshiftClickListener(this, 1))
        } else {
            deviationReportButton.visibility = View.GONE
            deviationReportButton.setOnClickListener(null)
        }
    }

    /**
     * MODE_NONE is public; the other modes and the argument keys read in onCreate are private to
     * this class.
     */
    companion object {
        const val MODE_NONE = 0

        // Display modes passed in via KEY_MODE
        private const val MODE_SELECT_WORKSHIFT = 1
        private const val MODE_SHOW_WORKSHIFT = 2
        private const val MODE_START_WORKSHIFT = 3

        private const val KEY_MODE = "key_mode"
        private const val KEY_WORKSHIFT_TO_SELECT = "key_workshift_to_select"
        private const val KEY_WORK_AREA = "key_work_area"
        private const val KEY_START_DATE = "key_start_date"
        private const val KEY_END_DATE = "key_end_date"
    }
}
