/*
 * Lists the materials of one event report and records the amount entered for each material onto
 * that report. onCreate requires the report id argument and wires the fragment-scoped
 * ContextHolder's repository result through EventReportResultMapper into a ValueObserver. onResume
 * registers with EventReportManager, loads the report and requests the materials, which come back
 * through onMaterialsLoaded. Amount edits change the in-memory eventReport, and onPause saves it
 * and unregisters, so resume and pause must stay paired. The done button hands the id to
 * MainActivity to edit the report.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap

import com.valvazo.android.App
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.model.entities.EventReport
import com.valvazo.android.model.entities.Material
import com.valvazo.android.services.gta.components.EventReportComponent.EventReportManager
import com.valvazo.android.ui.features.eventreport.EventReportResultMapper

import java.util.Locale

class EventReportMaterialsFragment : ComponentFragmentBase(4), EventReportManager.IEventReport, MaterialAmountListener, ClickListener {

    lateinit var eventReportManager: EventReportManager
    var listener: ActivityCallbacks? = null
    lateinit var adapter: ViewTypeAdapter
    lateinit var emptyView: TextView
    lateinit var doneButton: Button
    var eventReportId: String? = null
    var eventReport: EventReport? = null
    lateinit var viewModel: ContextHolder

    fun onEventReportsUpdated() = Unit

    /**
     * This screen does not act on action type results, rollbacks or report creation; these
     * overrides are empty.
     */
    override fun onEventActionTypesLoaded(reportId: String, action: List<*>, action2: Map<*, *>) {}

    override fun onRollback() {}

    /**
     * The host must implement ActivityCallbacks and also be a MainActivity. A ClassCastException
     * from either cast is caught and passed to ErrorReporter.throwClassCast, with a message built
     * from the context and the ActivityCallbacks class.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        eventReportManager = EventReportManager(context)

        try {
            this.listener = context as ActivityCallbacks
            (this.listener as MainActivity).showTitleText(this.resources.getString(R.string.title_fragment_event_select_material))
        } catch (e: ClassCastException) {
            ErrorReporter.throwClassCast(StringConcat.appendClassName(ActivityCallbacks::class.java, StringConcat.startWith(context, " must implement ")))
        }

    }

    override fun onClick(view: View) {

        // An identity check, so only the done button opens the report editor.
        if (view === doneButton) {
            (listener as MainActivity).openEventReportEdit(eventReportId)
        }
    }

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)

        val args = this.arguments
        // Without the id argument the fragment cannot load a report, so it goes to
        // PreconditionUtil.fail instead.
        if (args != null && args.containsKey("args_event_report_id")) {
            eventReportId = args.getString("args_event_report_id")
            // Scoped to this fragment's own view model store, so the view model lives as long as
            // the fragment, not the activity.
            viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras).get(ContextHolder::class)

            @Suppress("UNCHECKED_CAST")
            ((viewModel.source as EventReportRepository).resultData as LiveData<Any?>).switchMap {
                EventReportResultMapper(viewModel, 1).invoke(it) as LiveData<Any?>
            }.observe(this, ValueObserver(this, 4))
            return
        }
        PreconditionUtil.fail("Event report identifier must be provided")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_event_select_materials, container, false)
    }

    /**
     * Saving needs eventReport set by then; it is skipped if no report arrived between resume and
     * pause.
     */
    override fun onPause() {
        super.onPause()
        eventReport?.let { (this.viewModel.source as EventReportRepository).saveEventReport(it) }
        this.eventReportManager.unregisterListener()
    }

    override fun onResume() {
        super.onResume()

        // Registering before sendRequest lets the reply to that request reach this fragment's
        // callbacks.
        eventReportManager.registerListener(this)
        (this.viewModel.source as EventReportRepository).loadEventReport(eventReportId!!)
        this.eventReportManager.sendRequest(null, "ev_event_report_materials")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = ViewTypeAdapter(this)
        (view.findViewById<View>(R.id.listView) as ListView).adapter = adapter
        emptyView = view.findViewById<View>(R.id.emptyListView) as TextView
        doneButton = view.findViewById<View>(R.id.doneView) as Button
        doneButton.setOnClickListener(this)
    }

    override fun onEventReportCreated(success: Int, report: EventReport?) {}

    override fun onMaterialsLoaded(materials: List<*>) {

        // The whole list is replaced and the adapter is then told to redraw; an empty list shows
        // emptyView, and any other list hides it.
        this.adapter.data = materials
        this.adapter.notifyDataSetChanged()

        if (materials.size == 0) {
            emptyView.visibility = View.VISIBLE

        } else {
            emptyView.visibility = View.GONE
        }
    }

    override fun onMaterialAmountChanged(material: Material, amount: Float) {
        String.format(Locale.US, "onMaterialAmountChanged(%s, %f)", material.name, amount)

        // Skipped while no report is held. Otherwise, for example, an amount of 2.5 is stored
        // against material.id on the report that onPause saves.
        eventReport?.setMaterialUsage(material.id, amount)
    }

    companion object {
        const val DEFAULT_SELECTION = 0
    }
}
