/*
 * Runs the logout confirmation dialog, showing the active workshift, the count of changes not yet
 * pushed and, when key management is enabled, key ring and container check-in status from
 * LogOutDialogViewModel. Pressing log out first syncs any unpushed changes through ChangesManager;
 * onQueueStatus then sends the logout through AuthenticationManager, and onLogout clears stored
 * permission flags and dismisses the dialog. onAttach must set host and changesManager, and
 * onViewCreated must bind every view, before updateView or any callback runs. Both managers'
 * listeners are attached in onResume and detached in onPause, so callbacks only reach a resumed
 * fragment.
 */
package com.valvazo.android.ui.fragments.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map

import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import com.valvazo.android.helpers.PreferencesHelper
import com.valvazo.android.services.gta.components.AuthenticationComponent.AuthenticationManager
import com.valvazo.android.services.gta.components.AuthenticationComponent.LoginState
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager

import unnamed.ActivityCallbacks
import unnamed.AppSettings
import unnamed.BaseFragment3
import unnamed.DatabaseProvider
import unnamed.IconFont
import unnamed.LogOutDialogViewModel
import unnamed.Logger
import unnamed.WorkAreaRepository

/**
 * Receives ChangesManager callbacks (onQueueProgress, onQueueStatus, onChangeStored) and
 * AuthenticationManager callbacks (onAuthCheck, onLogout, onLoginState), and handles every button
 * click itself through onClick.
 */
class LogOutDialogFragment : BaseFragment3(2), View.OnClickListener, AuthenticationManager.IAuthentication, ChangesManager.IChanges {

