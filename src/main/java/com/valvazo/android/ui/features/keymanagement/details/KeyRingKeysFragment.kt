/*
 * Lists the physical keys on one key ring. Attach requires the host to implement
 * ActivityCallbacks, and onCreateView fetches PhysicalKeysListViewModel and inflates the layout.
 * onViewCreated starts with only the loading view visible and sets up the list adapter. It then
 * sends each view model stream to a KeyManagementObserver bound to this fragment and asks for the
 * ring by keyItemId. hideAllViews hides the loading view, the list and both message texts
 * together.
 */
package com.valvazo.android.ui.features.keymanagement.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valvazo.android.App
import com.valvazo.android.R
import com.valvazo.android.library.ui.generic_progress_bar.GenericProgressBar
import com.valvazo.android.ui.features.keymanagement.views.KeyNameView

import unnamed.ActivityCallbacks
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.valvazo.android.model.entities.keymanagement.PhysicalKey
import unnamed.ItemListAdapter
import unnamed.KeyCallback
import unnamed.KeyItemArgsFragment
import unnamed.KeyManagementObserver
import unnamed.PhysicalKeysListViewModel
import unnamed.SuccessResult
import unnamed.StringUtils
import unnamed.ViewModelErrors
import androidx.lifecycle.ViewModelProvider

class KeyRingKeysFragment : KeyItemArgsFragment() {

    /**
     * Holds the host after onAttach's cast and is null before then.
     */
    var activityCallbacks: ActivityCallbacks? = null

    lateinit var viewModel: PhysicalKeysListViewModel

    lateinit var keyNameView: KeyNameView
    lateinit var keysAdapter: ItemListAdapter
    lateinit var noKeysText: TextView
    lateinit var keysList: RecyclerView
    lateinit var cantShowKeysText: TextView
    lateinit var loadingView: GenericProgressBar

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ActivityCallbacks makes attach fail with a
        // ClassCastException whose message names that interface and the context.
        try {
            activityCallbacks = context as ActivityCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException(StringUtils.concatClassName(ActivityCallbacks::class.java, StringUtils.concat(context, " must implement ")))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Resolves the view model under the provider's default key
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val reference = PhysicalKeysListViewModel::class
        val name = reference.qualifiedName
        if (name != null) {
            // This is the default key, so the instance lives in this fragment's store and survives
            // view recreation.
            viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, reference) as PhysicalKeysListViewModel
            return inflater.inflate(R.layout.fragment_km_keyring_keys, container, false)
        }
        ViewModelErrors.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        keyNameView = view.requireViewById(R.id.km_key_name)
        keysList = view.requireViewById(R.id.KEYMGMT_KEYS)
        // Reads the fragment's context, which is non-null while the view is being created.
        keysList.layoutManager = LinearLayoutManager(context)
        // Row events go to a KeyCallback bound to this fragment.
        keysAdapter = ItemListAdapter(KeyCallback(this, 17))
        keysList.adapter = keysAdapter
        // Only the loading view starts out visible, and the observers decide what replaces it.
        keysList.visibility = GONE

        cantShowKeysText = view.requireViewById(R.id.km_cant_show_keys)
        cantShowKeysText.visibility = GONE

        noKeysText = view.requireViewById(R.id.km_no_keys)
        noKeysText.visibility = GONE

        loadingView = view.requireViewById(R.id.km_loading_view)
        loadingView.visibility = VISIBLE

        // Observers tied to viewLifecycleOwner stop when the view is destroyed and are registered
        // again when it is recreated.
        viewModel.readOnlyPhysicalKeys.observe(viewLifecycleOwner, KeyManagementObserver(this, 2))

        // Requested after the keys observer exists; a null keyItemId throws NullPointerException.
        viewModel.requestKeyRing(keyItemId!!)

        viewModel.readOnlyCantShowKeys.observe(viewLifecycleOwner, KeyManagementObserver(this, 4))

        // A single key changed elsewhere replaces its row.
        viewModel.physicalKeyRepository.keyStatusFlow.asLiveData()
            .map { (it as? SuccessResult<*>)?.data as PhysicalKey? }
            .observe(viewLifecycleOwner) { key -> key?.let { KeyManagementObserver(this, 1).onChanged(it) } }

        // The observers share the fragment, so the order in which streams emit decides which view
        // ends up visible.
        viewModel.readOnlyNoKeys.observe(viewLifecycleOwner, KeyManagementObserver(this, 0))

        viewModel.readOnlyKeyRing.observe(viewLifecycleOwner, KeyManagementObserver(this, 3))
    }

    /**
     * Views are only set to gone, never removed, so any of them can be shown again later.
     */
    fun hideAllViews() {
        loadingView.visibility = GONE
        keysList.visibility = GONE
        cantShowKeysText.visibility = GONE
        noKeysText.visibility = GONE
    }

}
