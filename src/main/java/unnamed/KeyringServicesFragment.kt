/*
 * Shows the key ring's work orders as rows built by hand in a LinearLayout, or a message in their
 * place. Three view model sources drive the screen: message text, message visibility, and the work
 * order repository's state flow. The keyRing LiveData is observed only so that its switchMap chain
 * runs.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView
import com.valvazo.android.library.ui.generic_text_view.GenericTextView
import com.valvazo.android.model.entities.WorkOrder

/**
 * The work orders tab of a key ring: the work orders of a ring you hold, each opening its run
 * sheet, or a message saying why none are shown.
 */
class KeyringServicesFragment : GtaFragment() {

    lateinit var viewModel: KeyRingWorkOrdersViewModel
    lateinit var messageView: GenericTextView
    lateinit var workOrderList: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the fragment rather than its view, so the view model survives the view being
        // recreated.
        viewModel = ViewModelProvider(this)[KeyRingWorkOrdersViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_km_keyring_workorders, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! turns a missing view id in the layout into an immediate NullPointerException.
        messageView = view.findViewById<GenericTextView>(R.id.keyring_workorders_message)!!
        workOrderList = view.findViewById<LinearLayout>(R.id.keyring_workorders_list)!!
        // Observers tied to viewLifecycleOwner stop when the view is destroyed, so the lateinit
        // views are not touched after onDestroyView.
        viewModel.messageState.observe(viewLifecycleOwner) { messageView.text = it }
        viewModel.visibleState.observe(viewLifecycleOwner) { messageView.visibility = if (it) View.VISIBLE else View.GONE }
        // Observing the key ring is what requests its work orders.
        viewModel.keyRing.observe(viewLifecycleOwner) { }
        // asLiveData collects the flow only while the view is at least started. Every emission
        // clears and rebuilds the whole list, so a loading or error result, or data that is not a
        // list, leaves it empty.
        viewModel.workOrderRepository.stateFlow.asLiveData().observe(viewLifecycleOwner) { result ->
            workOrderList.removeAllViews()
            ((result as? SuccessResult<*>)?.data as? List<WorkOrder>)?.forEach { workOrder ->
                val item = GenericSimpleListItemView(requireContext())
                item.setPrimaryText(workOrder.name)
                item.setSecondaryText(workOrder.description)
                // Each row's listener captures its own workOrder, so a tap opens that row's run
                // sheet, not the last one built.
                item.setOnClickListener { (requireActivity() as MainActivity).openRunSheetItem(workOrder, 0) }
                workOrderList.addView(item)
            }
        }
    }
}
