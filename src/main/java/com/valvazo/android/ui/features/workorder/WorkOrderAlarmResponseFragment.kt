/*
 * Shows and edits the alarm response of one work order: its report number, false-alarm flag, alarm
 * class, sender and type, activated zone, and a button for the event report. onCreate reads the
 * work order id and picks a random request code. onCreateView obtains the view model and starts
 * observing it. setWorkOrder supplies the order, a loader builds id-keyed maps of the alarm lists,
 * and updateViews fills the widgets from the order and those maps. The picker dialogs and the
 * checkbox send edits through saveAlarmFieldChange, and change events on the bus are subscribed in
 * onViewCreated. The suppressRefresh and pendingRefresh flags hold back a refresh until the
 * fragment is resumed and no load is running.
 */
package com.valvazo.android.ui.features.workorder

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.model.entities.AlarmClass
import com.valvazo.android.model.entities.AlarmResponse
import com.valvazo.android.model.entities.AlarmSender
import com.valvazo.android.model.entities.AlarmType
import com.valvazo.android.model.entities.EventReport
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.services.gta.components.EventReportComponent.EventReportManager
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager
import com.valvazo.android.services.support.event.eventbus.RxBusProvider
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmClassChangedEvent
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmSenderChangedEvent
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmTypeChangedEvent
import com.valvazo.android.services.support.event.events.WorkOrderHasAlarmZoneChangedEvent
import com.valvazo.android.services.support.event.events.WorkOrderHasFalseAlarmChangedEvent
import com.valvazo.android.ui.fragments.dialogs.ItemPickerDialog

import java.util.ArrayList
import java.util.Random

import unnamed.ActivatedZoneSaveListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import unnamed.AlarmResponseEventFilter
import unnamed.ActivityCallbacks
import unnamed.AlarmListsLoader
import unnamed.AlarmLists
import unnamed.AlarmResponseEventHandler
import unnamed.WorkOrderObserver3
import unnamed.AppSettings
import unnamed.ComponentFragmentBase
import rx.Observable
import unnamed.FcmTokenHandler
import unnamed.LifecycleCallbacks
import unnamed.Logger
import unnamed.UiSchedulers
import unnamed.ResultConsumer
import unnamed.StringUtils
import unnamed.ViewModelErrors

class WorkOrderAlarmResponseFragment : ComponentFragmentBase(6), LifecycleCallbacks, CompoundButton.OnCheckedChangeListener, ResultConsumer, EventReportManager.IEventReport {
  /**
   * Set true when the loader is created and false once its result has been handled. While it is
   * true, refreshWhenResumed only records pendingRefresh and does not restart the loader.
   */
  var suppressRefresh = false
  /**
   * Marks a refresh that could not run because the fragment was not resumed or visible, or a load
   * was in progress. onResume and onLoadFinished act on it, and onCreate sets it true so the first
   * visible resume starts a load.
   */
  var pendingRefresh = false
  /**
   * Set only through setWorkOrder. It blocks edits in onClick and disables the checkbox and
   * activated-zone views in updateViews.
   */
  var readOnly = false
  /**
   * Random value from 0 to 9999 set in onCreate. onEventReportCreated ignores callbacks that carry
   * a different code.
   */
  var requestCode = 0
  var workOrderId: String? = null
  var activityListener: ActivityCallbacks? = null
  /**
   * Assigned by setWorkOrder. Most methods dereference it with !!, so it must be set before the
   * user interacts with the views.
   */
  @JvmField var workOrder: WorkOrder? = null
  /**
   * Assigned in onEventReportCreated. When it is non-null, the report button shows the edit or
   * view text and onClick reopens this report instead of creating a new one.
   */
  @JvmField var eventReport: EventReport? = null

  /**
   * Created in onAttach, and used to send alarm response updates.
   */
  var workDataManager: WorkDataManager? = null
  var eventReportManager: EventReportManager? = null

  lateinit var viewModel: WorkOrderAlarmResponseViewModel

