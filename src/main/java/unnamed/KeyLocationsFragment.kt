package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvazo.android.App
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_progress_bar.GenericProgressBar
import com.valvazo.android.library.ui.generic_text_view.GenericTextView
import com.valvazo.android.ui.features.keymanagement.views.KeyNameView

class KeyLocationsFragment : GtaFragment() {

    private lateinit var listAdapter: ItemListAdapter
    private lateinit var listView: RecyclerView
    private lateinit var keyNameView: KeyNameView
    private lateinit var cantShowLocationsText: GenericTextView
    private lateinit var noLocationsText: GenericTextView
    private lateinit var loadingView: GenericProgressBar
    private lateinit var viewModel: KeyManagementViewModel

    /**
     * Hides the list, the empty text and the spinner so that each outcome below can make exactly
     * one of them visible.
     */
    private fun hideLocationViews() {
        listView.gone()
        noLocationsText.gone()
        loadingView.gone()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val app = App.o
        viewModel = ViewModelProvider(this)[KeyManagementViewModel::class.java]
        return inflater.inflate(R.layout.fragment_km_keyring_details_locations, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        keyNameView = view.findViewById(R.id.km_key_name)
        cantShowLocationsText = view.findViewById(R.id.km_cant_show_locations)
        // Only a null locations value makes this text visible, so it starts hidden.
        cantShowLocationsText.gone()
        noLocationsText = view.findViewById(R.id.km_no_locations)
        loadingView = view.findViewById(R.id.km_loading_view)
        listAdapter = ItemListAdapter(mutableListOf()) {
            
        }
        listView = view.findViewById(R.id.km_client_locations_list)
        with(listView) {
            layoutManager = LinearLayoutManager(this@KeyLocationsFragment.context)
            adapter = listAdapter
        }
        // Starts in the loading state: every result view is hidden and only the spinner shows
        // until LOCATIONS_LOADED arrives.
        hideLocationViews()
        loadingView.visible()
        // This observer only shows the spinner; hiding it is done by the isBusy observer and the
        // LOCATIONS_LOADED branch.
        this.viewModel.busyFlag.observe(viewLifecycleOwner) { busy ->
            if (busy) {
                loadingView.visible()
            }
        }
        // Every non-null key ring that arrives starts a new location request for its id, so one
        // emission means one fetch.
        this.viewModel.keys.observe(viewLifecycleOwner) {
            if (it != null && it.keyRing != null) {
                val keyRing = it.keyRing
                keyNameView.setKey(
                    it.client?.name, keyRing?.reference,
                    keyRing?.name, keyRing?.description
                )
                if (keyRing != null) {
                    viewModel.getKeyRingLocations(keyRing.id)
                }
            }
        }
        this.viewModel.isBusy.observe(viewLifecycleOwner) {
            if (!it) {
                loadingView.gone()
            }
        }
        this.viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                KeyManagementViewModel.ViewState.LOCATIONS_LOADED -> {
                    loadingView.gone()
                    // A null value means the locations could not be shown at all, while an empty
                    // or null item list means there are none to show.
                    if (viewModel.locations.value != null) {
                        val locSize = viewModel.locations.value?.d?.items?.size
                        // Both zero and null count as "no locations"; a null size comes from a
                        // missing d or items.
                        if (locSize != 0 && locSize != null) {
                            listView.visible()
                            listAdapter.setItems(viewModel.locations.value?.d?.items ?: mutableListOf())
                        } else {
                            noLocationsText.visible()
                        }
                    } else {
                        cantShowLocationsText.visible()
                    }
                }
                else -> {}
            }
        }
    }
}
