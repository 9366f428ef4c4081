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
import unnamed.GtaFragment
import unnamed.DetailsObserver
import unnamed.Exceptions
import unnamed.KeyContainerDetailsKeyRingsListViewModel
import unnamed.KeyRingsAdapter
import unnamed.ListSpacingDecoration
import unnamed.MultiActionHandler
import unnamed.StringUtils

/**
 * Lists a key container's key rings, switching among loading, list, empty and cannot-show views.
 */
class KeyContainerKeyRingsFragment : GtaFragment() {

    var callbacks: ActivityCallbacks? = null
    var adapter: KeyRingsAdapter? = null
    lateinit var viewModel: KeyContainerDetailsKeyRingsListViewModel

    lateinit var iconView: GenericIconView
    lateinit var nameView: GenericTextView
    lateinit var listView: RecyclerView
    lateinit var loadingView: GenericProgressBar
    lateinit var noKeyRingsView: TextView
    lateinit var cantShowKeyRingsView: TextView

    /**
     * The host context must implement ActivityCallbacks; otherwise a class-cast failure names the
     * context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            callbacks = context as ActivityCallbacks
        } catch (e: ClassCastException) {
            Exceptions.throwClassCast(
                StringUtils.appendClassName(
                    ActivityCallbacks::class.java,
                    StringUtils.concat(context, " must implement ")
                )
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProvider(this).get(KeyContainerDetailsKeyRingsListViewModel::class.java)
        return inflater.inflate(R.layout.fragment_km_keycontainer_keyrings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        iconView = view.findViewById(R.id.iconView)
        nameView = view.findViewById(R.id.nameView)
        listView = view.findViewById(R.id.listView)
        listView.layoutManager = LinearLayoutManager(context)
        // The adapter depends on callbacks, so onAttach must have run before this.
        adapter = KeyRingsAdapter(MultiActionHandler(this, 13), callbacks)
        listView.adapter = adapter
        // Only the loading view starts visible; observers reveal the right view when data or an
        // error arrives.
        listView.visibility = View.GONE
        listView.addItemDecoration(ListSpacingDecoration(1))
        noKeyRingsView = view.findViewById(R.id.noKeysRingsView)
        noKeyRingsView.visibility = View.GONE
        cantShowKeyRingsView = view.findViewById(R.id.cantShowKeyRingsView)
        cantShowKeyRingsView.visibility = View.GONE
        loadingView = view.findViewById(R.id.loadingView)
        loadingView.visibility = View.VISIBLE

        viewModel.containerState.observe(
            viewLifecycleOwner,
            DetailsObserver(this, 2)
        )

        // itemId must be set before the view is created, or this throws.
        viewModel.requestKeyContainerById(itemId!!)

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
     * Hides all four content views so that a caller can then show exactly one of them.
     */
    fun hideViews() {
        loadingView.visibility = View.GONE
        listView.visibility = View.GONE
        cantShowKeyRingsView.visibility = View.GONE
        noKeyRingsView.visibility = View.GONE
    }
}
