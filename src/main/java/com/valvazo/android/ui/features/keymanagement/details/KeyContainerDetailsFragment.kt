/*
 * Shows the details of one key container, named by the keyItemId argument, and ties the fragment
 * to a KeyContainerViewModel whose LiveData states drive the screen through
 * KeyContainerChangeObserver instances. The view model is fetched in onCreateView, so
 * onViewCreated can register observers against viewLifecycleOwner and then issue the requests
 * whose results those observers receive. The attach and context methods wrap the fragment's
 * context in InjectingContextWrapper and run initInjection once, so getContext and the layout
 * inflater hand out the wrapped context.
 */
package com.valvazo.android.ui.features.keymanagement.details

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton
import com.valvazo.android.library.ui.generic_text_view.GenericTextView
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import unnamed.KeyItemArgsFragment
import unnamed.ContextChecks
import unnamed.FragmentComponentImpl
import unnamed.InjectingContextWrapper
import unnamed.KeyContainerChangeObserver
import unnamed.KeyContainerViewModel
import unnamed.StringUtils

class KeyContainerDetailsFragment : KeyItemArgsFragment() {

    @JvmField var keyContainer: KeyContainer? = null
    lateinit var viewModel: KeyContainerViewModel

    lateinit var statusIconView: GenericIconView
    lateinit var typeIconView: GenericIconView

    lateinit var nameView: GenericTextView
    lateinit var statusView: GenericTextView
    lateinit var infoView: GenericTextView
    lateinit var depotView: GenericTextView
    lateinit var keyRingsView: GenericTextView
    lateinit var descriptionView: GenericTextView
    lateinit var checkInCheckOutButton: GenericTextButton


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is scoped to this fragment, so the same instance survives configuration
        // changes for as long as the fragment does.
        viewModel = ViewModelProvider(this).get(KeyContainerViewModel::class.java)
        return inflater.inflate(R.layout.fragment_km_keycontainer_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        typeIconView = view.requireViewById(R.id.iconTypeView)
        nameView = view.requireViewById(R.id.nameView)
        infoView = view.requireViewById(R.id.infoView)
        depotView = view.requireViewById(R.id.depotView)
        keyRingsView = view.requireViewById(R.id.keyRingsView)
        statusIconView = view.requireViewById(R.id.iconStatusView)
        statusView = view.requireViewById(R.id.statusView)
        descriptionView = view.requireViewById(R.id.descriptionView)
        checkInCheckOutButton = view.requireViewById(R.id.checkInCheckOutView)
        // The button starts hidden, and nothing in this method makes it visible again.
        checkInCheckOutButton.visibility = View.GONE
        checkInCheckOutButton.setOnClickListener(CheckInOutClickListener(this, 0))

        // Each observer receives the fragment plus a different integer. This one is registered
        // before requestKeyContainer is issued, and the rest are attached afterwards.
        viewModel.detailsState.observe(
            viewLifecycleOwner,
            KeyContainerChangeObserver(this, 1)
        )

        // keyItemId must have been supplied through newInstance; the !! throws
        // NullPointerException when it is null.
        viewModel.requestKeyContainer(keyItemId!!)

        viewModel.keyRingState.observe(
            viewLifecycleOwner,
            KeyContainerChangeObserver(this, 6)
        )

        viewModel.workOrderState.observe(
            viewLifecycleOwner,
            KeyContainerChangeObserver(this, 5)
        )

        viewModel.keyFlowState.observe(
            viewLifecycleOwner,
            KeyContainerChangeObserver(this, 4)
        )

        viewModel.keyState.observe(
            viewLifecycleOwner,
            KeyContainerChangeObserver(this, 3)
        )

        viewModel.eventState.observe(
            viewLifecycleOwner,
            KeyContainerChangeObserver(this, 0)
        )

        val targetDepotId = checkInTargetDepotId
        // Both null and an empty string skip this block, so shiftState is observed and the depot
        // name requested only when a target depot id was passed in.
        if (targetDepotId.isNullOrEmpty().not()) {
            viewModel.shiftState.observe(
                viewLifecycleOwner,
                KeyContainerChangeObserver(this, 2)
            )
            // The !! cannot fail here because the check above already excluded null.
            viewModel.requestCheckInTargetDepotName(targetDepotId!!)
        }
    }

    override fun initInjection() {
        // The injected flag makes this run once even though both onAttach overloads call it, so a
        // second attach does not replace activityManager.
        if (!injected) {
            injected = true
            val component = (generatedComponent() as FragmentComponentImpl).appComponent
            activityManager = component.createActivityManager()
        }
    }

    /**
     * Set by initInjection and never cleared, so it stays true for the fragment's lifetime.
     */
    var injected = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A retained fragment reattached to another activity would keep a hiltContext tied to the
        // old one. This check requires any existing wrapper to belong to the activity now
        // attaching.
        ContextChecks.checkArgument(
            hiltContext == null || ContextChecks.findActivity(hiltContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextCreated()
        initInjection()
    }

    var hiltContext: InjectingContextWrapper? = null
    var contextInjected = false

    fun ensureContextCreated() {
        // The wrapper is built once from the first base context and reused on every later call.
        if (hiltContext == null) {
            hiltContext = InjectingContextWrapper(super.getContext(), this)
            // Records whether the base context is injectable; getContext uses this flag to decide
            // whether it may return null.
            contextInjected = ContextChecks.isInjectable(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // Returns null only while there is no base context and it was not marked injectable;
        // otherwise it returns the wrapper, creating it if needed.
        return if (super.getContext() == null && !contextInjected) {
            null
        } else {
            ensureContextCreated()
            hiltContext
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextCreated()
        initInjection()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // cloneInContext keeps the inflater's configuration, but views inflated for this fragment
        // receive the wrapped context.
        return inflater.cloneInContext(InjectingContextWrapper(inflater, this))
    }

    companion object {
        /**
         * Any of the ids may be null and is stored as is under its argument key; the third is
         * added with putString after the bundle is built.
         */
        fun newInstance(
            keyItemId: String?,
            checkInTargetDepotId: String?,
            checkInTargetContainerId: String?
        ): KeyContainerDetailsFragment {
            val args = StringUtils.createBundle(
                "arg_keyitem_id", keyItemId,
                "arg_check_in_target_depot_id", checkInTargetDepotId
            )
            args.putString("arg_check_in_target_container_id", checkInTargetContainerId)
            val fragment = KeyContainerDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
