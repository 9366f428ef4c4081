/*
 * Lists the tasks of one work spec and lets the user add, edit and remove them through dialogs,
 * and each scanned code becomes a new BARCODE task. The work order, client location and work spec
 * ids come from the arguments and are kept across recreation in the saved state. onResume
 * registers with the WorkDataManager and starts a DataLoadTask for the work order, and onPause
 * unregisters. A task change reloads the work order the same way. Only tasks with status "Created"
 * can be edited or removed, and when the view is destroyed those tasks are sent with the work spec
 * id in a "create_workspec_tasks" request.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import com.valvazo.android.R
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.model.entities.WorkOrderTask
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager
import com.valvazo.android.services.support.BaseManager
import java.util.UUID
import org.parceler.Parcels
import com.valvazo.android.services.gta.components.ThemeComponent.ThemeManager

/**
 * Must be attached to an Activity that implements ActivityCallbacks. Of the WorkDataManager
 * callbacks, it acts only on task changes.
 */
class EditWorkSpecTaskListFragment : GtaFragment(), WorkDataManager.IWorkData, WorkOrderTaskHost {
    /**
     * Created in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ViewTypeAdapter
    var clientLocationId: String? = null
    /**
     * Created in onAttach. onResume and onPause dereference it with !!, so they depend on onAttach
     * having run first.
     */
    @JvmField var dataManager: WorkDataManager? = null
    /**
     * Set to true whenever an edit dialog is shown, and while it is true onScan adds no task.
     */
    @JvmField var pendingEdit: Boolean = false
    /**
     * addTask reads this list to find the next index, and onDestroyView sends its "Created"
     * entries.
     */
    @JvmField var tasks: List<WorkOrderTask> = emptyList()
    lateinit var viewModel: EditWorkSpecTaskListViewModel
    var workOrderId: String? = null
    var workspecId: String? = null

