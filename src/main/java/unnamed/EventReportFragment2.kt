/*
 * Shows one event report as tappable rows plus a send button, loading it through
 * EventReportViewModel and handing most rows to the host activity. onAttach takes the activity as
 * CheckInListener and MainActivity and creates the ClientLocationManager, onCreate reads the
 * report id and wires the repository's results through EventReportResultMapper into an observer,
 * and onCreateView binds the views. onResume loads the report and registers for location results,
 * and onPause saves the report and unregisters. The date and location pickers call back into this
 * fragment, which writes the choice into event or report and then saves the report.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap

import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.model.entities.Attachment
import com.valvazo.android.model.entities.Event
import com.valvazo.android.model.entities.EventReport
import com.valvazo.android.model.entities.EventReportNote
import com.valvazo.android.model.entities.MaterialUsage
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationManager
import com.valvazo.android.services.gta.components.DeviceComponent.support.LocationValueManager
import com.valvazo.android.services.gta.components.EventReportComponent.EventReportManager
import com.valvazo.android.ui.features.eventreport.EventReportResultMapper
import com.valvazo.android.ui.views.ExpandingProgressBarView
import java.util.Date

/**
 * Implements the click, date-picker and both client-location callback interfaces itself, so every
 * listener registered below is this same instance.
 */
class EventReportFragment2 : ComponentFragmentBase(13), View.OnClickListener, OccurredDatePickerFragment.Listener, CheckInListener.ClientLocationListener, ClientLocationManager.IClientLocation {

    /**
     * Label views are assigned in onCreateView; the text views are public, while their clickable
     * row containers stay private and are compared by reference in onClick.
     */
    lateinit var eventNameTextView: TextView
    private lateinit var eventNameView: View

    lateinit var clientLocationTextView: TextView
    private lateinit var clientLocationView: View
    private lateinit var locationProgressBar: ExpandingProgressBarView

    lateinit var occurredDateTextView: TextView
    private lateinit var occurredDateView: View

    lateinit var actionsTextView: TextView
    private lateinit var actionsView: View

    lateinit var mediaTextView: TextView
    private lateinit var mediaView: View

    lateinit var materialsTextView: TextView
    private lateinit var materialsView: View

    lateinit var notesTextView: TextView
    private lateinit var notesView: View

    private lateinit var sendButton: Button
    private lateinit var viewModel: EventReportViewModel

    private var clientLocationManager: ClientLocationManager? = null
    /**
     * Read from the arguments in onCreate; it is still null if the bundle lacks the key, and the
     * navigation calls pass it on unchecked.
     */
    var eventReportId: String? = null
    /**
     * None of these are assigned in this class; the click handlers and callbacks read report and
     * event and treat null as not loaded yet.
     */
    var notes: List<EventReportNote> = ArrayList()
    var materials: List<MaterialUsage> = ArrayList()
    var attachments: List<Attachment> = ArrayList()
    var event: Event? = null
    var report: EventReport? = null
    /**
     * The activity seen as CheckInListener, set in onAttach; the row handlers dereference it with
     * !!.
     */
    private var host: CheckInListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here so it exists before onResume registers this fragment with it and onPause
        // unregisters it.
        clientLocationManager = ClientLocationManager(context);
        EventReportManager(this.context);

        // Both casts share one catch, so an activity that is a CheckInListener but not a
        // MainActivity also gets the CheckInListener message.
        try {
            host = context as CheckInListener
            val idc = context as MainActivity
            idc.showEventReportTitle(getString(R.string.GTDOMAIN_EVENT_REPORT))
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ${CheckInListener::class.java.simpleName}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments

        // Arguments are mandatory: without a bundle the early return is skipped and the method
        // throws.
        if (bundle != null) {
            eventReportId = bundle.getString(ARG_EVENT_REPORT_ID)
            // Scoped to this fragment's own ViewModelStore, so the view model is kept for this
            // fragment rather than shared with the activity.
            viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[EventReportViewModel::class.java]

            val viewModel1 = viewModel
            val data = viewModel1.repository.resultData as LiveData<Any?>
            val match = EventReportResultMapper(viewModel, 5)
            // Each repository result goes through the mapper, whose LiveData becomes the observed
            // source; switchMap drops the previous mapped source when a new result arrives, and
            // the observer follows the fragment's lifecycle, not the view's.
            data.switchMap { match.invoke(it) as LiveData<Any?> }.observe(this, ValueObserver(this,15))

            return
        }

        throw IllegalStateException("No event report identifier found.")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_write_event_report, container, false)
        eventNameTextView = v.requireViewById(R.id.eventNameTextView)
        eventNameView = v.requireViewById(R.id.eventNameView)
        eventNameView.setOnClickListener(this)

