/*
 * Shows one key ring's details: its name, container, depot location, description, an action button
 * and a report icon. Attachment builds a context wrapper and takes the activity manager and HTML
 * renderer from the app component once. onCreateView fetches KeyRingDetailsViewModel and inflates
 * the layout. onViewCreated binds the views, hides both controls, observes the view model's
 * LiveData and then asks for the ring by keyItemId. The ring and check-in target that arrive are
 * kept in keyRing and selectedName, and updatePosition later decides whether checking in needs a
 * position dialog.
 */
package com.valvazo.android.ui.features.keymanagement.details

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup

import com.valvazo.android.App
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton
import com.valvazo.android.library.ui.generic_text_view.GenericTextView
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.ui.features.keymanagement.views.KeyNameView
import com.valvazo.android.ui.features.keymanagement.views.KeyRingLocationListItemView
import com.valvazo.android.ui.views.gtaiconview.GTAIconView

import unnamed.ContextChecks
import unnamed.FragmentComponentImpl
import unnamed.HtmlTextRenderer
import unnamed.InjectingContextWrapper
import unnamed.KeyItemArgsFragment
import unnamed.SendClickListener
import unnamed.ThemeColors
import unnamed.UiHelpers
import unnamed.ViewModelErrors
import unnamed.ViewModelScopes
import androidx.lifecycle.ViewModelProvider

