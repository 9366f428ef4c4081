/*
 * Lists key depots as check-in targets on the key check-in screen. onCreate fetches a
 * ChooseKeyDepotViewModel from this fragment's own store. onViewCreated then sets the title,
 * attaches a CheckInTargetAdapter to the inherited recyclerView and hides the depot item view.
 * Last, it observes keyDepots and only then calls requestKeyDepots, so loaded depots reach the
 * screen through ValueObserver. Both lifecycle overrides are final and call super first, since
 * recyclerView, the text and item views and depotId come from BaseCheckInTargetFragment.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvazo.android.MainActivity
import com.valvazo.android.R
import com.valvazo.android.ui.features.keymanagement.views.keyring.ChooseKeyDepotViewModel

open class KeyCheckInFragment : BaseCheckInTargetFragment() {

    lateinit var viewModel: ChooseKeyDepotViewModel
    lateinit var adapter: CheckInTargetAdapter

    /** The depot shown as selected in the list: the one the screen was opened with. */
    val selectedDepotId: String?
        get() = depotId

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment's ViewModelStore, so the same instance survives view recreation
        // but not removal of the fragment.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[ChooseKeyDepotViewModel::class.java]
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (host as MainActivity).showTitleText(getString(R.string.KEYMGMT_CHECKIN))
        recyclerView = view.findViewById(R.id.keyItem_listView)
        recyclerView.isNestedScrollingEnabled = false
        adapter = CheckInTargetAdapter(CheckInTargetListener(this, 13), 0)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@KeyCheckInFragment.adapter
            itemAnimator = settingsStore
            val topSpacingDecoration = KeyRingItemDecoration(1)
            addItemDecoration(topSpacingDecoration)
        }

        selectTargetText.setText(R.string.km_select_depot)
        depotItemView.visibility = View.GONE
        depotItemView.setListener(CheckInTargetListener(this, 16))
        // Bound to the view's lifecycle, so updates stop once the view is destroyed and a
        // recreated view registers afresh.
        viewModel.keyDepots.observe(viewLifecycleOwner, ValueObserver(this, 1))
        viewModel.requestKeyDepots()
    }

}
