/*
 * Shows a dialog for a key ring being fetched, loading the ring, its state and its parent depot
 * through FetchKeyRingViewModel and drawing them once they arrive. Arguments read in onCreate
 * supply the ring and work-order IDs, and onResume asks the view model for the ring each time the
 * dialog comes back to the front. Three LiveData observers carry the results into the fragment's
 * fields and views: the ring observer stores the ring and asks for its depot, and the depot
 * observer stores the depot and redraws the state. Each observer holds the fragment only through a
 * WeakReference and returns early once it has been collected.
 */
package com.valvazo.android.ui.features.keymanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton
import com.valvazo.android.library.ui.generic_text_view.GenericTextView
import com.valvazo.android.model.entities.keymanagement.KeyDepot
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.model.entities.keymanagement.KeyRingInfoModel
import com.valvazo.android.ui.features.keymanagement.views.KeyNameView

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference

import unnamed.BaseDialogFragment
import unnamed.FetchKeyRingViewModel
import unnamed.SendClickListener

@AndroidEntryPoint
class FetchingKeyRingDialog : BaseDialogFragment() {

    /* Properties */

    @JvmField var keyRingId: String? = null
    /**
     * Set by KeyRingObserver and stays null until the first ring arrives, so the claim buttons may
     * pass a null ID before then.
     */
    @JvmField var keyRing: KeyRing? = null
    /**
     * Set by ParentDepotObserver; the navigate button does nothing while this is null.
     */
    @JvmField var keyDepot: KeyDepot? = null
    @JvmField var workorderId: String? = null
    /**
     * Its keyRing is kept in step with the keyRing field by KeyRingObserver.
     */
    @JvmField val keyRingInfo = KeyRingInfoModel()

    /**
     * Created in onCreateView, so it is only safe to use from onViewCreated onward.
     */
    lateinit var viewModel: FetchKeyRingViewModel

    private var keyNameView: KeyNameView? = null
    @JvmField var checkoutButton: GenericTextButton? = null
    @JvmField var claimButton: GenericTextButton? = null
    @JvmField var keyLocationText: GenericTextView? = null

