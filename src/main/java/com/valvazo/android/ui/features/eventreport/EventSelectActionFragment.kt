/*
 * Lets the user pick actions for one event report and tracks how the user leaves. onCreate reads
 * the report id from the arguments and observes the repository for a report with that id. onResume
 * registers with the EventReportManager and loads the report, and the manager's action-type
 * callback fills the adapter. onPause saves the current report and unregisters. onDetach sends a
 * rollback when the screen is left by neither back nor done while creation is unfinished.
 */
package com.valvazo.android.ui.features.eventreport

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.get
import com.valvazo.android.R
import com.valvazo.android.model.entities.EventReport
import com.valvazo.android.services.gta.components.EventReportComponent.EventReportManager
import unnamed.ActionCountListener
import unnamed.ActivityCallbacks
import unnamed.BackNavigable
import unnamed.ClickListener
import unnamed.ComponentFragmentBase
import unnamed.EventSelectActionAdapter
import unnamed.SuccessResult
import unnamed.ValueObserver

class EventSelectActionFragment : ComponentFragmentBase(3), EventReportManager.IEventReport, BackNavigable,
    ClickListener, ActionCountListener {

    /**
     * BACK is set by navigateBack, FORWARD by the done button and DEFAULT on each resume; only
     * DEFAULT lets onDetach send a rollback.
     */
    enum class Navigation {
        BACK,
        FORWARD,
        DEFAULT
    }

    private lateinit var viewModel: EventSelectActionViewModel
    private lateinit var listener: ActivityCallbacks
    /**
     * Assigned only when a matching report arrives; reading it earlier throws.
     */
    lateinit var eventReportId:String
    lateinit var eventReportManager: EventReportManager

    lateinit var adapter: EventSelectActionAdapter
    private lateinit var emptyView: TextView
    private lateinit var doneView: Button
    /**
     * Taken from the arguments; onResume dereferences it with !!, so a missing id fails on resume.
     */
    private var reportId: String? = null
    private var creatingEventReport = false
    var eventReport: EventReport? = null
    private var navigation = EventSelectActionFragment.Navigation.DEFAULT

    /**
     * While eventReport is null the comparison is false, so every result that arrives before a
     * report is applied is dropped.
     */
    override fun onEventActionTypesLoaded(eventTypeId: String, actionTypes: List<*>, actionsMap: Map<*, *>) {
        // Action types for other event types are ignored. The manager may deliver results for any
        // report.
        if (eventReport?.firstEvent?.eventTypeId == eventTypeId) {
            adapter.update(actionTypes, actionsMap)
        }
    }
    override fun onMaterialsLoaded(materials: List<*>){}
    override fun onEventReportCreated(status: Int, eventReport: EventReport){}
    override fun onRollback(){}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Callbacks reach this fragment only between registerListener in onResume and
        // unregisterListener in onPause. That window comes after onViewCreated has set the adapter
        // used by onEventActionTypesLoaded.
        eventReportManager = EventReportManager(context)
        try {
            listener = context as ActivityCallbacks
            listener.showTitleText(resources.getString(R.string.title_fragment_event_select_action))
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement " +
                    ActivityCallbacks::class.java.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Absent keys keep the defaults, null and false.
        arguments?.let {
            if (it.containsKey("args_event_report_id"))
                reportId = it.getString("args_event_report_id")
            if (it.containsKey("args_creating_event_report"))
                creatingEventReport = it.getBoolean("args_creating_event_report")
        }

        viewModel = ViewModelProvider(this).get<EventSelectActionViewModel>()
        // Tracks the report whose id equals reportId. The value is null when no report is loaded
        // or the loaded one has another id.
        (viewModel.repository.resultData as LiveData<Any?>).map { state ->
            ((state as? SuccessResult<*>)?.data as? EventReport)?.takeIf { it.id == reportId }
        }.observe(this) { report ->
            report?.let { eventReport ->
                eventReportId = eventReport.id
            }
            // Applies the report and asks the service for its event type's action types.
            ValueObserver(this, 3).onChanged(report)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_event_select_action, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listView = view.findViewById<ListView>(R.id.listView)

        // The !! turns a missing view id into an immediate failure.
        emptyView = view.findViewById<TextView>(R.id.emptyListView)!!
        doneView = view.findViewById<Button>(R.id.doneView)!!

        adapter = EventSelectActionAdapter(this)
        listView!!.adapter = adapter

        emptyView.visibility = View.GONE
        doneView.setOnClickListener(this)
    }

    override fun onPause() {
        super.onPause()
        eventReport?.let {
            // Saved before unregistering, so edits made on this screen are stored whenever it is
            // paused.
            viewModel.repository.saveEventReport(it)
        }
        eventReportManager.unregisterListener()
    }

    override fun onResume() {
        super.onResume()
        eventReportManager.registerListener(this)
        viewModel.repository.loadEventReport(reportId!!)
        // Clears a BACK or FORWARD from an earlier visit, so only the current exit decides the
        // rollback.
        navigation = EventSelectActionFragment.Navigation.DEFAULT
    }

    override fun onDetach() {
        super.onDetach()
        // Leaving without back or done while creation is unfinished sends a rollback for the
        // report's id. Nothing is sent when no report is loaded.
        if (navigation == EventSelectActionFragment.Navigation.DEFAULT && eventReport?.isCreationFinished == false) {
            eventReportManager.sendMessage(
                Bundle().apply { putString(
                    "extra_event_report_id", eventReport?.id) },
                "ev_event_report_rollback")
        }
    }

    override fun navigateBack() {
        // Only records the exit; it does not navigate, and it keeps onDetach from rolling back.
        navigation = EventSelectActionFragment.Navigation.BACK
    }

    override fun onClick(view: View) {
        // Any other view is ignored.
        when (view) {
            doneView -> {
                // Set before opening the edit screen, so detaching this fragment afterwards sends
                // no rollback.
                navigation = EventSelectActionFragment.Navigation.FORWARD
                listener.openEventReportEdit(reportId)
            }
            else -> {}
        }
    }
}
