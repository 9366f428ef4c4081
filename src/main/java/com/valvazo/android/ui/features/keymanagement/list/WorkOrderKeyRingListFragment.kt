package com.valvazo.android.ui.features.keymanagement.list

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.valvazo.android.R
import com.valvazo.android.data.repository.keymanagment.KeyRingRepositoryImpl
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.model.entities.keymanagement.KeyRingInfoModel
import unnamed.AbstractKeyRingListFragment
import unnamed.ContextUnwrapper
import unnamed.Dialogs
import unnamed.FetchableKeyRingListViewModel
import unnamed.FragmentComponentImpl
import unnamed.InjectingContextWrapper
import unnamed.KeyRingListAdapter
import unnamed.KeyRingMapper
import unnamed.Preconditions

/**
 * Shows the key rings of one work order. The Hilt context and injection are handled here by hand.
 */
class WorkOrderKeyRingListFragment(val workOrder : WorkOrder) : AbstractKeyRingListFragment() {

    /**
     * Created once and then reused by getContext and for every attach.
     */
    var contextWrapper: InjectingContextWrapper? = null
    lateinit var viewModel: FetchableKeyRingListViewModel
    lateinit var keyRingAdapter: KeyRingListAdapter
    lateinit var statusHolder: RelativeLayout
    lateinit var doneButton2: GenericTextButton
    var isContextFixDisabled = false
    var injected = false
    val itemStates = HashMap<Any, Any>()

    companion object {
        @JvmStatic
        fun updateLocationName(model: KeyRingInfoModel) {
            val container = model.keyContainer
            val depot = model.keyDepot
            if (container != null && depot != null) {
                model.locationName = container.name + " / " + depot.clientLocation.name
            }
        }
    }

    // Injects dependencies only on the first attach
    override fun inject() {
        if (!injected) {
            injected = true
            injectedService = (generatedComponent() as FragmentComponentImpl).singletonComponent.service()
        }
    }

    override fun getContext(): Context? {
        // Returns null while detached unless the context fix is disabled.
        if (super.getContext() == null && !isContextFixDisabled) {
            return null
        }
        ensureContextWrapper()
        return contextWrapper
    }

    fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = InjectingContextWrapper(super.getContext(), this)
            // The flag is read once, on the first call that creates the wrapper.
            isContextFixDisabled = Dialogs.isContextFixDisabled(super.getContext())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        val provider = ViewModelProvider(this)
        viewModel = provider[FetchableKeyRingListViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusHolder = view.findViewById(R.id.statusHolder)
        doneButton2 = view.findViewById(R.id.keyring_list_done_button)
        (viewModel.keyRingRepository as KeyRingRepositoryImpl).cache.keyRings.asLiveData()
            .map(KeyRingMapper(viewModel, 7))
            .observe(viewLifecycleOwner, KeyRingListObserver(this@WorkOrderKeyRingListFragment))
        viewModel.requestKeyRingsForWorkOrder(workOrder.id)
        statusHolder.visibility = View.GONE
        doneButton2.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        inject()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = this.contextWrapper
        // A fragment that is reattached to a different activity would keep a wrapper around the
        // old one, so that case fails here.
        Preconditions.checkState(context == null || ContextUnwrapper.unwrap(context) === activity,
            "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.")
        ensureContextWrapper()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get a Hilt-aware context, so views that are themselves injected can
        // resolve their dependencies.
        return inflater.cloneInContext(InjectingContextWrapper(inflater, this))
    }
}
