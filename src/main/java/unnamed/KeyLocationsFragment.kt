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

    lateinit var listAdapter: ItemListAdapter
    lateinit var listView: RecyclerView
    lateinit var keyName: KeyNameView
    lateinit var canNotShowText: GenericTextView
    lateinit var noLocationsText: GenericTextView
    lateinit var loadingView: GenericProgressBar
    private lateinit var viewModel: KeyManagementViewModel

    /**
     * Hides the list, the empty text and the spinner so that each outcome below can make exactly
     * one of them visible.
     */
    fun hideLocationViews() {
        listView.visibility = View.GONE
        noLocationsText.visibility = View.GONE
        loadingView.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProvider(this)[KeyManagementViewModel::class.java]
        return inflater.inflate(R.layout.fragment_km_keyring_details_locations, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        keyName = view.requireViewById(R.id.km_key_name)
        canNotShowText = view.requireViewById(R.id.km_cant_show_locations)
        // Only a failed load makes this text visible, so it starts hidden.
        canNotShowText.visibility = View.GONE
        noLocationsText = view.requireViewById(R.id.km_no_locations)
        loadingView = view.requireViewById(R.id.km_loading_view)
        // A tapped lock opens the work orders of its client location.
        listAdapter = ItemListAdapter(ArrayList(), UiUpdateLambda(this, 1))
        listView = view.requireViewById(R.id.km_client_locations_list)
        with(listView) {
            layoutManager = LinearLayoutManager(this@KeyLocationsFragment.context)
            adapter = listAdapter
        }
        // Starts in the loading state: every result view is hidden and only the spinner shows
        // until the locations arrive.
        hideLocationViews()
        loadingView.visibility = View.VISIBLE
        // Every key ring that arrives shows its name; a ring you hold has its locations requested.
        viewModel.keys.observe(viewLifecycleOwner) { it?.let { keyRing -> UiUpdateLambda(this, 0).invoke(keyRing) } }
        viewModel.isBusy.observe(viewLifecycleOwner) { UiUpdateLambda(this, 3).invoke(it) }
        viewModel.state.observe(viewLifecycleOwner) { UiUpdateLambda(this, 4).invoke(it) }
    }
}