class KeyRingDetailsFragment : KeyItemArgsFragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws because it is lateinit.
     */
    lateinit var viewModel: KeyRingDetailsViewModel
    lateinit var htmlTextRenderer: HtmlTextRenderer

    lateinit var keyNameView: KeyNameView

    lateinit var keyContainerText: GenericTextView
    lateinit var keyDepotText: GenericTextView

    lateinit var descriptionText: GenericTextView

    lateinit var checkinCheckoutButton: GenericTextButton
    lateinit var reportIssueView: GTAIconView

    /**
     * Built once by injectContextWrapper and then reused, so getContext returns the same wrapper
     * each time.
     */
    var contextWrapper: InjectingContextWrapper? = null
    /**
     * Only ever set at the same moment contextWrapper is built, so a true value means a wrapper
     * already exists.
     */
    var disableGetContextFix = false
    /**
     * Lets both onAttach overloads call initInjection while the component lookup runs only once.
     */
    var injected = false

    override fun initInjection() {
        if (!injected) {
            injected = true
            // The cast requires the generated component to be a FragmentComponentImpl, and any
            // other type throws ClassCastException.
            val component = (generatedComponent() as FragmentComponentImpl).appComponent
            activityManager = component.activityManager()
            htmlTextRenderer = component.createRenderer()
        }
    }

    lateinit var keyContainerIcon: GenericIconView
    lateinit var keyContainerListItemView: KeyRingLocationListItemView

    /**
     * Set to empty when the target container or its name is null, and stays empty when no check-in
     * target id was given.
     */
    var selectedName: String = ""
    /**
     * The last non-null ring from the view model; null until the first one arrives.
     */
    @JvmField var keyRing: KeyRing? = null
    /**
     * Mirrors the view model's action state, which it sets to the depot's location name only for
     * checked-in rings.
     */
    var displayText: String? = null

    // Creates the injecting context wrapper once, on first use
    fun injectContextWrapper() {
        // Both values come from the base context at that moment, and later calls keep them even if
        // the base context changes.
        if (contextWrapper == null) {
            contextWrapper = InjectingContextWrapper(super.getContext(), this)
            disableGetContextFix = ContextChecks.isGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // After detach the base context is null; because the flag can only be true once a wrapper
        // exists, the fallthrough path returns that earlier wrapper rather than null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        injectContextWrapper()
        return contextWrapper
    }

    /**
     * The state check fails only when a wrapper from an earlier attach resolves to a different
     * activity than this one.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        ViewModelScopes.checkState(
            wrapper == null || ContextChecks.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        injectContextWrapper()
        initInjection()
    }

    /**
     * Both overloads can run on one attach, and the guards in injectContextWrapper and
     * initInjection make the second pass do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectContextWrapper()
        initInjection()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Resolves the view model under the provider's default key
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val reference = KeyRingDetailsViewModel::class
        val name = reference.qualifiedName
        if (name != null) {
            // This is the same key that a plain get on the class would use, so the instance lives
            // in this fragment's store and survives view recreation.
            viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, reference) as KeyRingDetailsViewModel
            return inflater.inflate(R.layout.fragment_km_keyring_details, container, false)
        }
        ViewModelErrors.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
        return null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Gives inflation a context wrapper bound to this fragment in place of the plain
        // inflater's context.
        return inflater.cloneInContext(InjectingContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(ThemeColors.getThemedColor(requireContext(), "muidefaults_background_default"))

        keyNameView = view.requireViewById(R.id.keyName)
        keyContainerIcon = view.requireViewById(R.id.keyContainerIcon)
        // The depot icon never changes, so it is set once here and not kept in a field.
        view.requireViewById<GenericIconView>(R.id.keyDepotIcon).setIconName("safe")
        keyContainerListItemView = view.requireViewById(R.id.keyContainerListItemView)
        keyContainerText = view.requireViewById(R.id.keyContainerText)
        keyDepotText = view.requireViewById(R.id.keyDepotText)
        descriptionText = view.requireViewById(R.id.descriptionTextView)
        descriptionText.setTextColor(ThemeColors.getThemedColor(requireContext(), "text_secondary"))
        checkinCheckoutButton = view.requireViewById(R.id.checkinCheckoutView)
        // Stays hidden until readOnlyCheckedInState emits true, and the report icon below waits in
        // the same way on readOnlyKeyRingState.
        checkinCheckoutButton.visibility = GONE
        checkinCheckoutButton.setOnClickListener(CheckInOutClickListener(this, 1))

        reportIssueView = view.requireViewById(R.id.reportIssueView)
        reportIssueView.visibility = GONE
        reportIssueView.setOnClickListener(SendClickListener(this, 12))

        viewModel.readOnlyKeyRing.observe(viewLifecycleOwner) { value ->
            (value as KeyRing?)?.let {
                keyRing = it
                keyNameView.setKeyRing(it)
                descriptionText.text = it.description
            }
        }

        // Requested after the ring observer is registered; a null keyItemId throws
        // NullPointerException.
        viewModel.requestKeyRing(keyItemId!!)
        // keyContainerText has two writers, this observer and readOnlyContainerState, and
        // whichever emits last wins.
        viewModel.keyContainer.observe(viewLifecycleOwner) { value ->
            (value as KeyContainer?)?.let { keyContainerText.text = it.name }
        }

        // The location of the depot the ring is kept in.
        viewModel.readOnlyCheckInTarget.observe(viewLifecycleOwner) { keyDepotText.text = it }

        // Rings checked in or held by you can be reported on.
        viewModel.readOnlyKeyRingState.observe(viewLifecycleOwner) {
            reportIssueView.visibility = if (it) View.VISIBLE else GONE
        }

        // Hidden only for Personal rings, except your own Personal ring whose status is Missing or
        // OutOfService.
        viewModel.readOnlyCheckedInState.observe(viewLifecycleOwner) {
            checkinCheckoutButton.visibility = if (it) View.VISIBLE else GONE
        }

        // A string resource id: check out, check in or claim.
        viewModel.readOnlyCheckedOutState.observe(viewLifecycleOwner) { checkinCheckoutButton.setText(it) }

        viewModel.readOnlyContainerState.observe(viewLifecycleOwner) { keyContainerText.text = it }

        viewModel.readOnlyActionState.observe(viewLifecycleOwner) { displayText = it }

        // The id is read once into a local. The target container is observed and requested only
        // when that id is non-empty.
        val checkInTargetContainerId = checkInTargetContainerId
        if (!checkInTargetContainerId.isNullOrEmpty()) {
            viewModel.readOnlyKeyContainer.observe(viewLifecycleOwner) { selectedName = it?.name ?: "" }

            viewModel.requestCheckInTargetContainer(checkInTargetContainerId)
        }
    }

    // Checks in directly, or asks for a position first when one is required or requested
    fun updatePosition(keyRing: KeyRing, selected: Boolean) {
        // Example: requirePosition false, position "A3" and selected true opens the dialog
        // prefilled with A3. The same ring with selected false checks in at A3 directly. With an
        // empty position and requirePosition false it always checks in directly.
        if (keyRing.requirePosition || (!keyRing.position.isNullOrEmpty() && selected)) {
            // The entered value goes to a TargetContainerSelectionCallback bound to this fragment.
            UiHelpers.showInputDialog(
                TargetContainerSelectionCallback(this),
                getString(R.string.km_position),
                keyRing.position,
                getString(R.string.common_update),
                null,
                requireActivity()
            )
        } else {
            viewModel.checkInToTargetContainer(keyRing.position)
        }
    }
}
