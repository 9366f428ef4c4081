/*
 * Lists the key rings tied to one work order. A ring checked out by the user opens straight away;
 * for any other ring, a dialog asks to confirm fetching it. The work order goes into the arguments
 * when the fragment is built, and onCreate reads it back when the system recreates the fragment
 * with no arguments passed in code. onViewCreated observes the view model's work-order key rings
 * and then asks for them. Both onAttach overloads set up the context wrapper and injection; a flag
 * makes injection run once.
 */
package com.valvazo.android.ui.features.keymanagement.list

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.model.entities.keymanagement.KeyRingInfoModel
import org.parceler.Parcels
import unnamed.ConfirmFetchKeyRingDialog
import unnamed.WorkOrderTaskDialog
import unnamed.AbstractKeyRingListFragment
import unnamed.ComponentBuilder
import unnamed.FetchableKeyRingListViewModel
import unnamed.InjectingContextWrapper
import unnamed.KeyRingListAdapter
import unnamed.KeyRingLocationsState
import unnamed.ViewModelScopes

class WorkOrderKeyRingListFragment() : AbstractKeyRingListFragment() {

    lateinit var workOrder : WorkOrder

    // The order also goes into the arguments, so the fragment manager can create the fragment
    // again after a rotation or a process restore.
    constructor(workOrder : WorkOrder) : this() {
        // The property is set right away, so onCreate skips unwrapping the arguments.
        this.workOrder = workOrder
        arguments = Bundle().apply { putParcelable("extra_workorder", Parcels.wrap(workOrder)) }
    }

    lateinit var viewModel: FetchableKeyRingListViewModel
    lateinit var keyRingAdapter: KeyRingListAdapter
    lateinit var statusHolder: RelativeLayout
    lateinit var doneButton2: GenericTextButton
    var injected = false
    @JvmField
    val viewStateCache = HashMap<Any, Any>()

    companion object {
        @JvmStatic
        fun updateLocationName(model: KeyRingInfoModel) {
            val container = model.keyContainer
            val depot = model.keyDepot
            // The location changes only when both parts exist, giving, say, "Cabinet 3 / Main
            // Hall". Otherwise it stays as it was.
            if (container != null && depot != null) {
                model.location = container.name + " / " + depot.clientLocation.name
            }
        }
    }

    fun onKeyRingSelected(keyRing: KeyRing) {
        if (keyRing.isCheckedOutByYouState()) {
            (host as MainActivity).openKeyRing(keyRing.id)
        }
        else {
            // The ring's id is the key. The nullable cast gives the dialog null when no info is
            // cached.
            val keyRingInfo = viewStateCache.get(keyRing.id) as KeyRingInfoModel?
            val dialogFragment = ConfirmFetchKeyRingDialog()
            with(dialogFragment) {
                showCloseButton = false
                this.keyRingInfo = keyRingInfo
            }
            with(host as MainActivity) {
                dialogFragment.show(
                    supportFragmentManager,
                    WorkOrderTaskDialog::class.java.simpleName
                )
            }
            // The dialog's helper is set after show has been called.
            dialogFragment.dialogHelper = KeyRingLocationsState(dialogFragment, this)
        }
    }

    // Injects dependencies only on the first attach
    override fun inject() {
        // Both onAttach overloads call inject, and androidx's onAttach(Context) can also reach
        // onAttach(Activity). The flag keeps super.inject to a single run.
        if (!injected) {
            injected = true
            super.inject()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        // Only a fragment recreated through the no-argument constructor reads the order here;
        // getParcelable must find "extra_workorder", or unwrap gets nothing.
        if (!::workOrder.isInitialized) workOrder = Parcels.unwrap(requireArguments().getParcelable("extra_workorder"))
        val provider = ViewModelProvider(this)
        viewModel = provider[FetchableKeyRingListViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusHolder = view.findViewById<RelativeLayout>(R.id.statusHolder)!!
        doneButton2 = view.findViewById<GenericTextButton>(R.id.keyring_list_done_button)!!
        // The observer is tied to the view lifecycle and is attached before the request, so the
        // result has a receiver.
        viewModel.workOrderKeyRings
            .observe(viewLifecycleOwner, KeyRingListObserver(this@WorkOrderKeyRingListFragment))
        viewModel.requestKeyRingsForWorkOrder(workOrder.id)
        // The status holder and done button are hidden on this list.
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
        // Re-attaching is allowed only when the wrapper's base is the same activity; otherwise
        // checkState fails with the message given.
        ViewModelScopes.checkState(context == null || ComponentBuilder.unwrap(context) === activity,
            "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.")
        ensureContextWrapper()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated for this fragment get an InjectingContextWrapper around the inflater,
        // built with this fragment.
        return inflater.cloneInContext(InjectingContextWrapper(inflater, this))
    }
}