    companion object {
        const val TASK_REQUEST_CODE = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for register and unregister and for the request sent when the view is destroyed.
        this.dataManager = WorkDataManager(getContext())
        // The cast only checks the host's type. When it fails, the exception is rethrown with a
        // message that names the required interface.
        try {
            context as ActivityCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement " + ActivityCallbacks::class.java.getName())
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        try {
            // A failure here is logged and does not stop creation.
            setHasOptionsMenu(true)
        } catch (e: Exception) {
            Logger.logException(logTag, e)
        }
        val viewModelStore = viewModelStore
        val defaultViewModelProviderFactory = defaultViewModelProviderFactory
        val defaultViewModelCreationExtras = defaultViewModelCreationExtras
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val reference = EditWorkSpecTaskListViewModel::class
        val qualifiedName = reference.qualifiedName
        if (qualifiedName != null) {
            // Uses the same key that the default get(class) builds, so this fragment's
            // ViewModelStore returns the same instance across configuration changes.
            this.viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, reference) as EditWorkSpecTaskListViewModel
            val arguments = getArguments()
            if (arguments != null) {
                this.workOrderId = arguments.getString("workOrderId")
                this.clientLocationId = arguments.getString("clientLocationId")
                this.workspecId = arguments.getString("workspecId")
            }
            // Saved state is applied after the arguments, so values stored in onSaveInstanceState
            // win. A key missing from the bundle sets its field to null.
            if (bundle != null) {
                this.workOrderId = bundle.getString("workOrderId")
                this.clientLocationId = bundle.getString("clientLocationId")
                this.workspecId = bundle.getString("workspecId")
            }
            return
        }
        // Reached only when the ViewModel class has no qualified name.
        throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_edit_workspec_task_list, viewGroup, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called with the same listener that onViewCreated assigns to scope.state.
        viewModel.scope.resetIfCurrent(viewModel.listener)
        // For example, statuses Created, Done, Created give a list of the two Created tasks. An
        // empty list is still sent.
        val arrayList = ArrayList<WorkOrderTask>()
        val it = tasks.iterator()
        while (it.hasNext()) {
            val next = it.next()
            if (next.getStatus() == "Created") {
                arrayList.add(next)
            }
        }
        // The request is skipped only when there is no data manager, which is the case before
        // onAttach.
        val workDataManager: BaseManager<*>? = this.dataManager
        if (workDataManager != null) {
            val workspecId2 = workspecId
            val bundle = Bundle()
            bundle.putParcelable("extra_workorder_task", Parcels.wrap(arrayList))
            bundle.putString("extra_workspec_id", workspecId2)
            workDataManager.sendRequest(bundle, "create_workspec_tasks")
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with register in onResume, so callbacks stop arriving while the fragment is
        // paused.
        this.dataManager!!.unregister()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hides logout on this screen. A menu without that item is left unchanged.
        val findItem = menu.findItem(R.id.action_logout)
        if (findItem != null) {
            findItem.setVisible(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registers for callbacks before reloading. When there is no workOrderId, nothing is
        // loaded.
        this.dataManager!!.register(this)
        val str = this.workOrderId
        if (str != null) {
            DataLoadTask(this, 3).execute(DataLoadParams(str))
        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        // onCreate reads these keys back from the bundle.
        bundle.putString("workOrderId", this.workOrderId)
        bundle.putString("clientLocationId", this.clientLocationId)
        bundle.putString("workspecId", this.workspecId)
        super.onSaveInstanceState(bundle)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // LiveData delivers scan events to onScan only while the view lifecycle is at least
        // STARTED.
        viewModel.liveData.observe(getViewLifecycleOwner()) { event -> onScan(event) }
        // Assigned here and passed to resetIfCurrent in onDestroyView, so it follows the view's
        // lifetime.
        viewModel.scope.state = viewModel.listener
        this.adapter = ViewTypeAdapter(this)
        (view.findViewById<View>(android.R.id.list) as ListView).setAdapter(this.adapter)
        (view.findViewById<View>(R.id.addWorkOrderTaskButton) as Button).setOnClickListener(SendClickListener(this, 6))
    }

    override fun showTask(task: WorkOrderTask) {
        // A task that is not "Created" gets an explanatory dialog instead of the editor.
        if (task.getStatus() != "Created") {
            showMessageDialog(R.string.edit_task_not_allowed_message)
            return
        }
        // The third argument is true here for an existing task and false in addTask for a new one.
        val dialog = WorkOrderTaskEditDialog.create(getActivity(), task, true)
        dialog.show(requireActivity().getSupportFragmentManager(), WorkOrderTaskEditDialog::class.java.simpleName)
        // Set after the dialog is shown, so scans stop while it is open. EditTaskDialogListener
        // observes the dialog's lifecycle.
        this.pendingEdit = true
        dialog.lifecycle.addObserver(EditTaskDialogListener(this, 0))
    }

    /**
     * Always returns true, whether or not the confirm dialog was shown. The removal itself runs
     * from the positive button.
     */
    fun removeTask(task: WorkOrderTask): Boolean {
        if (task.getStatus() != "Created") {
            showMessageDialog(R.string.remove_task_not_allowed_message)
        } else {
            val conFirmDialogBuilder = ConfirmDialogBuilder()
            conFirmDialogBuilder.title = getString(R.string.remove_new_task)
            conFirmDialogBuilder.message = getString(R.string.remove_task_dialog_message)
            conFirmDialogBuilder.setNegativeButton(null, getString(R.string.common_no))
            conFirmDialogBuilder.setPositiveButton(DispatchRunnable2(16, this, task), getString(R.string.GTDOMAIN_YES))
            conFirmDialogBuilder.build().show(requireActivity().getSupportFragmentManager(), ConfirmDialogBuilder::class.java.getSimpleName())
        }
        return true
    }

    fun addTask(str: String, str2: String?) {
        // The new index is one past the highest current index, or 1 when there are no tasks. For
        // example, indexes 2, 5, 3 give 6.
        var i = 1
        if (!this.tasks.isEmpty()) {
            val it = this.tasks.iterator()
            if (it.hasNext()) {
                i = it.next().getIndex()
                while (it.hasNext()) {
                    val index = it.next().getIndex()
                    if (i.compareTo(index) < 0) {
                        i = index
                    }
                }
                i += 1
            } else {
                CollectionUtil.throwNoSuchElement()
                return
            }
        }
        val task = WorkOrderTask()
        val uuid = UUID.randomUUID()
        task.setId(uuid.toString())
        task.setWorkOrderId(this.workOrderId)
        task.setClientLocationId(this.clientLocationId)
        task.setClientLocationName(ClientLocationComponent.getLocationName(this.clientLocationId))
        task.setClientLocationNameExtended(ClientLocationComponent.getLocationPathText(requireContext(), this.clientLocationId, this.clientLocationId))
        // A null data value leaves the field as the new WorkOrderTask has it.
        if (str2 != null) {
            task.setDataValue(str2)
        }
        // The name is the type followed by the index, for example BARCODE6.
        task.setName("" + str +  i)
        task.setStatus("Created")
        task.setTaskType(str)
        task.setIndex(i)
        val dialog = WorkOrderTaskEditDialog.create(getActivity(), task, false)
        dialog.show(requireActivity().getSupportFragmentManager(), WorkOrderTaskEditDialog::class.java.simpleName)
        this.pendingEdit = true
        dialog.lifecycle.addObserver(EditTaskDialogListener(this, 3))
    }

    /**
     * Shows only an OK button, and that button has a null action.
     */
    fun showMessageDialog(i: Int) {
        val conFirmDialogBuilder = ConfirmDialogBuilder()
        conFirmDialogBuilder.message = getString(i)
        conFirmDialogBuilder.setOkButton(getString(R.string.GTAPP_OK), null)
        conFirmDialogBuilder.build().show(requireActivity().getSupportFragmentManager(), ConfirmDialogBuilder::class.java.getSimpleName())
    }

    /**
     * These WorkDataManager callbacks need no action here. Only onWorkOrderTaskChanged reacts.
     */
    override fun onWorkSpecChanged(str: String) {
    }

    override fun onWorkShiftChanged(str: String) {
    }

    override fun onWorkOrderChanged(str: String) {
    }

    /**
     * Any task change reloads the whole work order, whatever id str carries.
     */
    override fun onWorkOrderTaskChanged(str: String) {
        val workOrderId2 = this.workOrderId
        if (workOrderId2 != null) {
            DataLoadTask(this, 3).execute(DataLoadParams(workOrderId2))
        }
    }

    override fun onWorkOrdersLoaded(str: String, z: Boolean) {
    }

    override fun onWorkOrderCreated(z: Boolean, str: String, workOrder: WorkOrder) {
    }

    override fun showMessage(msg: String) {
    }

    override fun onWorkOrderDelegated(workOrder: WorkOrder) {
    }

    override fun onKeyItemScanned(str: String?, str2: String?, str3: String?, str4: String?, z: Boolean, z2: Boolean) {
    }

    override fun onLocationDeadlineReached(workOrder: WorkOrder) {
    }

    override fun onPatrolDeadlineReached(list: List<WorkOrder>) {
    }

    override fun onConcurrentWorkOrderStarted(workOrder: WorkOrder, workOrderTask: WorkOrderTask) {
    }

    override fun onCloseToOnLocation(workOrder: WorkOrder, d: Double) {
    }

    override fun onDataValueScanned(list: List<WorkOrderTask>) {
    }

    /** Scans pause while a task dialog is open. */
    val scanningPaused: Boolean get() = pendingEdit

    /** A scanned code becomes a new BARCODE task, unless scans are paused. */
    fun onScan(event: KeyContainerEvent) {
        // Content that arrives as null is ignored.
        val scanEvent = event.getContentIfNotHandled() as ActionEvent?
        if (scanEvent != null && !scanningPaused) {
            // Sends "generic_confirm" to the theme manager before the new task dialog opens.
            ThemeManager(requireContext()).processEvent("generic_confirm")
            addTask("BARCODE", scanEvent.value)
        }
    }

    /** Clicks open a task for editing, so every task is selectable. */
    override fun isTaskSelectable(task: WorkOrderTask): Boolean = true
}
