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
import unnamed.GtaFragment
import unnamed.ContextChecks
import unnamed.ContextUnwrapper
import unnamed.FragmentComponentImpl
import unnamed.FragmentEntryPoint
import unnamed.InjectingContextWrapper
import unnamed.InjectionChecks
import unnamed.KeyContainerChangeObserver
import unnamed.KeyContainerDetailsViewModel
import unnamed.NavigationHelper
import unnamed.StringUtils

/**
 * Shows one key container's details and a check-in/check-out button, wiring each view-model state
 * to an observer.
 */
class KeyContainerDetailsFragment : GtaFragment() {

    var keyContainer: KeyContainer? = null
    lateinit var viewModel: KeyContainerDetailsViewModel

    lateinit var navigationHelper: NavigationHelper

    lateinit var statusIconView: GenericIconView
    lateinit var typeIconView: GenericIconView

    lateinit var nameView: GenericTextView
    lateinit var statusView: GenericTextView
    lateinit var infoView: GenericTextView
    lateinit var depotView: GenericTextView
    lateinit var keyRingsView: GenericTextView
    lateinit var descriptionView: GenericTextView
    lateinit var checkInCheckOutButton: GenericTextButton

    var keyItemId: String? = null

    var checkInTargetContainerId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProvider(this).get(KeyContainerDetailsViewModel::class.java)
        return inflater.inflate(R.layout.fragment_km_keycontainer_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        typeIconView = view.findViewById(R.id.iconTypeView)
        nameView = view.findViewById(R.id.nameView)
        infoView = view.findViewById(R.id.infoView)
        depotView = view.findViewById(R.id.depotView)
        keyRingsView = view.findViewById(R.id.keyRingsView)
        statusIconView = view.findViewById(R.id.iconStatusView)
        statusView = view.findViewById(R.id.statusView)
        descriptionView = view.findViewById(R.id.descriptionView)
        checkInCheckOutButton = view.findViewById(R.id.checkInCheckOutView)
        // The button starts hidden; an observer decides whether to show it once state arrives.
        checkInCheckOutButton.visibility = View.GONE
        checkInCheckOutButton.setOnClickListener(DetailsClickListener(this, 0))

        // Each observer gets a distinct code (0 to 6) that selects which state it handles.
        viewModel.detailsState.observe(
            viewLifecycleOwner,
            KeyContainerChangeObserver(this, 1)
        )

        // itemId must be set before the view is created, or this throws.
        viewModel.requestKeyContainer(itemId!!)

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

        // The shift observer and the depot-name request only run when a check-in target depot id
        // is present and not empty.
        val targetDepotId = checkInTargetDepotId
        if (targetDepotId.isNullOrEmpty().not()) {
            viewModel.shiftState.observe(
                viewLifecycleOwner,
                KeyContainerChangeObserver(this, 2)
            )
            viewModel.requestCheckInTargetDepotName(targetDepotId!!)
        }
    }

    /**
     * The injected flag makes injection run once, even though both onAttach overloads call this.
     */
    override fun inject() {
        if (!injected) {
            injected = true
            val component = ((generatedComponent() as FragmentEntryPoint) as FragmentComponentImpl).appComponent
            activityManager = component.createActivityManager()
            component.createFcmTokenHandler()
            navigationHelper = NavigationHelper(7)
        }
    }

    var injected = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Throws if the fragment is attached again to a different activity than its stored context
        // wraps.
        ContextChecks.checkArgument(
            hiltContext == null || ContextUnwrapper.unwrap(hiltContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextCreated()
        inject()
    }

    var hiltContext: InjectingContextWrapper? = null
    var contextInjected = false

    /**
     * Wraps the base context only once; later calls keep the first wrapper.
     */
    fun ensureContextCreated() {
        if (hiltContext == null) {
            hiltContext = InjectingContextWrapper(super.getContext(), this)
            contextInjected = InjectionChecks.isInjectable(super.getContext())
        }
    }

    /**
     * Returns null only while detached and not injectable; otherwise it always returns the
     * wrapping context.
     */
    override fun getContext(): Context? {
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
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get the injecting wrapper as their context.
        return inflater.cloneInContext(InjectingContextWrapper(inflater, this))
    }

    companion object {
        /**
         * Packs the three ids into arguments; any of them may be null.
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
