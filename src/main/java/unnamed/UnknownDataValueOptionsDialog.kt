/*
 * A dialog that offers actions for a work order task's scanned data value: find a patrol, add it
 * to a patrol, or look up a key ring or key container. onResume builds the option list from app
 * settings and gives it to the grid adapter. onClick dispatches on the tapped item's type, either
 * to the view model or to the task edit dialog. The key ring, key container and card data results
 * observed in observeUI end in navigateToKeyDisplay, which saves the key location list and closes
 * the dialog. getContext and the inflater return an InjectingContextWrapper, and
 * injectDependencies does its work once per instance.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.valvazo.android.App
import com.valvazo.android.R
import com.valvazo.android.helpers.PreferencesHelper
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import com.valvazo.android.model.entities.WorkOrderTask
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager
import androidx.fragment.app.DialogFragment
import org.parceler.Parcels

class UnknownDataValueOptionsDialog : BaseDialogFragment(), View.OnClickListener {

    private var contextWrapper: InjectingContextWrapper? = null
    private var getContextFixDisabled = false
    private var injected = false
    private var parentCallbacks: ActivityCallbacks? = null
    private var workOrderTask: WorkOrderTask?= null
    /**
     * The adapter is given this dialog, and onClick handles taps on the grid items.
     */
    private val optionsAdapter = ViewTypeAdapter(this)
    var activityManager: ActivityManager? = null
    private lateinit var optionsGrid:GridView
    private lateinit var progressIndicator: CircularProgressIndicator
    private lateinit var viewModel: UnknownDataValueViewModel

    /**
     * Both onAttach overloads call this method, so the injected flag keeps the lookup to one run.
     */
    fun injectDependencies() {
        if (!injected) {
            injected = true
            activityManager =
                (ComponentBuilder(this).generatedComponent() as FragmentComponentImpl).appComponent.activityManager()
        }
    }

    fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = InjectingContextWrapper(super.getContext(), this)
            getContextFixDisabled = ContextChecks.isGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Returns null only when the base context is null and the fix is not disabled. Otherwise it
     * returns the shared wrapper.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !getContextFixDisabled) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = this.contextWrapper
        // The condition holds only when no wrapper exists yet or the wrapper's activity is this
        // activity.
        ViewModelScopes.checkState(
            contextWrapper == null || ContextChecks.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        injectDependencies()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        injectDependencies()
        // A null activity leaves the callbacks null. A non-null activity that does not implement
        // ActivityCallbacks throws ClassCastException.
        parentCallbacks = activity as ActivityCallbacks?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key leave workOrderTask null, and onClick's !! then
        // throws for every option.
        arguments?.apply {
            if (containsKey("args_work_order_task")) {
                this@UnknownDataValueOptionsDialog.workOrderTask =
                    Parcels.unwrap(getParcelable<Parcelable>("args_work_order_task"))
            }
        }
        viewModel = ViewModelProvider(this, ViewModelSwitchingProvider.factory((ComponentBuilder(this).generatedComponent() as FragmentComponentImpl).appComponent))[UnknownDataValueViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(R.layout.dialog_fragment_unknown_datavalue_options, container, false)
         // The !! throws if the layout lacks this view, and the same holds for the progress
         // indicator.
         optionsGrid = view.findViewById<GridView>(R.id.optionsGridview)!!
        optionsGrid.adapter = optionsAdapter
        progressIndicator = view.findViewById<CircularProgressIndicator>(R.id.progressIndicator)!!
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeUI()
    }

    private fun observeUI() {
        // A no-op observer keeps this source observed for as long as the view lives.
        viewModel.scanTypeSource.observe(viewLifecycleOwner) { }
        // Reset the key ring result before observing it
        (viewModel.keyManagementRepository as KeyManagementRepositoryImpl).keyRingFetchTrigger.value = null
        viewModel.keyRingSource.observe(viewLifecycleOwner) { keyRingDetailsResult ->
            if (null == keyRingDetailsResult) return@observe
            if (keyRingDetailsResult is SuccessResult<*>)
                // On failure only the error cause is read; nothing is done with the error.
                findKeyRingOrContainers(keyRingDetailsResult.data as KeyRing?)
            else (keyRingDetailsResult as? ErrorResult)?.cause
        }
        // Reset the key container result before observing it
        (viewModel.keyManagementRepository as KeyManagementRepositoryImpl).keyContainerFetchTrigger.value = null
        // A successful container result passes its data straight to navigateToKeyDisplay, with no
        // cast.
        viewModel.keyContainerSource.observe(viewLifecycleOwner) { keyContainerOfClientResult ->
            if (null == keyContainerOfClientResult) return@observe
            if (keyContainerOfClientResult is SuccessResult<*>)
                navigateToKeyDisplay(candidateKeyRing = keyContainerOfClientResult.data)
            else (keyContainerOfClientResult as? ErrorResult)?.cause
        }

        viewModel.cardData.observe(viewLifecycleOwner) {
            // Copies the card data with value2 taking the place of value1 when it is set. For
            // example, value1 "A" and value2 "B" give value1 "B", while a null value2 leaves "A".
            navigateToKeyDisplay(it.copy(value1 = it.value2 ?: it.value1))
        }
    }


    /**
     * Only DeviceItemView taps act. The types match those set in onResume: 0 finds a patrol, 1
     * adds to a patrol, 2 looks up a key ring, 3 looks up a key container. Any other type does
     * nothing.
     */
    override fun onClick(view: View?) {
        if (view is DeviceItemView) {
            when (view.buttonDefinition.type) {
                0 -> {
                    // Sends the task's data value with the current time from Clock.now().
                    viewModel.scanBarcode.sendDataValue(workOrderTask!!.dataValue, null, Clock.now())
                }

                1 -> {
                    this.workOrderTask?.apply {
                        // Clears the task's name before handing the task to the edit dialog.
                        name = null
                    }
                    navigateToTagFragment(item = workOrderTask!!)
                }

                3 -> {
                    // The !! throws when the task or its data value is null, and the key ring
                    // branch behaves the same way.
                    viewModel.findKeyContainerOfClient(barcode = this.workOrderTask?.dataValue!!)
                }

                2 -> {
                    viewModel.findKeyRingOfClient(barcode = this.workOrderTask?.dataValue!!)
                }
            }
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        var inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(InjectingContextWrapper(inflater, this))
    }


    override fun onResume() {
        super.onResume()
        // Recomputed on every resume: 3 columns in landscape, 2 otherwise.
        optionsGrid.numColumns =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                3
            } else {
                2
            }
        val items: MutableList<DeviceItem> = mutableListOf()
        // The find option needs an active work shift and the AllowDiscoverPatrolByReading setting.
        // Comparing with true treats a null setting as off.
        if (AppSettings.getInstance().activeWorkshiftId != null) {
            val discoveryAllowed = AppSettings.getInstance().getBoolean("AllowDiscoverPatrolByReading")
            if (true == discoveryAllowed) {
                DeviceItem().apply {
                    type = 0
                    iconName = "search"
                    enabled = true
                    label = getString(R.string.dialog_unknown_datavalue_options_dialog_find_patrol)
                }.also { item ->
                    items.add(item)
                }
            }
        }

        // Adding to a patrol needs only an active work shift.
        if (AppSettings.getInstance().activeWorkshiftId != null) {
            DeviceItem().apply {
                type = 1
                iconName = "add"
                enabled = true
                label = getString(R.string.dialog_unknown_datavalue_options_dialog_add_to_patrol)
            }.also { item ->
                items.add(item)
            }
        }

        val guardKeyManagementKey = AppSettings.getInstance().isKeyManagementEnabled
        // For example, with a shift active, discovery off and key management on, the list holds
        // types 1, 2 and 3 in that order.
        if (guardKeyManagementKey) {
            DeviceItem().apply {
                type = 2
                iconName = "key_ring"
                enabled = true
                label = getString(R.string.km_key_rings)
            }.also { item ->
                items.add(item)
            }
            DeviceItem().apply {
                type = 3
                iconName = "keybag"
                enabled = true
                label = getString(R.string.km_keycontainer_title)
            }.also { item ->
                items.add(item)
            }
        }

        // The whole list is replaced and the grid is redrawn from it.
        optionsAdapter.data = items; optionsAdapter.notifyDataSetChanged()

    }

    /**
     * Passes the wrapped task under args_workorder_task with args_resolve set to true. The edit
     * dialog is shown in the activity's theme style, and then this dialog closes.
     */
    private fun navigateToTagFragment(item: WorkOrderTask) {
        val ac = activity
        Bundle().also { bundle ->
            bundle.putParcelable("args_workorder_task", Parcels.wrap(item))
            bundle.putBoolean("args_resolve", true)
            WorkOrderTaskEditDialog().also { frag->
                frag.arguments = bundle
                frag.setStyle(DialogFragment.STYLE_NORMAL, PreferencesHelper.getThemeStyle(ac))
                frag.show(requireActivity().supportFragmentManager, WorkOrderTaskEditDialog::class.java.simpleName)
                dismiss()
            }
        }
    }

    /**
     * A null key ring does nothing, so the dialog stays open.
     */
    private fun findKeyRingOrContainers(candidateKeyRing: KeyRing?) {
        if (null == candidateKeyRing) return
        navigateToKeyDisplay(candidateKeyRing = candidateKeyRing)
    }

    /**
     * Saves the key location list through the view model and then closes this dialog.
     */
    private fun navigateToKeyDisplay(candidateKeyRing: Any?) {
        viewModel.saveKeyLocationList()
        dismiss()
    }

}
