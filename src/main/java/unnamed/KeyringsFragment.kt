/*
 * Shows the user's key rings in a list fragment, with dependency injection wired into its context
 * and layout inflater and the inherited adapter fed from a KeyOutListViewModel. On attach it wraps
 * the host context once and runs injection once. When the view is created it sets the title,
 * reveals the show-all switch and the status area, observes three LiveData streams and requests
 * the key rings. The view model is set in onCreate, so it must not be read before then.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.valvazo.android.App
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyRing

class KeyringsFragment : AbstractKeyRingListFragment() {

    /**
     * Built lazily by initComponentManager and then reused, so getContext hands out this wrapper
     * instead of the base context.
     */
    var componentManager: InjectingContextWrapper? = null
    /**
     * Records whether the base context passed ContextChecks.isInjectable when the wrapper was
     * made.
     */
    var componentManagerReady = false
    /**
     * Both onAttach overloads call inject, and this flag lets the base injection run at most once.
     */
    var injected2 = false

    /**
     * Returns null only while there is no base context and no wrapper has been found injectable;
     * otherwise it makes sure the wrapper exists and returns it.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !componentManagerReady) {
            return null
        }
        initComponentManager()
        return componentManager
    }

    override fun inject() {
        if (!injected2) {
            injected2 = true
            super.inject()
        }
    }

    fun initComponentManager() {
        // Only the first call builds the wrapper, so later attaches keep the first context's
        // wrapper.
        if (componentManager == null) {
            val superContext = super.getContext()
            componentManager = InjectingContextWrapper(superContext, this)
            componentManagerReady = ContextChecks.isInjectable(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentManager = componentManager
        // Once a wrapper exists, its unwrapped context must be this same activity, so a second
        // attach to a different activity fails here.
        ViewModelScopes.checkState(
            componentManager == null || ComponentBuilder.unwrap(componentManager) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentManager()
        inject()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[KeyOutListViewModel::class.java]
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val parentInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated for this fragment get an injecting wrapper around the parent inflater's
        // context.
        val myWrapperContext = InjectingContextWrapper(parentInflater, this)
        return parentInflater.cloneInContext(myWrapperContext)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        inject()
    }

    lateinit var viewModel: KeyOutListViewModel

    override fun onResume() {
        super.onResume()
        // Reads the application instance; the value itself is not used.
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val str = getString(R.string.KEYMGMT_MY_KEYRINGS)
        (host as MainActivity).showTitleText(str)
        showAllSwitch.visibility = View.VISIBLE
        showAllSwitch.setOnCheckedChangeListener({ _, isChecked ->
            // The lists are loaded again, so they are filtered anew.
            viewModel.showAllKeys = isChecked
            viewModel.requestAllKeyRings()
        })
        // Starts out shown, and the event observer below hides it once a null or empty status list
        // arrives.
        statusContainer.visibility = View.VISIBLE

        // A null value is replaced by an empty map before it reaches the adapter.
        viewModel.keyRingsLiveData.observe(viewLifecycleOwner) { keyRings: Any? ->
            adapter.updateFromKeyRings(depotId, containerId, (keyRings ?: mutableMapOf<KeyRing, String>()) as MutableMap<KeyRing, String>)
        }
        viewModel.allKeyRingsLiveData.observe(viewLifecycleOwner) { keyContainers: Any? ->
            adapter.updateFromContainers(depotId, containerId, (keyContainers ?: mutableMapOf<KeyContainer, String>()) as MutableMap<KeyContainer, String>)
        }
        viewModel.event.observe(viewLifecycleOwner) { statusItems: Any? ->
            showStatusItems((statusItems ?: listOf<KeyObjectStatus>()) as List<KeyObjectStatus>)
            statusContainer.visibility = if((statusItems as List<*>?).isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Initial load, which the switch handler repeats after each toggle.
        viewModel.requestAllKeyRings()
    }
}