    private var host: ActivityCallbacks? = null
    /**
     * Set when log out is pressed while changes are unpushed; onQueueStatus consumes it to chain
     * the logout after a successful sync and resets it, so later syncs only refresh the view.
     */
    private var uploadPending = false
    private lateinit var viewModel: LogOutDialogViewModel
    private lateinit var workshiftHeaderView: TextView
    private lateinit var workshiftTitleView: TextView
    private lateinit var notPushedView: TextView
    private lateinit var uploadButton: Button
    private lateinit var backButton: Button
    private lateinit var logOutButton: Button
    private lateinit var endWorkshiftButton: Button
    private lateinit var loadingView: ProgressBar
    private lateinit var changesManager: ChangesManager
    private lateinit var notCheckedInView: TextView
    private lateinit var notCheckedInBagView: TextView
    private lateinit var notCheckedInCarView: TextView
    private lateinit var checkoutKeyRingsButton: Button
    private var authenticationManager: AuthenticationManager? = null
    /**
     * Stays DEFAULT_MODE unless the ARG_MODE argument is supplied; LOGOUT_MODE_CONTINUE makes
     * updateView replace the workshift title and the back button text.
     */
    private var mode = DEFAULT_MODE
    private val logTag: String = javaClass.simpleName

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here rather than in onViewCreated so that onResume can always register the
        // listener on it.
        this.changesManager = ChangesManager(activity)
        try {
            host = activity as ActivityCallbacks
        } catch (ex: ClassCastException) {
            // Rethrows with a message naming the required interface, so a host activity that lacks
            // ActivityCallbacks fails at attach time.
            throw ClassCastException(context.toString() + " must implement " + ActivityCallbacks::class.java.simpleName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment's own ViewModelStore, so the view model outlives view recreation
        // while the fragment itself lives.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[LogOutDialogViewModel::class.java]

        arguments?.let {
            if (it.containsKey(ARG_MODE)) {
                mode = it.getInt(ARG_MODE, DEFAULT_MODE)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_fragment_logout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the header icon as a glyph drawn with IconFont's typeface rather than as an image.
        with (view.findViewById<TextView>(R.id.typeView)!!) {
            setText("\ue93f")
            typeface = IconFont.typeface
        }

        workshiftHeaderView = view.findViewById<TextView>(R.id.workshiftHeaderView)!!
        workshiftTitleView = view.findViewById<TextView>(R.id.workshiftTitleView)!!
        notPushedView = view.findViewById<TextView>(R.id.notPushedView)!!

        uploadButton = view.findViewById<Button>(R.id.uploadButton)!!
        uploadButton.setOnClickListener(this)

        backButton = view.findViewById<Button>(R.id.backButton)!!
        backButton.setOnClickListener(this)

        logOutButton = view.findViewById<Button>(R.id.logOutButton)!!
        logOutButton.setOnClickListener(this)

        endWorkshiftButton = view.findViewById<Button>(R.id.endWorkshiftButton)!!
        endWorkshiftButton.setOnClickListener(this)

        loadingView = view.findViewById<ProgressBar>(R.id.loadingView)!!

        authenticationManager = AuthenticationManager(activity)
        // Registered once per view, unregistered in onPause and registered again in onResume,
        // so logout results after a pause are still delivered here.
        authenticationManager!!.setListener(this)

        val todoHolder = view.findViewById<LinearLayout>(R.id.todoHolder)!!

        // The three status texts and the checkout button start hidden; the observers below show
        // them only once the view model supplies non-empty text or a true flag.
        notCheckedInView = view.findViewById<TextView>(R.id.notCheckedInView)!!
        notCheckedInView.visibility = View.GONE

        notCheckedInBagView = view.findViewById<TextView>(R.id.notCheckedInBagView)!!
        notCheckedInBagView.visibility = View.GONE

        notCheckedInCarView = view.findViewById<TextView>(R.id.notCheckedInCarView)!!
        notCheckedInCarView.visibility = View.GONE

        checkoutKeyRingsButton = view.findViewById<Button>(R.id.checkoutKeyRingsView)!!
        checkoutKeyRingsButton.visibility = View.GONE
        checkoutKeyRingsButton.setOnClickListener(this)

        // Needs every lateinit view above already assigned, and it also triggers refreshKeyData,
        // so key data is requested once at view creation.
        updateView()

        if (AppSettings.getInstance().isKeyManagementEnabled) {
            // LiveData map runs its lambda only while the result is observed, so the empty
            // observer keeps feeding key ring loading into the view model for the lifetime of the
            // view.
            val keyRingsViewModel = viewModel
            (keyRingsViewModel.keyRepository as KeyManagementRepositoryImpl)
                .keyManagementDataSource.keyRingsFlow.asLiveData().map { loading ->
                    keyRingsViewModel.onKeyRingsLoading(loading)
                }.observe(viewLifecycleOwner) { }

            val keyContainersViewModel = viewModel
            keyContainersViewModel.keyContainerRepository.allContainersFlow.asLiveData().map { result ->
                keyContainersViewModel.onKeyContainersResult(result)
            }.observe(viewLifecycleOwner) { }

            // Null or empty text hides the row, so clearing the message in the view model also
            // removes its space in the layout.
            viewModel.notCheckedInText.observe(viewLifecycleOwner) { text ->
                notCheckedInView.text = text
                notCheckedInView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            viewModel.checkoutKeyRingsVisible.observe(viewLifecycleOwner) { visible ->
                checkoutKeyRingsButton.visibility = if (visible == true) View.VISIBLE else View.GONE
            }

            viewModel.notCheckedInBagText.observe(viewLifecycleOwner) { text ->
                notCheckedInBagView.text = text
                notCheckedInBagView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            viewModel.notCheckedInCarText.observe(viewLifecycleOwner) { text ->
                notCheckedInCarView.text = text
                notCheckedInCarView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
                loadingView.visibility = if (loading == true) View.VISIBLE else View.GONE
            }

            // Null messages are ignored; a real error shows a short toast on the host and stops
            // the spinner, since no result will follow.
            viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
                if (message != null) {
                    Logger.showToast(host as MainActivity, message, Toast.LENGTH_SHORT)
                    loadingView.visibility = View.GONE
                }
            }

            viewModel.checkoutKeyRingsText.observe(viewLifecycleOwner) { text ->
                checkoutKeyRingsButton.text = text
            }

            // Each upload status change re-runs updateView, which re-enables the buttons and
            // refreshes the unpushed count.
            viewModel.uploadStatus.observe(viewLifecycleOwner) {
                updateView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-requests key data on every resume, so check-ins made in other screens show when the
        // dialog returns.
        refreshKeyData()

        changesManager.setListener(this)
        authenticationManager?.setListener(this)
    }

    override fun onPause() {
        super.onPause()
        changesManager.clearListener()
        authenticationManager?.unregisterListener()
    }

    /**
     * Does nothing when key management is off; the results come back through the flows observed in
     * onViewCreated, not through a return value.
     */
    fun refreshKeyData() {
        if (AppSettings.getInstance().isKeyManagementEnabled) {
            viewModel.requestKeyRings()
            viewModel.requestKeyContainers()
        }
    }

    override fun onQueueProgress() {
        loadingView.visibility = View.VISIBLE
    }

    /**
     * For example, with 3 unpushed changes a log out click sets uploadPending, and a successful
     * sync then shows the spinner and sends the logout. A success with no pending logout just
     * refreshes the view, while a failure shows a toast and refreshes the view, which re-enables
     * the buttons.
     */
    override fun onQueueStatus(success: Boolean) {
        if (success) {
            if (uploadPending) {
                uploadPending = false
                loadingView.visibility = View.VISIBLE
                authenticationManager!!.sendLogout(4)
            } else {
                updateView()
            }
        } else {
            Logger.showToast(host as MainActivity, getString(R.string.fragment_logout_dialog_failed_to_upload), Toast.LENGTH_SHORT)
            updateView()
        }
    }

    override fun onAuthCheck(success: Int) {}

    override fun onChangeStored() {}

    /**
     * Matches the clicked view by comparing it with each stored button; an unmatched view does
     * nothing.
     */
    override fun onClick(v: View) {
        when {
            backButton == v -> {
                dismissDialog(false, false)
            }
            logOutButton == v -> {
                // The count taken at click time decides the path: 0 logs out at once, and anything
                // above 0 syncs first. In both cases the two buttons stay disabled until
                // updateView or onLogout runs.
                val unsyncedChanges = DatabaseProvider.getHelper().countNotPushedChanges()
                if (unsyncedChanges > 0) {
                    uploadPending = true
                    ChangesManager(context).requestSync()
                } else {
                    authenticationManager!!.sendLogout(4)
                }
                logOutButton.isEnabled = false
                endWorkshiftButton.isEnabled = false
            }
            // Hands off to the host's workshift details screen and closes the dialog without
            // logging out.
            endWorkshiftButton == v -> {
                logOutButton.isEnabled = false
                endWorkshiftButton.isEnabled = false
                val activity = host as MainActivity
                activity.openWorkshiftDetails(null)
                dismissDialog(false, false)
            }
            uploadButton == v -> {
                // A sync started here leaves uploadPending false, so its success only refreshes
                // the view.
                ChangesManager(context).requestSync()
            }
            checkoutKeyRingsButton == v -> {
                (host as MainActivity).showKeyCheckIn(null, null)
                dismissDialog(false, false)
            }
        }
    }

    override fun onLogout(mode: Int, success: Boolean) {
        // Only a successful logout resets the stored permission flag and the camera-prompt flag; a
        // failed one keeps them.
        if (success) {
            PreferencesHelper.setIxteVikPermissions(false, context)
            PreferencesHelper.putBoolean(context, "prefs_has_asked_camera_permission", false)
        }
        loadingView.visibility = View.GONE
        // Dismisses only while the fragment is still attached, since the result can arrive after
        // it has been removed.
        if (isAdded) {
            dismissDialog(true, false)
        }
    }

    override fun onLoginState(state: LoginState) {}

    /**
     * Resets the buttons to enabled and hides the spinner first, so any call after a sync or a
     * failure returns the dialog to its idle state.
     */
    private fun updateView() {
        var workshiftName = ""
        logOutButton.isEnabled = true
        endWorkshiftButton.isEnabled = true
        loadingView.visibility = View.GONE
        val workshiftId = AppSettings.getInstance().activeWorkshiftId
        // With no active workshift the header shows the none-selected text and ending is hidden; a
        // static workshift also hides the end button, and a missing lookup leaves the title empty.
        if (workshiftId != null) {
            WorkAreaRepository.getInstance()
            val workshift = WorkAreaRepository.getWorkshift(workshiftId)
            workshiftName = workshift?.workareaName ?: ""
            if (workshift != null && workshift.isStaticWorkshift) {
                endWorkshiftButton.visibility = View.GONE
            } else {
                endWorkshiftButton.visibility = View.VISIBLE
            }
        } else {
            workshiftHeaderView.text = getString(R.string.workshift_none_selected)
            endWorkshiftButton.visibility = View.GONE
        }
        // Show number of changes not pushed yet
        try {
            // Fills the format string with the current unpushed count; if the format or the
            // database call throws, the line is blanked and the exception is logged.
            notPushedView.text = String.format(this.getString(R.string.dialog_logout_changes_not_pushed_formatstring), DatabaseProvider.getHelper().countNotPushedChanges())
        } catch (ex: Exception) {
            notPushedView.text = ""
            Logger.logException(logTag, ex)
        }
        // Show information about continuing without logging out
        if (mode == LOGOUT_MODE_CONTINUE) {
            workshiftName = getString(R.string.dialog_logout_options_continue_or_logout)
            backButton.text = getString(R.string.GTAPP_CONTINUE)
        }
        // Apply ui changes
        workshiftTitleView.text = workshiftName

        // Runs last, so every view refresh, including those after syncs, also re-requests key
        // rings and containers.
        refreshKeyData()
    }

    companion object {
        const val LOGOUT_MODE_CONTINUE = 1
        private const val ARG_MODE = "ARG_MODE"
        const val DEFAULT_MODE = 0
    }
}