  /**
   * All three maps stay null until the first load finishes. Until then updateViews shows plain
   * labels, and the picker dialogs list the values of these maps.
   */
  var alarmClassMap: HashMap<String, AlarmClass>? = null
  var alarmSenderMap: HashMap<String, AlarmSender>? = null
  var alarmTypeMap: HashMap<String, AlarmType>? = null

  /**
   * Holds the bus subscriptions made in onViewCreated. They are cleared in onDestroyView, so
   * handlers stop running once the view is gone.
   */
  val disposables = CompositeSubscription()

  lateinit var reportNumberView: TextView
  lateinit var activatedZoneView: TextView
  lateinit var activatedZoneTitleView: TextView
  lateinit var falseAlarmCheckBox: CheckBox
  lateinit var pickAlarmClassButton: Button
  lateinit var pickAlarmSenderButton: Button
  lateinit var pickAlarmTypeButton: Button
  lateinit var eventReportButton: Button

  /**
   * forceLoad starts the work at once. Setting suppressRefresh makes any refresh requested during
   * the load wait until onLoadFinished.
   */
  override fun onCreateLoader(): Loader<Any> {
    val loader: Loader<Any> = AlarmListsLoader(requireActivity(), 0)
    loader.forceLoad()
    suppressRefresh = true
    return loader
  }

  override fun onLoaderReset() {
  }

  override fun onMaterialsLoaded(list: List<*>?) {
  }

  /**
   * Rebuilds the three lookup maps from the loaded lists, then redraws if possible or defers the
   * redraw.
   */
  override fun onLoadFinished(obj: Any?) {
    val lists = obj as AlarmLists
    // Each list is rebuilt from scratch and keyed by id, so a later lookup by the id stored on the
    // alarm response finds the matching entry. A repeated id keeps the last one put in
    // the map.
    alarmClassMap = HashMap()
    for (alarmClass in lists.alarmClasses as List<AlarmClass>) {
      alarmClassMap!!.put(alarmClass.id, alarmClass)
    }
    alarmSenderMap = HashMap()
    for (alarmSender in lists.alarmSenders as List<AlarmSender>) {
      alarmSenderMap!!.put(alarmSender.id, alarmSender)
    }
    alarmTypeMap = HashMap()
    for (alarmType in lists.alarmTypes as List<AlarmType>) {
      alarmTypeMap!!.put(alarmType.id, alarmType)
    }

    // Read before the branch below, which may set pendingRefresh itself. True here means a refresh
    // was requested while this load was running.
    val refreshDeferred = pendingRefresh
    if (isResumed && isVisible) {
      updateViews()
    } else {
      pendingRefresh = true
    }

    // Cleared only after the views are updated, so the refreshWhenResumed call below is allowed to
    // restart the loader.
    suppressRefresh = false

    // A refresh requested mid-load runs now, so changes made during the load are loaded again.
    if (refreshDeferred) {
      refreshWhenResumed()
    }
  }

  override fun onRollback() {
  }

  /**
   * Values delivered here are handled the same way as a picked alarm field or the checkbox.
   */
  override fun onEvent(value: Any?) = saveAlarmFieldChange(value)

  /**
   * Sends one update in which exactly one field is set and the others are null. For example,
   * picking an AlarmType with id "7" sends alarmTypeId "7" with null false-alarm, class and sender
   * values. A value of any other kind sends nothing. workOrder and its alarmResponse must be
   * non-null.
   */
  fun saveAlarmFieldChange(field: Any?) {
    var actionPerformed = false
    var alarmClassId: String? = null
    var alarmSenderId: String? = null
    var alarmTypeId: String? = null
    var isFalseAlarm: Boolean? = null

    if (field is AlarmClass) {
      alarmClassId = field.id
      actionPerformed = true
    } else if (field is AlarmSender) {
      alarmSenderId = field.id
      actionPerformed = true
    } else if (field is AlarmType) {
      alarmTypeId = field.id
      actionPerformed = true
    } else if (field == falseAlarmCheckBox) {
      isFalseAlarm = falseAlarmCheckBox.isChecked
      actionPerformed = true
    }

    if (actionPerformed) {
      workDataManager!!.sendAlarmResponseUpdate(workOrder!!.alarmResponse!!.id, workOrder!!.id, null, isFalseAlarm, alarmClassId, alarmSenderId, alarmTypeId)
    }
  }