    /* Fragment Lifecycle */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A key that is missing leaves its field null, but a key that is present with a null value
        // fails at once. onResume later requires keyRingId, and the stop button requires
        // workorderId.
        arguments?.let {
            if (it.containsKey(ARG_TO_KEY_RING_ID)) {
                keyRingId = it.getString(ARG_TO_KEY_RING_ID)
                if (keyRingId == null) {
                    throw IllegalStateException("Identifier for keyRingId must be non-null.")
                }
            }

            if (it.containsKey(ARG_TO_WORKORDER_ID)) {
                workorderId = it.getString(ARG_TO_WORKORDER_ID)
                if (workorderId == null) {
                    throw IllegalStateException("Identifier for workorderId must be non-null.")
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoping the view model to this fragment makes it outlive the view and keep its LiveData
        // values across view recreation.
        viewModel = ViewModelProvider(this)[FetchKeyRingViewModel::class.java]
        return inflater.inflate(R.layout.fragment_fetching_key_ring_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        keyNameView = view.findViewById(R.id.keyName)

        val keyLocationIcon = view.findViewById<GenericIconView>(R.id.keyLocationIcon)!!
        keyLocationIcon.setIconName("keycabinet")
        keyLocationText = view.findViewById(R.id.keyLocationText)

        view.findViewById<GenericTextButton>(R.id.navigateToButton)!!.setOnClickListener {
            // Invoked only once a depot has been loaded.
            keyDepot?.let {
                SendClickListener(this, 7).onClick(view)
            }
        }

        view.findViewById<GenericTextButton>(R.id.stopFetchingButton)!!.setOnClickListener {
            // Tells the view model to stop fetching before the dialog closes. This throws if
            // either ID was not passed in the arguments.
            viewModel.stopFetchingKeyRing(keyRingId!!, workorderId!!)
            dismiss()
        }

        checkoutButton = view.findViewById(R.id.checkoutButton)
        checkoutButton?.setOnClickListener {
            viewModel.requestKeyRingClaim(keyRing?.id)
        }

        claimButton = view.findViewById(R.id.claimButton)
        claimButton?.setOnClickListener {
            viewModel.claimKeyRing(keyRing?.id)
        }

        viewModel.keyRing.observe(viewLifecycleOwner, KeyRingObserver(this))
        viewModel.keyRingState.observe(viewLifecycleOwner, FetchingKeyRingObserver(this))
        viewModel.parentDepot.observe(viewLifecycleOwner, ParentDepotObserver(this))
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the ring, and through its observer the depot, is requested
        // again each time.
        viewModel.requestKeyRing(keyRingId!!)
    }

    /* Key Ring Observer */

    private class KeyRingObserver internal constructor(fragment: FetchingKeyRingDialog) : Observer<KeyRing> {
        private val fragmentWeakReference: WeakReference<FetchingKeyRingDialog>

        init {
            this.fragmentWeakReference = WeakReference(fragment)
        }

        override fun onChanged(keyRing: KeyRing) {
            val fragment = fragmentWeakReference.get() ?: return

            fragment.keyRing = keyRing
            fragment.keyRingInfo.keyRing = keyRing
            // The depot is loaded through the ring's container, for navigation and location text.
            fragment.viewModel.requestKeyDepot(keyRing.keyContainerId)

            // Only the name view waits for the resumed state; the fields and the depot request are
            // updated regardless.
            if (fragment.isResumed()) {
                fragment.keyNameView?.setKeyRing(keyRing)
            }
        }
    }

    /* Fetching Key Ring Observer */

    private class FetchingKeyRingObserver(fragment: FetchingKeyRingDialog) : Observer<KeyState?> {
        private val fragmentWeakReference: WeakReference<FetchingKeyRingDialog>

        init {
            this.fragmentWeakReference = WeakReference(fragment)
        }

        override fun onChanged(keyState: KeyState?) {
            val fragment = fragmentWeakReference.get() ?: return

            // Updates arriving while the fragment is detached are ignored, so no views are
            // touched.
            if (!fragment.isAdded()) {
                // nop
            } else if (keyState == null) {
                fragment.keyLocationText?.text = ""
            } else {
                // Maps the state to the two buttons and the text. IS_CHECKED_OUT shows only the
                // claim button plus the custodian. IS_CHECKED_OUT_BY_YOU hides both buttons and
                // shows the custodian. INDETERMINATE hides both buttons and clears the text. Any
                // other state shows only the checkout button plus the depot location.
                if (keyState == KeyState.IS_CHECKED_OUT) {
                    fragment.checkoutButton?.visibility = View.GONE
                    fragment.claimButton?.visibility = View.VISIBLE
                    fragment.keyLocationText?.text = fragment.viewModel.getKeyCustodian(fragment.context, fragment.keyRing)
                } else if (keyState == KeyState.IS_CHECKED_OUT_BY_YOU) {
                    fragment.checkoutButton?.visibility = View.GONE
                    fragment.claimButton?.visibility = View.GONE
                    fragment.keyLocationText?.text = fragment.viewModel.getKeyCustodian(fragment.context, fragment.keyRing)
                } else if (keyState == KeyState.INDETERMINATE) {
                    fragment.checkoutButton?.visibility = View.GONE
                    fragment.claimButton?.visibility = View.GONE
                    fragment.keyLocationText?.text = ""
                } else {
                    fragment.checkoutButton?.visibility = View.VISIBLE
                    fragment.claimButton?.visibility = View.GONE
                    // Uses the cached keyDepot, which may still be null here; ParentDepotObserver
                    // reruns this branch once the depot arrives.
                    fragment.keyLocationText?.text = fragment.viewModel.getKeyLocation(fragment.context, fragment.keyDepot, fragment.keyRing)
                }
            }
        }
    }

    /* Parent Depot Observer */

    private class ParentDepotObserver(fragment: FetchingKeyRingDialog) : Observer<KeyDepot?> {
        private val fragmentWeakReference: WeakReference<FetchingKeyRingDialog>

        init {
            this.fragmentWeakReference = WeakReference(fragment)
        }

        /**
         * Caches the depot for navigation and location text, and redraws the current key state
         * with it.
         */
        override fun onChanged(keyDepot: KeyDepot?) {
            val fragment = fragmentWeakReference.get() ?: return

            fragment.keyDepot = keyDepot
            // A fresh observer holds nothing but the weak reference, so it redraws exactly as the
            // registered one would, using the state value the view model already holds.
            FetchingKeyRingObserver(fragment).onChanged(fragment.viewModel.keyRingState.value)
        }
    }

    /* Companion */

    companion object {
        const val ARG_TO_KEY_RING_ID = "args_to_keyring_id"
        const val ARG_TO_WORKORDER_ID = "args_to_workorder_id"
    }
}
