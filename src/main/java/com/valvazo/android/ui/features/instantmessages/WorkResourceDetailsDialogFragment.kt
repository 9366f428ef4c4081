/*
 * Dialog that shows one work resource's name, location, latest position time, work area and time
 * range, with a button that opens the instant messages for that resource's user. onCreate reads
 * the id from the arguments. onViewCreated binds the views, observes the view model's result flow
 * and requests the resource. onResume fills the views through updateDetails, which does nothing
 * until workResource is set. A click on the messages button hands the user id and work-resource id
 * to MainActivity and dismisses the dialog.
 */
package com.valvazo.android.ui.features.instantmessages

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.asLiveData
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton
import com.valvazo.android.model.entities.WorkResource
import com.valvazo.android.ui.fragments.map.navigation.NavigationWidget
import unnamed.BaseDialogFragment
import unnamed.Cache
import unnamed.CheckInListener
import unnamed.Logger
import unnamed.ModelProvider
import unnamed.NavigationWidgetListener
import unnamed.ViewModelErrors
import unnamed.ValueObserver
import unnamed.WorkResourceDialogViewModel

class WorkResourceDetailsDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private var workResourceViewModel: WorkResourceDialogViewModel? = null

    /**
     * Null until assigned; while it is null, updateDetails returns early and the messages click is
     * ignored.
     */
    var workResource: WorkResource? = null
    private var workResourceId: String? = null

    var dialogHost: CheckInListener? = null

    private var userNameView: TextView? = null
    private var locationView: TextView? = null
    private var workAreaView: TextView? = null
    private var navigationWidget: NavigationWidget? = null
    private var showMessagesButton: GenericTextButton? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CheckInListener) {
            // dialogHost is set only when the activity implements CheckInListener. Otherwise it stays
            // null and the messages button would crash.
            dialogHost = activity as CheckInListener?
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments!!
        // A missing key leaves workResourceId null, and the !! in onViewCreated then throws, so
        // the dialog needs this argument.
        if (args.containsKey(ARG_WORK_RESOURCE_ID)) {
            workResourceId = args.getString(ARG_WORK_RESOURCE_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passes style 0, the value of DialogFragment.STYLE_NORMAL, and theme 0, which keeps the
        // default theme.
        setStyle(DEFAULT_MODE, 0)
        return inflater.inflate(R.layout.dialog_fragment_workresource_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userNameView = view.findViewById(R.id.userNameView)
        locationView = view.findViewById(R.id.locationTextView)
        workAreaView = view.findViewById(R.id.workshiftTextView)
        navigationWidget = view.findViewById(R.id.navigationWidget)
        showMessagesButton = view.findViewById(R.id.showInstantMessages)
        showMessagesButton!!.setOnClickListener(this)
        navigationWidget!!.setListener(NavigationWidgetListener(this, 9))

        val provider = ModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val reference = WorkResourceDialogViewModel::class
        val qualifiedName = reference.qualifiedName
        if (qualifiedName != null) {
            // Uses the default-key form of the androidx ViewModelProvider, so a default lookup of
            // this class in this store returns the same instance.
            workResourceViewModel = provider.get(reference, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName")
            workResourceViewModel!!.resultFlow.asLiveData()
                .observe(this.viewLifecycleOwner, ValueObserver(this, 14))

            // The return skips the local-class failure below.
            workResourceViewModel!!.requestWorkResource(workResourceId!!)
            return
        }

        // Reached only when qualifiedName is null, as it is for local and anonymous classes.
        ViewModelErrors.fail("Local and anonymous classes can not be ViewModels")
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the views on every resume.
        updateDetails()
    }

    override fun onClick(view: View) {
        if (this.showMessagesButton == view) {
            // The click is ignored until the work resource has been loaded.
            val workResource = this.workResource ?: return
            val toUserId = workResource.userId
            val workResourceId = this.workResourceId
            (dialogHost as MainActivity?)!!.openInstantMessageView(toUserId, workResourceId)
            dismissDialog(false, false)
        }
    }

    fun updateDetails() {
        val workResource = workResource ?: return

        navigationWidget!!.setWorkResource(workResource)
        // Kotlin templates render a null name part as the text null.
        userNameView!!.text = "${workResource.firstname} ${workResource.lastname}"

        var info = java.lang.String.format(getString(R.string.workresource_dialog_location_formatstring),
            workResource.clientLocation)
        val timeInfo = java.lang.String.format(getString(R.string.workresource_dialog_postion_formatstring),
            Cache.formatTime(context, workResource.latestPositionTime))

        // Location text and latest position time share one view, each on its own line.
        info += "\n$timeInfo"

        val timeString = workResource.timeRangeString

        // The inner handler covers a failure while setting the work area and the outer one a
        // failure while setting the location; both show the same error text and clear the work
        // area.
        try {
            locationView!!.text = info

            try {
                if (timeString == null) {
                    workAreaView!!.text = workResource.workArea
                } else {
                    // Example: with work area A and time range R, the view shows A on the first
                    // line and R on the second.
                    workAreaView!!.text = workResource.workArea + "\n" + timeString
                }
            } catch (e: Exception) {
                Logger.error("c", e)

                locationView!!.text = "ERROR DISPLAYING TEXT"
                workAreaView!!.text = ""
            }
        } catch (e: java.lang.Exception) {
            Logger.error("c", e)

            locationView!!.text = "ERROR DISPLAYING TEXT"
            workAreaView!!.text = ""
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
        const val ARG_WORK_RESOURCE_ID = "args_work_resource_id"
    }
}