  /**
   * Acts only when the request code matches this fragment's code and the report belongs to the
   * current work order. It then keeps the report, requests a rollback for its id and opens it in
   * MainActivity.
   */
  override fun onEventReportCreated(requestCode: Int, eventReport: EventReport?) {
    if (this.requestCode == requestCode && workOrder != null) {
      if (eventReport != null && workOrder!!.id == eventReport.workOrderId) {
        this.eventReport = eventReport
        eventReportManager!!.requestEventReportRollback(eventReport.id)
        (activityListener as MainActivity).openEventReport(eventReport.id)
      }
    }
  }

  override fun onEventActionTypesLoaded(str: String, list: List<*>, map: Map<*, *>) {
  }

  /**
   * The event report manager is created before the cast check. If the context is not
   * ActivityCallbacks, throwClassCast is called and workDataManager is not created.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)

    eventReportManager = EventReportManager(context)

    try {
      activityListener = context as ActivityCallbacks
    } catch (ex: ClassCastException) {
      FcmTokenHandler.throwClassCast(StringUtils.appendClassName(ActivityCallbacks::class.java, StringUtils.builderOf(context, " must implement ")))
      return
    }

    workDataManager = WorkDataManager(activity)
  }

  /**
   * Forwards changes only from falseAlarmCheckBox. updateViews detaches this listener while it
   * sets the box, so changes made in code send no update.
   */
  override fun onCheckedChanged(button: CompoundButton?, bool: Boolean) {
    if (falseAlarmCheckBox == button) {
      saveAlarmFieldChange(falseAlarmCheckBox)
    }
  }

