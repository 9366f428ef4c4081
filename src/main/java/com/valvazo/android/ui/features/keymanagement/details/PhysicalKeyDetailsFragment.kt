/*
 * Shows one physical key: its name, type and icon, key code, description and the name of its ring,
 * together with a report button and a touch-driven reveal control. onCreate reads the key and ring
 * ids from the arguments. Attachment builds a context wrapper, takes dependencies from the app
 * component once and requires the host to implement ActivityCallbacks. onViewCreated clears the
 * text, hides the code box and report button, and observes the key status flow and ring updates
 * before requesting each by id. The last key and ring received are kept in physicalKey and
 * keyRing.
 */
package com.valvazo.android.ui.features.keymanagement.details

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton
import com.valvazo.android.library.ui.generic_text_view.GenericTextView
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.model.entities.keymanagement.PhysicalKey
import com.valvazo.android.ui.views.gtaiconview.GTAIconView

import unnamed.ActivityCallbacks
import unnamed.Checks
import unnamed.ContextChecks
import unnamed.FragmentComponentImpl
import unnamed.GtaFragment
import unnamed.HtmlTextRenderer
import unnamed.InjectingContextWrapper
import unnamed.KeyManagementViewModel2
import unnamed.SendClickListener
import unnamed.StringUtils
import unnamed.SuccessResult
import unnamed.ThemeColors
import unnamed.ViewModelErrors
import unnamed.ViewModelScopes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData

