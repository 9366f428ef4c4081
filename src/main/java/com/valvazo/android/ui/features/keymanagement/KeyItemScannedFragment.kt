/*
 * Shows a dialog about a scanned key item and lets the user claim it, open its details, close it,
 * or confirm a check-in with an edited position. Callers pass data through setScannedItem, which
 * stores it in fields and redraws the views only while the fragment is resumed; otherwise
 * updatePending defers the redraw to onResume. Clicks go through onClick: claiming asks the view
 * model and swaps in a new message, and details opens the key ring or container through the host
 * activity. The positive button only sets checkInConfirmed, and onDestroyView then sends the
 * check-in with the typed position.
 */
package com.valvazo.android.ui.features.keymanagement

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_edit_text_view.GenericEditTextView
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton
import com.valvazo.android.library.ui.generic_text_view.GenericTextView
import com.valvazo.android.model.entities.keymanagement.PositionUpdateData
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ActivityCallbacks
import unnamed.BaseDialogFragment
import unnamed.KeyItemScannedViewModel

@AndroidEntryPoint
class KeyItemScannedFragment: BaseDialogFragment(), View.OnClickListener {

    private var title: String? = null
    private var message: String? = null
    private var keyRingId: String? = null
    private var keyContainerId: String? = null
    private var claimAvailable: Boolean = false
    private var detailsAvailable: Boolean = false
    private var positionUpdateData: PositionUpdateData? = null

    private lateinit var mainActivity: ActivityCallbacks

    private lateinit var viewModel: KeyItemScannedViewModel

    private lateinit var messageTextView: GenericTextView
    private lateinit var detailsButton: GenericTextButton
    private lateinit var claimButton: GenericTextButton
    private lateinit var closeButton: GenericTextButton
    private lateinit var positiveButton: GenericTextButton

    private lateinit var inputContainer: View
    private lateinit var inputView: GenericEditTextView

    /**
     * Starts true so the first onResume redraws the views with any data set before they existed.
     */
    private var updatePending = true

    /**
     * Set only by the positive button and read in onDestroyView, so closing any other way skips
     * the check-in.
     */
    private var checkInConfirmed = false

    override fun onViewCreated(view: View) {
        claimButton = view.requireViewById<GenericTextButton>(R.id.claimButton).apply {
            setOnClickListener(this@KeyItemScannedFragment)
        }
        detailsButton = view.requireViewById<GenericTextButton>(R.id.detailsButton).apply {
            setOnClickListener(this@KeyItemScannedFragment)
        }
        // This runs before the other views are looked up, and it works only because updateButtons
        // touches just claimButton and detailsButton, which are both assigned above.
        updateButtons()

        closeButton = view.requireViewById<GenericTextButton>(R.id.closeButton).apply {
            setOnClickListener(this@KeyItemScannedFragment)
            visibility = View.VISIBLE
        }

        messageTextView = view.requireViewById<GenericTextView>(R.id.messageText).apply {
            text = message
            visibility = View.VISIBLE
        }

        inputContainer = view.requireViewById<View>(R.id.inputContainer)
        inputView = view.requireViewById(R.id.inputView)
        positiveButton = view.requireViewById<GenericTextButton>(R.id.positiveButton).apply {
            setOnClickListener(this@KeyItemScannedFragment)
        }

        setHeaderTitle(this.title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.dialog_fragment_keyitem_scanned, container, false)
    }

    fun setScannedItem(
        title: String?,
        message: String?,
        keyRingId: String?,
        keyContainerId: String?,
        claimAvailable: Boolean,
        detailsAvailable: Boolean,
        positionUpdateData: PositionUpdateData?
    ) {
        this.keyRingId = keyRingId
        this.keyContainerId = keyContainerId
        this.title = title
        this.message = message
        this.claimAvailable = claimAvailable
        this.detailsAvailable = detailsAvailable
        this.positionUpdateData = positionUpdateData
        // Applies now if resumed, or flags the redraw for onResume.
        updateViews()
    }

    private fun updateViews() {
        // Before onViewCreated the lateinit views are unassigned and reading them would throw, so
        // the redraw waits until the fragment is resumed.
        if (!isResumed) {
            updatePending = true
            return
        }

        updatePending = false
        setHeaderTitle(title)
        messageTextView.text = message
        updateButtons()

        // Null position data hides the input row; any value shows it and fills it with the current
        // position.
        inputContainer.visibility = if (positionUpdateData == null) View.GONE else View.VISIBLE

        positionUpdateData?.let {
            inputView.setText(it.currentPosition)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs a redraw that was deferred while the fragment was not resumed, and does it only
        // once.
        if (updatePending) {
            updatePending = false
            updateViews()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // ActivityCallbacks.
        mainActivity = activity as ActivityCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so it lives only as long as the dialog.
        viewModel = ViewModelProvider(this)[KeyItemScannedViewModel::class]
    }

    override fun onClick(v: View) {
        if (claimButton == v) {
            // The ring id wins when set; otherwise the container id is used and must be non-null
            // or !! throws.
            message = if (keyRingId != null) {
                viewModel.requestKeyRingClaim(keyRingId!!)
                viewModel.getClaimedKeyRingString(keyRingId!!)
            } else {
                viewModel.requestKeyContainerClaim(keyContainerId!!)
                viewModel.getClaimedKeyContainerString(keyContainerId!!)
            }
            // The claim has been requested, so the claim button is hidden; passing every field
            // back through setScannedItem redraws the new message and buttons.
            claimAvailable = false
            setScannedItem(title, message, keyRingId, keyContainerId, claimAvailable, detailsAvailable, positionUpdateData)

        } else if (detailsButton == v) {
            // Tries the key ring first, then the key container; both casts require the host to be
            // MainActivity, and the dialog dismisses either way.
            keyRingId?.let {
                (mainActivity as MainActivity).openKeyRing(it)
            } ?: keyContainerId?.let {
                (mainActivity as MainActivity).openKeyContainer(it)
            }
            dismiss()
        } else if (closeButton == v) {
            dismiss()
        } else if (positiveButton == v) {
            // Dismissing alone sends nothing; the flag makes onDestroyView run the check-in.
            checkInConfirmed = true
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Check-in runs when the view is torn down with position data after the positive button
        // confirmed it, and uses the typed position. keyRingId must be non-null here.
        if (checkInConfirmed) positionUpdateData?.let {
            // The typed text is read before super.onDestroyView, while inputView still holds the
            // user's entry.
            viewModel.checkInToTargetContainer(keyRingId!!, it.targetContainerId,
                inputView.getText().toString())
        }
        super.onDestroyView()
    }

    /**
     * Each button follows its flag, and GONE takes it out of the layout instead of leaving a blank
     * space.
     */
    private fun updateButtons() {
        if (detailsAvailable) {
            detailsButton.visibility = View.VISIBLE
        } else {
            detailsButton.visibility = View.GONE
        }

        if (claimAvailable) {
            claimButton.visibility = View.VISIBLE
        } else {
            claimButton.visibility = View.GONE
        }
    }
}
