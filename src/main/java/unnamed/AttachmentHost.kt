/*
 * Lets the user attach audio, image and video files to one event report and remove them again.
 * onCreate reads the report id from the arguments. onResume asks the view model to load that
 * report, and the observed LiveData then stores the report and its attachment list and redraws the
 * grid through refreshView. The media buttons hand off to the attached activity, which onAttach
 * requires to implement both ActivityCallbacks and MediaActivityListener; the fragment is
 * registered as that listener's mediaHost until onDetach. addAttachment adds to the list taken
 * from the report and a long press removes from it, and both then save the whole report.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnLongClickListener
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.lifecycle.ViewModelProvider

import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.helpers.PreferencesHelper
import com.valvazo.android.model.entities.Attachment
import com.valvazo.android.model.entities.EventReport

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AttachmentHost : GtaFragment(), OnLongClickListener, ClickListener {

    /**
     * The attached activity seen as a MediaActivityListener, set in onAttach. Every media button
     * except Done calls one of its capture or pick methods.
     */
    private lateinit var activityListener: MediaActivityListener
    /**
     * The same activity seen as ActivityCallbacks, set in onAttach before onCreate runs. It
     * supplies the title, the loading indicator and the permission popover.
     */
    private lateinit var host: ActivityCallbacks

    private lateinit var emptyView: TextView
    private lateinit var doneButton: Button
    private lateinit var takePhotoButton: Button
    private lateinit var pickImageButton: Button
    private lateinit var recordVideoButton: Button
    private lateinit var pickVideoButton: Button
    private lateinit var recordAudioButton: Button
    private lateinit var pickAudioButton: Button
    private lateinit var adapter: ViewTypeAdapter
    /**
     * Comes from the arguments. It must be non-null by onResume, which passes it with !! to
     * loadEventReport.
     */
    var eventReportId: String? = null
    /**
     * Null until the LiveData observer first delivers a non-null report. addAttachment and
     * onLongClick dereference it with !!.
     */
    var eventReport: EventReport? = null
    var attachments: MutableList<Attachment>? = null

    /**
     * Together with the runtime CAMERA permission, this decides whether the camera-based buttons
     * are enabled.
     */
    private val supportsCamera = true

    private lateinit var viewModel: EventReportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created with an arguments bundle, or this throws. If the id key is
        // missing, eventReportId stays null and onResume fails.
        val args = arguments!!
        if (args.containsKey("args_event_report_id")) {
            eventReportId = args.getString("args_event_report_id")
        }

        // Scoped to this fragment, so the loaded report is shared by the observer here and the
        // calls in onResume, addAttachment and onLongClick.
        viewModel = ViewModelProvider(this)[EventReportViewModel::class.java]

        // Runs only while the stored flag is false, which is also the default when the flag is
        // absent. Once the popover finishes, the callback either enables the camera buttons,
        // because permission is already held, or requests CAMERA through the activity, so the
        // result is delivered to the activity.
        if (!PreferencesHelper.getBoolean(
                "prefs_has_asked_camera_permission",
                false,
                context
            )
        ) {
            host.showPermissionsPopoverWithCallBack {
                if (!supportsCamera) {
                    takePhotoButton.isEnabled = false
                    recordVideoButton.isEnabled = false
                    return@showPermissionsPopoverWithCallBack
                }
                if (ActivityCompat.checkSelfPermission(
                        context!!,
                        Manifest.permission.CAMERA
                    ) == PermissionChecker.PERMISSION_GRANTED
                ) {
                    takePhotoButton.isEnabled = true
                    recordVideoButton.isEnabled = true
                } else {
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(
                            Manifest.permission.CAMERA
                        ),
                        MainActivity.CAMERA_PERMISSION_REQUEST_CODE
                    )
                }
            }
        }

        // Observed with the fragment as lifecycle owner. Null emissions are ignored, so the
        // previously loaded report and list stay in place.
        viewModel.getLiveEventReport().observe(this) { eventReport: EventReport? ->
            eventReport?.let {
                this.eventReport = it
                attachments = it.attachments
                refreshView()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_event_select_media, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireViewById throws if an id is missing from the layout, so every lateinit view below
        // is set once this method returns.
        val gridView: GridView = view.requireViewById(R.id.gridView)
        emptyView = view.requireViewById(R.id.emptyListView)
        doneButton = view.requireViewById<Button>(R.id.doneView).apply {
            setOnClickListener(this@AttachmentHost)
        }

        takePhotoButton = view.requireViewById<Button>(R.id.takeImageView).apply {
            setOnClickListener(this@AttachmentHost)
        }
        pickImageButton = view.requireViewById<Button>(R.id.pickImageView).apply {
            setOnClickListener(this@AttachmentHost)
        }
        recordVideoButton = view.requireViewById<Button>(R.id.recordVideoView).apply {
            setOnClickListener(this@AttachmentHost)
        }
        pickVideoButton = view.requireViewById<Button>(R.id.pickVideoView).apply {
            setOnClickListener(this@AttachmentHost)
        }
        recordAudioButton = view.requireViewById<Button>(R.id.recordAudioView).apply {
            setOnClickListener(this@AttachmentHost)
        }
        pickAudioButton = view.requireViewById<Button>(R.id.pickAudioView).apply {
            setOnClickListener(this@AttachmentHost)
        }

        // The adapter starts without data. refreshView fills it once attachments are known.
        adapter = ViewTypeAdapter(this@AttachmentHost, 5)
        gridView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // The report is reloaded on every resume. The refreshView that follows draws whatever is
        // already held, and the observer redraws when the load delivers.
        viewModel.loadEventReport(eventReportId!!)
        refreshView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A failed cast is rethrown with a message that names the interface the activity must
            // implement.
            host = context as ActivityCallbacks

            val title = resources.getString(R.string.title_fragment_event_select_media)
            host.showTitleText(title)
        } catch (ex: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement " + ActivityCallbacks::class.java.name)
        }


        try {
            activityListener = context as MediaActivityListener
            // Cleared again in onDetach, so the listener does not keep a reference to a detached
            // fragment.
            activityListener.mediaHost = this
        } catch (ex: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement " + MediaActivityListener::class.java.name)
        }
    }

    override fun onDetach() {
        super.onDetach()
        activityListener.mediaHost = null
    }

    override fun onClick(v: View) {
        // The superclass handler runs first. After that, buttons are matched by identity and only
        // the first match is handled; any other view is ignored.
        super.onClick(v)

        if (v === doneButton) {
            (host as MainActivity).openEventReport(eventReportId)
            return
        }

        if (v === takePhotoButton) {
            activityListener.captureImage()
            return
        }

        if (v === pickImageButton) {
            activityListener.pickImage()
            return
        }

        if (v === pickVideoButton) {
            activityListener.pickVideo()
            return
        }

        if (v === pickAudioButton) {
            activityListener.pickAudio()
            return
        }

        if (v === recordVideoButton) {
            activityListener.captureVideo()
            return
        }

        if (v === recordAudioButton) {
            activityListener.captureAudio()
            return
        }
    }

    fun addAttachment(uri: Uri) {
        // This requires the fragment to be attached, or context!! throws.
        val contentResolver = context!!.contentResolver
        // only audio, image and video files can be attached
        if (contentResolver.getType(uri)?.contains("audio") != true
            && contentResolver.getType(uri)?.contains("image") != true
            && contentResolver.getType(uri)?.contains("video") != true
        ) {
            AppLogger.toast(activity, "Invalid file type", Toast.LENGTH_LONG)
            return
        }
        val attachment = Attachment()
        attachment.fileUri = uri
        // The report must already be loaded. The new attachment inherits the report's
        // clientLocationId.
        attachment.clientLocationId = eventReport!!.clientLocationId
        attachments!!.add(attachment)
        // Unlike onLongClick, this does not call refreshView after saving.
        viewModel.saveEventReport(eventReport!!)
    }

    override fun onLongClick(v: View): Boolean {
        if (v is AttachmentItemView) {
            // Only attachment item views react. A long press on any other view is ignored.
            val uri = v.userFileUri

            // If the same uri was added more than once, each long press removes only the last
            // matching entry.
            val attachment = attachments!!.lastOrNull { it.fileUri == uri }
            if (attachment != null) {
                attachments!!.remove(attachment)
                viewModel.saveEventReport(eventReport!!)
                AppLogger.toast(activity, "FILE HAS BEEN REMOVED", Toast.LENGTH_LONG)
                refreshView()
            }

            // The document is deleted even when no matching attachment was found. Any exception
            // thrown by deleteDocument is swallowed.
            val context = context
            if (context == null) {
                logMessage("deleteFile: Could not delete file without context")
            } else {
                try {
                    DocumentsContract.deleteDocument(context.contentResolver, uri)
                } catch (ignore: Exception) {
                }
            }
        }
        // Returning false leaves the long click unconsumed.
        return false
    }

    fun refreshView() {
        // The loading indicator is shown and then hidden within this same synchronous call.
        host.showLoading(getString(R.string.service_loading_media))

        val attachments = attachments
        // A null or empty list shows the empty view. The adapter's data is replaced only when the
        // list is non-null, and the adapter is notified in both cases.
        if (attachments != null && attachments.size != 0) {
            emptyView!!.visibility = View.GONE
            adapter.data = attachments
            adapter.notifyDataSetChanged()
        } else {
            emptyView!!.visibility = View.VISIBLE
            if (attachments != null) adapter.data = attachments
            adapter.notifyDataSetChanged()
        }

        val eventExists = eventReport != null
        val hasCameraPermission = ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PermissionChecker.PERMISSION_GRANTED

        // Taking a photo needs a loaded report, camera support and the CAMERA permission. Picking
        // an image needs only the report. The other four buttons are not touched here.
        takePhotoButton!!.isEnabled = eventExists && supportsCamera && hasCameraPermission
        pickImageButton!!.isEnabled = eventExists

        host.hideLoading()
    }
}