        clientLocationTextView = v.requireViewById(R.id.clientLocationTextView)
        clientLocationView = v.requireViewById(R.id.clientLocationView)
        clientLocationView.setOnClickListener(this)
        locationProgressBar = v.requireViewById(R.id.locationDownloadProgressBar)
        // Bar and result text start hidden; a location download shows the bar, and
        // onClientLocationResult animates both.
        locationProgressBar.progressBar.visibility = View.GONE
        locationProgressBar.resultText.visibility = View.GONE

        occurredDateTextView = v.requireViewById(R.id.occurredDateTextView)
        occurredDateView = v.requireViewById(R.id.occurredDateView)
        occurredDateView.setOnClickListener(this)

        actionsTextView = v.requireViewById(R.id.actionsTextView)
        actionsView = v.requireViewById(R.id.actionsView)
        actionsView.setOnClickListener(this)

        mediaTextView = v.requireViewById(R.id.mediaTextView)
        mediaView = v.requireViewById(R.id.mediaView)
        mediaView.setOnClickListener(this)

        materialsTextView = v.requireViewById(R.id.materialsTextView)
        materialsView = v.requireViewById(R.id.materialsView)
        materialsView.setOnClickListener(this)

        notesTextView = v.requireViewById(R.id.notesTextView)
        notesView = v.requireViewById(R.id.notesView)
        notesView.setOnClickListener(this)

        sendButton = v.requireViewById(R.id.sendView)
        sendButton.setOnClickListener(this)