class PhysicalKeyDetailsFragment : GtaFragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws because it is lateinit.
     */
    lateinit var viewModel: KeyManagementViewModel2
    lateinit var htmlTextRenderer: HtmlTextRenderer

    lateinit var keyNameText: TextView
    lateinit var keyRingNameText: TextView
    lateinit var keyTypeText: TextView
    lateinit var keyTypeIcon: GenericIconView
    lateinit var keyCodeBox: LinearLayout
    lateinit var keyCodeText: GenericTextView
    lateinit var revealButton: GenericTextButton
    lateinit var reportButton: GTAIconView
    lateinit var descriptionText: GenericTextView
    /**
     * Holds the host after onAttach's cast.
     */
    var listener: ActivityCallbacks? = null
    /**
     * Both ids come from the arguments in onCreate, and onViewCreated requires them to be
     * non-null.
     */
    var physicalKeyId: String? = null
    var keyRingId: String? = null
    /**
     * The last key from the status flow; null until a success carrying a PhysicalKey arrives.
     */
    @JvmField var physicalKey: PhysicalKey? = null
    /**
     * The last ring from the ring updates; null until a success carrying a KeyRing arrives.
     */
    @JvmField var keyRing: KeyRing? = null

    var contextWrapper: InjectingContextWrapper? = null
    /**
     * Only ever set at the same moment contextWrapper is built, so a true value means a wrapper
     * already exists.
     */
    var disableGetContextFix = false
    /**
     * Lets both onAttach overloads call inject while the component lookup runs only once.
     */
    var injected = false
    @JvmField val logTag: String = PhysicalKeyDetailsFragment::class.java.simpleName

    override fun inject() {
        if (!injected) {
            injected = true
            // The cast requires the generated component to be a FragmentComponentImpl.
            val component = (generatedComponent() as FragmentComponentImpl).appComponent
            activityManager = component.activityManager()
            htmlTextRenderer = component.createRenderer()
        }
    }

    // Creates the injecting context wrapper once, on first use
    fun injectContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = InjectingContextWrapper(super.getContext(), this)
            disableGetContextFix = ContextChecks.isGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // After detach this returns the earlier wrapper only when the flag is set, and returns
        // null otherwise.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        injectContextWrapper()
        return contextWrapper
    }

    /**
     * The state check fails only when a wrapper from an earlier attach resolves to a different
     * activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        ViewModelScopes.checkState(
            wrapper == null || ContextChecks.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        injectContextWrapper()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectContextWrapper()
        inject()
        // The host cast comes after injection, so the dependencies are already set even if this
        // cast throws.
        try {
            listener = context as ActivityCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException(StringUtils.concatClassName(ActivityCallbacks::class.java, StringUtils.concat(context, " must implement ")))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null arguments throw here. Each id is read only when its key is present, and an absent
        // key leaves that id null.
        arguments!!.let {
            if (it.containsKey("args_to_physical_key_id")) {
                physicalKeyId = it.getString("args_to_physical_key_id")
                // If the key is present but null and Checks.fail returns, the return skips reading
                // the ring id.
                if (physicalKeyId == null) {
                    Checks.fail("Identifier for physicalId must not be null")
                    return
                }
            }

            if (it.containsKey("args_to_keyring_id")) {
                keyRingId = it.getString("args_to_keyring_id")
                // Unlike the key id, a null ring id does not end onCreate early.
                if (keyRingId == null) Checks.fail("Identifier for key ring must not be null")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Resolves the view model under the provider's default key
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val reference = KeyManagementViewModel2::class
        val name = reference.qualifiedName
        if (name != null) {
            // This is the default key, so the instance lives in this fragment's store and survives
            // view recreation.
            viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, reference) as KeyManagementViewModel2
            return inflater.inflate(R.layout.fragment_km_physical_key_details_view, container, false)
        }
        ViewModelErrors.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
        return null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Gives inflation a context wrapper bound to this fragment.
        return inflater.cloneInContext(InjectingContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(ThemeColors.getThemedColor(requireContext(), "muidefaults_background_default"))

        keyNameText = view.requireViewById(R.id.keyName)
        // context resolves to the same wrapper that requireContext returned above.
        keyNameText.setTextColor(ThemeColors.getThemedColor(context, "text_primary"))
        keyRingNameText = view.requireViewById(R.id.keyRingName)
        keyRingNameText.setTextColor(ThemeColors.getThemedColor(context, "text_secondary"))
        keyTypeText = view.requireViewById(R.id.keyType)
        keyTypeIcon = view.requireViewById(R.id.keyTypeIcon)
        keyCodeBox = view.requireViewById(R.id.keyCodeBox)
        keyCodeText = view.requireViewById(R.id.keyCode)
        keyCodeText.setBackgroundColor(ThemeColors.getThemedColor(context, "muidefaults_filled_enabled_fill"))
        view.requireViewById<TextView>(R.id.keyCodeTitle).setTextColor(ThemeColors.getThemedColor(context, "text_secondary"))
        revealButton = view.requireViewById(R.id.revealButton)
        reportButton = view.requireViewById(R.id.reportButton)
        // Stays hidden until a ring checked out by you arrives.
        reportButton.visibility = GONE
        view.requireViewById<TextView>(R.id.descriptionTitle).setTextColor(ThemeColors.getThemedColor(context, "text_secondary"))
        descriptionText = view.requireViewById(R.id.description)

        // Initialize UI elements
        keyNameText.text = ""
        keyRingNameText.text = ""
        keyTypeText.text = ""
        // Nothing in this method makes the code box visible again.
        keyCodeBox.visibility = GONE
        keyCodeText.text = ""

        // Set listeners for buttons
        reportButton.setOnClickListener(SendClickListener(this, 16))
        // Revealing works through touch events, not clicks, via a KeyCodeRevealTouchListener bound
        // to this fragment.
        revealButton.setOnTouchListener(KeyCodeRevealTouchListener(this))

        // Failures and data that is not a PhysicalKey are skipped, so the fields keep their
        // cleared or last values.
        viewModel.keyRepository.keyStatusFlow.asLiveData().observe(viewLifecycleOwner) { result ->
            ((result as? SuccessResult<*>)?.data as? PhysicalKey)?.let { key ->
                physicalKey = key
                keyNameText.text = key.name
                // Building the type text needs a non-null context.
                keyTypeText.text = key.getTypeString(requireContext())
                keyTypeIcon.setIconName(key.iconName)
                // The code is filled in even while its box is hidden.
                keyCodeText.text = key.keyCode
                descriptionText.text = key.description
            }
        }
        // Requested after the observer is registered; a null physicalKeyId throws
        // NullPointerException.
        viewModel.requestPhysicalKeyById(physicalKeyId!!)

        // Each success updates both the ring name and the report button, so the button follows the
        // ring's latest state.
        viewModel.keyRingRepository.getKeyRingUpdate().observe(viewLifecycleOwner) { result ->
            ((result as? SuccessResult<*>)?.data as? KeyRing)?.let { ring ->
                keyRing = ring
                keyRingNameText.text = ring.name
                // Issues can be reported for keys of a ring you hold.
                reportButton.visibility = if (ring.isCheckedOutByYouState) View.VISIBLE else GONE
            }
        }
        // Requested after the observer is registered; a null keyRingId throws
        // NullPointerException.
        viewModel.requestKeyRingById(keyRingId!!)
    }
}