  /**
   * Each picker button applies the same checks in order: a setting that locks a value once it is
   * set, then readOnly, then the chief role. The event report button checks readOnly, then the
   * role, then requires a client location.
   */
  override fun onClick(view: View) {
    var orderSelectDialog: ItemPickerDialog
    var actionId: String
    val editLayout: View
    val editTxt: EditText
    val yesClickListener: ActivatedZoneSaveListener
    super.onClick(view)
    if (eventReportButton == view) {
      if (readOnly) {
        showUserCannotEditError()
      } else if (workOrder!!.userIsChief) {
        if (workOrder!!.clientLocationId == null) {
          Logger.showMessage(activityListener as MainActivity, getString(R.string.validation_workorder_report_need_location), 0)
        } else {
          val report = eventReport
          val manager = eventReportManager
          // No report is held yet, so a new one is created under this fragment's requestCode, and
          // the result comes back through onEventReportCreated.
          if (report == null) {
            manager!!.createEventReport(requestCode, workOrder!!.id, workOrder!!.clientLocationId)
          } else {
            manager!!.requestEventReportRollback(report.id)
            (activityListener as MainActivity).openEventReportEdit(report.id)
          }
        }
      } else {
        showRoleCannotEditError()
      }
    } else if (view === pickAlarmClassButton) {
      // A value that is already set may only be changed when the setting allows it
      if (!AppSettings.getInstance().isEnableAlarmClassTypeChange() && AppSettings.getInstance().getBoolean("EnableAlarmClassChange") == false && workOrder!!.alarmResponse!!.alarmClassId != null) {
        showUserCannotEditError()
      } else if (readOnly) {
        showUserCannotEditError()
      } else if (workOrder!!.userIsChief) {
        actionId = getString(R.string.GTDOMAIN_ALARM_CLASS) + ": "
        // The list comes from a HashMap, so the order of the entries is not defined by the code.
        orderSelectDialog = ItemPickerDialog.showPicker(activity, ArrayList(alarmClassMap!!.values), "AlarmClass", actionId)
        orderSelectDialog.listener = this
        activity?.let {
          orderSelectDialog.show(it.supportFragmentManager, ItemPickerDialog::class.java.simpleName)
        }
      } else {
        showRoleCannotEditError()
      }
    } else if (view === pickAlarmSenderButton) {
      // Same lock as for the class, checked against the EnableAlarmSenderChange setting and the
      // stored sender id.
      if (!AppSettings.getInstance().isEnableAlarmClassTypeChange() && AppSettings.getInstance().getBoolean("EnableAlarmSenderChange") == false && workOrder!!.alarmResponse!!.alarmSenderId != null) {
        showUserCannotEditError()
      } else if (readOnly) {
        showUserCannotEditError()
      } else if (workOrder!!.userIsChief) {
        actionId = getString(R.string.alarm_sender_singular) + ": "
        orderSelectDialog = ItemPickerDialog.showPicker(activity, ArrayList(alarmSenderMap!!.values), "AlarmSender", actionId)
        orderSelectDialog.listener = this
        activity?.let {
          orderSelectDialog.show(it.supportFragmentManager, ItemPickerDialog::class.java.simpleName)
        }
      } else {
        showRoleCannotEditError()
      }
    } else if (view === pickAlarmTypeButton) {
      // Same lock as for the class, checked against the EnableAlarmTypeChange setting and the
      // stored type id.
      if (!AppSettings.getInstance().isEnableAlarmClassTypeChange() && AppSettings.getInstance().getBoolean("EnableAlarmTypeChange") == false && workOrder!!.alarmResponse!!.alarmTypeId != null) {
        showUserCannotEditError()
      } else if (readOnly) {
        showUserCannotEditError()
      } else if (workOrder!!.userIsChief) {
        actionId = getString(R.string.GTDOMAIN_ALARM_TYPE) + ": "
        orderSelectDialog = ItemPickerDialog.showPicker(activity, ArrayList(alarmTypeMap!!.values), "AlarmType", actionId)
        orderSelectDialog.listener = this
        activity?.let {
          orderSelectDialog.show(it.supportFragmentManager, ItemPickerDialog::class.java.simpleName)
        }
      } else {
        showRoleCannotEditError()
      }
    } else if (view === activatedZoneView || view === activatedZoneTitleView) {
      actionId = getString(R.string.workorderdetails_alarmresponse_activated_zone)
      val positiveName = getString(R.string.GTAPP_SAVE)
      val negativeName = getString(R.string.GTAPP_CLOSE)
      editLayout = View.inflate(activity, R.layout.dialog_fragment_text_input, null)
      editTxt = editLayout.findViewById<EditText>(R.id.textInputEdit)!!
      // The input starts with the stored zone text, and the cursor is placed at its end.
      editTxt.setText(workOrder!!.alarmResponse!!.activatedZone)
      editTxt.setSelection(editTxt.text.length)
      // The limit depends on the protocol version: a version of 300 or higher allows 512
      // characters, and 299 allows 255.
      val maxLength =  if (AppSettings.getInstance().getServiceProtocolVersion() >= 300) 512 else 255
      editTxt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
      // The save listener receives the edit field so it can read the entered text when the user
      // confirms.
      yesClickListener = ActivatedZoneSaveListener(this, editTxt)
      (activityListener as MainActivity).showConfirmDialog(actionId, "", positiveName, yesClickListener, negativeName, editLayout)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Random's nextInt(10000) returns a value from 0 to 9999. pendingRefresh is set so the first
    // visible onResume starts the loader.
    requestCode = Random().nextInt(10000)
    pendingRefresh = true

    if (arguments != null && arguments!!.containsKey("args_workorder_id")) {
      workOrderId = arguments!!.getString("args_workorder_id")
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The key built below follows ViewModelProvider's default key format, so it resolves to the
    // same instance that get(modelClass) would return for this store.
    val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
    val modelClass = WorkOrderAlarmResponseViewModel::class
    val className = modelClass.qualifiedName
    if (className == null) {
      ViewModelErrors.fail("Local and anonymous classes can not be ViewModels")
      return null
    }
    viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass) as WorkOrderAlarmResponseViewModel
    viewModel.stateFlow.asLiveData().observe(viewLifecycleOwner, WorkOrderObserver3(this, 0))
    // The !! requires that the args_workorder_id argument was present in onCreate.
    eventReportsOf(viewModel.eventReportRepository, workOrderId!!)
        .observe(viewLifecycleOwner, WorkOrderObserver3(this, 1))

    workOrderId?.let {
      viewModel.requestWorkOrder(it)
    }

    return inflater.inflate(R.layout.fragment_workorder_alarmresponse, container, false)
  }

  override fun onDestroyView() {
    // Cleared before super so the bus handlers stop before the view is torn down.
    disposables.clear()
    super.onDestroyView()
  }

  override fun onPause() {
    super.onPause()
    // The event report listener is registered only between onResume and onPause, so
    // onEventReportCreated is not called while the fragment is paused.
    eventReportManager!!.removeListener()
  }

  override fun onResume() {
    super.onResume()
    eventReportManager!!.setListener(this)
    // Reloads the event reports of the current order each time the fragment resumes.
    workOrder?.let {
      viewModel.eventReportRepository.loadEventReportsForWorkOrder(it.id)
    }
    // When visible, a pending refresh restarts the loader; otherwise the widgets are only redrawn
    // from the data already held.
    if (isVisible) {
      if (pendingRefresh) {
        refreshWhenResumed()
      } else {
        updateViews()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Each clickable view uses this fragment as its listener, and onClick tells them apart by
    // identity.
    reportNumberView = view.findViewById<TextView>(R.id.reportNumberTextView)!!

    eventReportButton = view.findViewById<Button>(R.id.eventReportButton)!!
    eventReportButton.setOnClickListener(this)

    falseAlarmCheckBox = view.findViewById<CheckBox>(R.id.falseAlarmCheckBox)!!
    falseAlarmCheckBox.setOnCheckedChangeListener(this)

    activatedZoneView = view.findViewById<TextView>(R.id.activatedZoneView)!!
    activatedZoneView.setOnClickListener(this)

    activatedZoneTitleView = view.findViewById<TextView>(R.id.activatedZoneViewTitle)!!
    activatedZoneTitleView.setOnClickListener(this)

    pickAlarmClassButton = view.findViewById<Button>(R.id.pickAlarmClassButton)!!
    pickAlarmClassButton.setOnClickListener(this)

    pickAlarmSenderButton = view.findViewById<Button>(R.id.pickAlarmSenderButton)!!
    pickAlarmSenderButton.setOnClickListener(this)

    pickAlarmTypeButton = view.findViewById<Button>(R.id.pickAlarmTypeButton)!!
    pickAlarmTypeButton.setOnClickListener(this)

    // The work order may be set before the view exists, so the button is hidden here for
    // non-chiefs. updateViews sets the visibility again later.
    if (workOrder != null && !workOrder!!.userIsChief) {
      eventReportButton.visibility = View.GONE
    }

    // Each event type gets its own stream, filtered by an AlarmResponseEventFilter built with a
    // different number.
    val b1 = RxBusProvider.bus.observe(WorkOrderHasAlarmClassChangedEvent::class.java).filter(AlarmResponseEventFilter(this, 6))
    val b2 = RxBusProvider.bus.observe(WorkOrderHasAlarmSenderChangedEvent::class.java).filter(AlarmResponseEventFilter(this, 10))
    val b3 = RxBusProvider.bus.observe(WorkOrderHasAlarmTypeChangedEvent::class.java).filter(AlarmResponseEventFilter(this, 0))
    val b4 = RxBusProvider.bus.observe(WorkOrderHasAlarmZoneChangedEvent::class.java).filter(AlarmResponseEventFilter(this, 1))
    val b5 = RxBusProvider.bus.observe(WorkOrderHasFalseAlarmChangedEvent::class.java).filter(AlarmResponseEventFilter(this, 2))

    // Each stream is subscribed on its own handler, and each error is logged with its own tag.
    val o1 = b1.subscribe(AlarmResponseEventHandler(this, 3), { e -> Logger.logException("ar21", e as Throwable) })
    val o2 = b2.subscribe(AlarmResponseEventHandler(this, 4), { e -> Logger.logException("ar22", e as Throwable) })
    val o3 = b3.subscribe(AlarmResponseEventHandler(this, 5), { e -> Logger.logException("ar23", e as Throwable) })
    val o4 = b4.subscribe(AlarmResponseEventHandler(this, 7), { e -> Logger.logException("ar24", e as Throwable) })
    val o5 = b5.subscribe(AlarmResponseEventHandler(this, 8), { e -> Logger.logException("ar25", e as Throwable) })

    // All changes together are handled once more on the main thread
    disposables.addAll(
        o1, o2, o3, o4, o5,
            Observable.merge(b1, b2, b3, b4, b5)
                .subscribeOn(Schedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .subscribe(AlarmResponseEventHandler(this, 9), { e -> Logger.logException("ar26", e as Throwable) })
    )
  }

  /**
   * Restarts loader 23558 only when the fragment is resumed and no load is running. Otherwise it
   * records pendingRefresh, so onResume or onLoadFinished retries later.
   */
  fun refreshWhenResumed() {
    if (isResumed && !suppressRefresh) {
      pendingRefresh = false
      activity?.let {
        LoaderManager.getInstance(it).restartLoader(23558, null, this)
      }
    } else {
      pendingRefresh = true
    }
  }

  fun showRoleCannotEditError() {
    (activityListener as MainActivity)
        .showToast(0, getString(R.string.comon_workorder_role_cannot_edit_field))
  }

  fun showUserCannotEditError() {
    (activityListener as MainActivity)
        .showToast(0, getString(R.string.common_user_cannot_edit_field))
  }

  /**
   * Does not redraw. When resumed and visible it only requests the order's event reports;
   * otherwise it marks a refresh as pending.
   */
  fun setWorkOrder(workOrder: WorkOrder?, readOnly: Boolean) {
    this.readOnly = readOnly
    this.workOrder = workOrder

    if (isResumed && isVisible) {
      this.workOrder?.let {
        viewModel.eventReportRepository.loadEventReportsForWorkOrder(it.id)
      }
    } else {
      pendingRefresh = true
    }
  }

  /**
   * Does nothing without a work order. Without an alarm response it resets the labels and disables
   * every editing control, and reportNumberView keeps its previous text.
   */
  fun updateViews() {
    if (workOrder == null) {
        return
    }

    var ar: AlarmResponse? = null
    var ac: AlarmClass? = null
    var `as`: AlarmSender? = null
    var at: AlarmType? = null

    if (workOrder!!.userIsChief) {
      eventReportButton.visibility = View.VISIBLE
    } else {
      eventReportButton.visibility = View.GONE
    }

    // This branch returns early, so the label code further down always has a non-null alarm
    // response.
    if (workOrder!!.alarmResponse == null) {
      eventReportButton.isEnabled = false
      falseAlarmCheckBox.isEnabled = false

      pickAlarmClassButton.text = getString(R.string.GTDOMAIN_ALARM_CLASS)
      pickAlarmClassButton.isEnabled = false

      pickAlarmSenderButton.text = getString(R.string.alarm_sender_singular)
      pickAlarmSenderButton.isEnabled = false

      pickAlarmTypeButton.text = getString(R.string.GTDOMAIN_ALARM_TYPE)
      pickAlarmTypeButton.isEnabled = false

      activatedZoneView.text = null
      activatedZoneView.isEnabled = false

      activatedZoneTitleView.text = null
      activatedZoneTitleView.isEnabled = false
      return
    } else {
      ar = workOrder!!.alarmResponse

      eventReportButton.isEnabled = true
      pickAlarmClassButton.isEnabled = true
      pickAlarmSenderButton.isEnabled = true
      pickAlarmTypeButton.isEnabled = true

      // For example, a reportNumber of 1234 shows as the report-number label followed by ": 1234".
      reportNumberView.text = getString(R.string.GTDOMAIN_REPORT_NUMBER) + ": " + ar!!.reportNumber

      falseAlarmCheckBox.setEnabled(workOrder!!.userIsChief && !readOnly)
      // The listener is removed while isChecked is set, so loading the stored value does not send
      // it back as an edit. jumpDrawablesToCurrentState skips the check animation.
      falseAlarmCheckBox.setOnCheckedChangeListener(null)
      falseAlarmCheckBox.isChecked = ar.isFalseAlarm
      falseAlarmCheckBox.jumpDrawablesToCurrentState()
      falseAlarmCheckBox.setOnCheckedChangeListener(this)

      activatedZoneView.text = ar.activatedZone

      if (eventReport != null) {
        eventReportButton.setBackgroundResource(R.drawable.button_green)
      }

      // Chiefs see edit or write texts, and others see view or not-done texts, depending on
      // whether a report is held.
      eventReportButton.text = if (workOrder!!.userIsChief)
        getString(if (eventReport != null) R.string.common_edit_event_report else R.string.common_write_report)
      else
        getString(if (eventReport != null) R.string.common_view_event_report else R.string.common_write_report_not_done)
    }

    // Label cases: id found with a name gives "label: name"; an empty name gives the
    // inactive-value text; an id missing from the map leaves the text as it was; a null id or maps
    // not yet loaded give the plain label.
    if (alarmClassMap != null && ar.alarmClassId != null) {
      if (alarmClassMap!!.containsKey(ar.alarmClassId)) {
        pickAlarmClassButton.setBackgroundResource(R.drawable.button_green)
        var text = getString(R.string.GTDOMAIN_ALARM_CLASS) + ": "
        ac = alarmClassMap!![ar.alarmClassId!!]

        if (ac != null) {
          val acName = ac.name
          text = if (TextUtils.isEmpty(acName)) StringBuilder(text).append(getString(R.string.common_inactive_value)).toString()
          else StringUtils.concat(text, acName)
        }

        pickAlarmClassButton.text = text
      }
    } else {
      pickAlarmClassButton.text = getString(R.string.GTDOMAIN_ALARM_CLASS)
    }

    // Same label cases as for the alarm class, using the sender map and id.
    if (alarmSenderMap != null && ar.alarmSenderId != null) {
      if (alarmSenderMap!!.containsKey(ar.alarmSenderId)) {
        pickAlarmSenderButton.setBackgroundResource(R.drawable.button_green)
        var text = getString(R.string.alarm_sender_singular) + ": "
        `as` = alarmSenderMap!![ar.alarmSenderId!!]

        if (`as` != null) {
          val asName = `as`.name
          text = if (TextUtils.isEmpty(asName)) StringBuilder(text).append(getString(R.string.common_inactive_value)).toString()
          else StringUtils.concat(text, asName)
        }

        pickAlarmSenderButton.text = text
      }
    } else {
      pickAlarmSenderButton.text = getString(R.string.alarm_sender_singular)
    }

    // Same label cases as for the alarm class, using the type map and id.
    if (alarmTypeMap != null && ar.alarmTypeId != null) {
      if (alarmTypeMap!!.containsKey(ar.alarmTypeId)) {
        pickAlarmTypeButton.setBackgroundResource(R.drawable.button_green)
        var text = getString(R.string.GTDOMAIN_ALARM_TYPE) + ": "
        at = alarmTypeMap!![ar.alarmTypeId!!]

        if (at != null) {
          val atName = at.name
          text = if (TextUtils.isEmpty(atName)) StringBuilder(text).append(getString(R.string.common_inactive_value)).toString()
          else StringUtils.concat(text, atName)
        }

        pickAlarmTypeButton.text = text
      }
    } else {
      pickAlarmTypeButton.text = getString(R.string.GTDOMAIN_ALARM_TYPE)
    }

    // The zone can be edited only by a chief when the order is not read-only, and the title view
    // follows the same rule.
    activatedZoneView.isEnabled = workOrder!!.userIsChief && !readOnly
    activatedZoneTitleView.text = getString(R.string.workorderdetails_alarmresponse_activated_zone)
    activatedZoneTitleView.isEnabled = workOrder!!.userIsChief && !readOnly
  }
}