        return v
    }

    /**
     * Rows are matched by reference against the views bound in onCreateView; navigation rows pass
     * eventReportId to the host, while the others first check that report or event is loaded.
     */
    override fun onClick(v: View) {
        if (eventNameView == v) {
            val cih = host
            cih!!.openEventReport(eventReportId)
        } else if (clientLocationView == v) {

            val eventReport = report
            // A report without a work order can neither pick nor download locations, so this case
            // falls through to the toast below.
            if (eventReport != null && eventReport.workOrderId != null) {
                val dbil = DatabaseProvider.getInstance()
                val workOrder = dbil.getWorkOrder(report!!.workOrderId, false, false)

                val currentClientLocationId = workOrder.clientLocationId
                // A null location means the client locations are not downloaded yet, so a download
                // is started instead of opening the picker.
                val location = ClientLocationComponent.getLocation(report!!.clientLocationId)
                if (location == null) {
                    val eventReport1 = report
                    if (eventReport1 != null && eventReport1.workOrderId != null) {
                        clientLocationManager!!.requestLocation(report!!.workOrderId, 4312, null, null)
                    }
                    // The row stays disabled until onClientLocationResult for this work order
                    // re-enables it, so further taps cannot request another download meanwhile.
                    clientLocationView.isEnabled = false
                    clientLocationTextView.text = getString(R.string.workorderdetails_report_position_working)
                    val progressBar = locationProgressBar
                    progressBar.progressBar.visibility = View.VISIBLE
                } else {
                    if (currentClientLocationId != null) {
                        val cil = host
                        // The picker gets the report's location and the work order's location, and
                        // reports the choice back through onClientLocationSelected.
                        cil!!.showLocationPicker(report!!.clientLocationId, currentClientLocationId, this)
                        return
                    }
                    logMessage("Report Location not downloaded.")
                }
            } else {
                logMessage("Report without set WorkOrderId loaded.")
                AppLogger.showToast(this.activity,"Select valid workorder first!" ,Toast.LENGTH_LONG)
            }


        } else if (occurredDateView == v) {
            // With no event loaded the tap does nothing.
            val event = event
            if (event != null) {
                val bundle = Bundle()
                val occurredDate = event.occurredDate
                if (occurredDate != null) {
                    // The current date, when set, is handed to the picker as its starting value.
                    bundle.putSerializable("arg_editvalue", occurredDate)
                }
                val odpf = OccurredDatePickerFragment()
                odpf.arguments = bundle
                odpf.listener = this
                odpf.show(parentFragmentManager, OccurredDatePickerFragment::class.java.simpleName)
                return
            }
        } else if (sendButton == v) {
            val eventReport = report
            if (eventReport != null && eventReport.workOrderId != null) {
                // The report's work order and location are stored in the shared
                // LocationValueManager, stamped with the current time, before leaving for the run
                // sheet.
                val lvm = LocationValueManager.getInstance()
                lvm.clientLocationId = report!!.clientLocationId
                lvm.updatedAt = Clock.now()
                lvm.workOrderId = report!!.workOrderId
                val h = Handler()
                val host = host
                // Copied before posting so the posted block uses the id from tap time; the work
                // order itself is fetched only when the block runs on this thread's looper.
                val workOrderId = report!!.workOrderId
                val app = host as MainActivity
                h.post { app.openRunSheetItem(DatabaseProvider.getInstance().getWorkOrder(workOrderId, false, false), 0) }
            }
        } else if (actionsView == v) {

            val cih = host
            cih!!.openEventActions(eventReportId, false)
            return

        } else if (mediaView == v) {

            val cih = host
            cih!!.showEventReportAttachments(eventReportId)
            return

        } else if (materialsView == v) {

            val cih = host
            cih!!.showEventReportMaterials(eventReportId)
            return

        } else if (notesView == v) {

            val cih = host
            cih!!.showEventEditDescription(eventReportId)
            return

        }
    }

    /**
     * Throws if no report is loaded; otherwise stores the picked id and saves the whole report.
     */
    override fun onClientLocationSelected(clientLocationId: String) {
        report!!.clientLocationId = clientLocationId
        viewModel.saveEventReport(report!!)
    }

    override fun onOccurredDateSet(date: Date) {
        // Assumes the event is loaded, as the date row only opens the picker for a loaded event.
        event!!.occurredDate = date
        occurredDateTextView.text = Clock.formatDate(date)
        viewModel.saveEventReport(report!!)
    }

    /**
     * Results for another work order, or arriving while no report is loaded, are ignored and leave
     * the row as it is.
     */
    override fun onClientLocationResult(workOrderId: String?, value: String?, successful: Boolean) {
        val eventReport = report
        if (eventReport != null && eventReport.workOrderId != null) {
            if (report!!.workOrderId == workOrderId) {
                val ph = if (successful) {
                    getString(R.string.notification_clientlocations_downloaded_title)
                } else {
                    getString(R.string.notification_clientlocations_downloaded_failed_title)
                }

                val progressBar = locationProgressBar
                // Collapses the spinner over 300 ms while the result message animates in.
                val shrinkProgressBar = Animations.heightShrinkAnimation(progressBar.progressBar)
                shrinkProgressBar.interpolator = AccelerateDecelerateInterpolator()
                shrinkProgressBar.duration = 300
                progressBar.progressBar.startAnimation(shrinkProgressBar)

                val resultText = progressBar.resultText
                if (successful) {
                    resultText.setTextColor(progressBar.resources.getColor(R.color.state_green))
                } else {
                    resultText.setTextColor(progressBar.resources.getColor(R.color.state_red))
                }
                progressBar.resultText.text = ph

                val shapeUpAnimation = Animations.heightExpandAnimation(progressBar.resultText)
                shapeUpAnimation.also {
                    it.duration = 300
                    it.interpolator = AccelerateDecelerateInterpolator()
                }

                val fadeInAnimation = AlphaAnimation(0f, 1f)
                fadeInAnimation.also {
                    it.interpolator = DecelerateInterpolator()
                    it.fillAfter = false
                    it.startOffset = 250
                    it.duration = 500
                }

                val fadeOutAnimation = AlphaAnimation(1f, 0f)
                fadeOutAnimation.also {
                    it.interpolator = AccelerateInterpolator()
                    it.startOffset = 5000
                    it.duration = 500
                }

                val shapeDownAnimation = Animations.heightShrinkAnimation(progressBar.resultText)
                shapeDownAnimation.also {
                    it.startOffset = 5400
                    it.duration = 300
                    it.interpolator = AccelerateDecelerateInterpolator()
                }

                // false lets each animation keep its own interpolator. Timeline in ms: expand 0 to
                // 300 and fade in 250 to 750, fully shown until the fade out from 5000 to 5500,
                // then collapse from 5400 to 5700, so the message is gone about 5.7 s after the
                // result.
                val pbaa = AnimationSet(false)
                pbaa.addAnimation(fadeInAnimation)
                pbaa.addAnimation(shapeUpAnimation)
                pbaa.addAnimation(fadeOutAnimation)
                pbaa.addAnimation(shapeDownAnimation)

                progressBar.resultText.startAnimation(pbaa)


                // Only a report that already has a location gets its label refreshed, showing the
                // name if now available or a not-downloaded message.
                if (report!!.clientLocationId != null) {
                    val location = ClientLocationComponent.getLocation(report!!.clientLocationId)
                    val textView = clientLocationTextView
                    if (location != null) {
                        textView.text = location.name
                    } else {
                        textView.text = getString(R.string.event_write_report_locations_not_downloaded)
                    }
                }

                // Re-enables the row that onClick disabled when it requested the download.
                clientLocationView.isEnabled = true
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stores the loaded report, as the other event report screens do.
        report?.let { viewModel.saveEventReport(it) }
        // Pairs with register in onResume, so location results reach this fragment only while it
        // is resumed.
        clientLocationManager!!.unregister()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the report on every resume, not only once in onCreate; with no id nothing is
        // loaded.
        if (eventReportId != null) {
            viewModel.loadEventReport(eventReportId!!)
        }
        clientLocationManager!!.register(this)
    }

    companion object {
        /**
         * Key under which the report id is passed in the arguments; onCreate reads it.
         */
        const val ARG_EVENT_REPORT_ID = "args_event_report_id"
        const val DEFAULT_ARG = 0
    }
}
