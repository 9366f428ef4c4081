/*
 * Lists the key rings of one key container, identified by keyItemId, in a RecyclerView. It
 * switches between list, loading, empty and error views as KeyDetailsViewModel publishes
 * container, ring, loading and error states through DetailsObserver instances. The host activity
 * must implement ActivityCallbacks, which onAttach captures and onViewCreated hands to the list
 * adapter. The screen starts with only the progress bar showing, and hideViews hides all four
 * state views.
 */
package com.valvazo.android.ui.features.keymanagement.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView
import com.valvazo.android.library.ui.generic_progress_bar.GenericProgressBar
import com.valvazo.android.library.ui.generic_text_view.GenericTextView
import unnamed.ActivityCallbacks
import unnamed.DetailsObserver
import unnamed.KeyDetailsViewModel
import unnamed.KeyItemArgsFragment
import unnamed.KeyRingItemDecoration
import unnamed.KeyRingListAdapter2
import unnamed.MultiActionHandler
import unnamed.StringUtils

class KeyContainerKeyRingsFragment : KeyItemArgsFragment() {

    var callbacks: ActivityCallbacks? = null
    lateinit var keyRingsAdapter: KeyRingListAdapter2
    lateinit var viewModel: KeyDetailsViewModel

    lateinit var iconView: GenericIconView
    lateinit var nameView: GenericTextView
    lateinit var listView: RecyclerView
    lateinit var loadingView: GenericProgressBar
    lateinit var noKeyRingsView: TextView
    lateinit var cantShowKeyRingsView: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast fails for any host that does not implement ActivityCallbacks. The exception
            // is then rethrown with a message naming the context and the required interface.
            callbacks = context as ActivityCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException(
                StringUtils.appendClassName(
                    ActivityCallbacks::class.java,
                    StringUtils.concat(context, " must implement ")
                )
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProvider(this).get(KeyDetailsViewModel::class.java)
        return inflater.inflate(R.layout.fragment_km_keycontainer_keyrings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        iconView = view.requireViewById(R.id.iconView)
        nameView = view.requireViewById(R.id.nameView)
        listView = view.requireViewById(R.id.listView)
        listView.layoutManager = LinearLayoutManager(context)
        // callbacks was set in onAttach, which runs before onViewCreated and throws rather than
        // leaving it null, so the !! holds.
        keyRingsAdapter = KeyRingListAdapter2(MultiActionHandler(this, 13), callbacks!!)
        listView.adapter = keyRingsAdapter
        // Until states arrive, only loadingView is visible; the list, empty and error views all
        // start GONE.
        listView.visibility = View.GONE
        listView.addItemDecoration(KeyRingItemDecoration(1))
        noKeyRingsView = view.requireViewById(R.id.noKeysRingsView)
        noKeyRingsView.visibility = View.GONE
        cantShowKeyRingsView = view.requireViewById(R.id.cantShowKeyRingsView)
        cantShowKeyRingsView.visibility = View.GONE
        loadingView = view.requireViewById(R.id.loadingView)
        loadingView.visibility = View.VISIBLE

        // containerState is observed before requestKeyContainerById is issued; the other three
        // observers are registered afterwards, each with a different integer.
        viewModel.containerState.observe(
            viewLifecycleOwner,
            DetailsObserver(this, 2)
        )

        // Throws NullPointerException if the fragment was created without a key item id.
        viewModel.requestKeyContainerById(keyItemId!!)

        viewModel.ringState.observe(
            viewLifecycleOwner,
            DetailsObserver(this, 0)
        )

        viewModel.loading.observe(
            viewLifecycleOwner,
            DetailsObserver(this, 1)
        )

        viewModel.error.observe(
            viewLifecycleOwner,
            DetailsObserver(this, 3)
        )
    }

    /**
     * Sets all four state views to GONE, so the wanted one must be made visible again after
     * calling this.
     */
    fun hideViews() {
        loadingView.visibility = View.GONE
        listView.visibility = View.GONE
        cantShowKeyRingsView.visibility = View.GONE
        noKeyRingsView.visibility = View.GONE
    }
}
