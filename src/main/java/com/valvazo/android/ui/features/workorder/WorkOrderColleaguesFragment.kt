/*
 * Fills a responder ListView's heading and an optional owning-operator line for one work order.
 * The order reaches setWorkOrder from a caller, from onWorkOrderLoaded or from the view model
 * after requestWorkOrder. setWorkOrder copies responders, alarm response and owning operator out
 * of the order, then refreshView sets the heading and operator text and notifies responderAdapter.
 * Only the order's id survives recreation, and it is used to load the order again. With key
 * management enabled, successful key ring list results from the repository flow go to
 * WorkOrderObserver2, and key rings are requested for the order.
 */
package com.valvazo.android.ui.features.workorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData

import com.valvazo.android.R
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView
import com.valvazo.android.model.entities.AlarmResponse
import com.valvazo.android.model.entities.WorkOrder

import unnamed.BaseListFragment
import unnamed.ResponderItemView
import unnamed.AppSettings
import unnamed.SimpleListItemListener
import unnamed.StringUtils
import unnamed.SuccessResult
import unnamed.ViewTypeAdapter
import unnamed.WorkOrderObserver2

/**
 * Fragment for colleague list
 */
class WorkOrderColleaguesFragment : BaseListFragment(), SimpleListItemListener {

    companion object {
        private const val ARG_WORKORDER_ID = "args_workorder_id"
    }

    private lateinit var viewModel: WorkOrderColleaguesViewModel

    private var workOrderId: String? = null
    private var workOrder: WorkOrder? = null

    private var alarmResponse: AlarmResponse? = null
    /**
     * Refilled by each setWorkOrder call; null whenever no order is held.
     */
    @JvmField var responders: List<*>? = null
    @JvmField var keyRings: List<*>? = null
    private var owningOperator: String? = null

    private lateinit var responderListHeading: TextView
    private lateinit var responderListOperator: TextView
    /**
     * Created with this fragment as its listener and attached to the ListView in onViewCreated;
     * refreshView only notifies it.
     */
    @JvmField val responderAdapter = ViewTypeAdapter(this)

    override fun onItemClicked(viewItem: GenericSimpleListItemView) {}

    override fun onItemLongClicked(viewItem: GenericSimpleListItemView) {}

    override fun onItemDeleted(viewItem: GenericSimpleListItemView) {}

    override fun onItemMoved(viewItem: GenericSimpleListItemView) {}

    override fun onResponderSelected(viewItem: GenericSimpleListItemView) {
        (viewItem as ResponderItemView).responder
    }

    /**
     * The fields are updated even while detached; refreshView runs only when added, and onResume
     * always calls it, so the view catches up then.
     */
    fun setWorkOrder(workOrder: WorkOrder?) {
        this.workOrder = workOrder

        if (workOrder != null) {
            this.responders = workOrder.getResponders()
            this.alarmResponse = workOrder.getAlarmResponse()
            this.owningOperator = workOrder.getOwningOperator()
        } else {
            this.responders = null
            this.alarmResponse = null
            this.owningOperator = null
        }

        if (isAdded) {
            refreshView()
        }
    }

    /** The loaded work order, handed in by the work order observer. */
    fun onWorkOrderLoaded(workOrder: WorkOrder?) = setWorkOrder(workOrder)

    private fun refreshView() {
        // Set alarm responders.
        if (alarmResponse == null) {
            // Without an alarm response, clear the heading and hide the owning operator.
            responderListHeading.text = null
            responderListOperator.visibility = View.GONE
        } else {
            // Show the heading only when there are responders.
            if (!responders.isNullOrEmpty()) {
                responderListHeading.setText(R.string.workorderdetails_responder_list_heading)
            }

            // Set Owning operator.
            val enableOwningOperator = AppSettings.getInstance().getBoolean("ShowOwningOperator") ?: false
            if (!enableOwningOperator) {
                responderListOperator.visibility = View.GONE
            } else {
                responderListOperator.visibility = View.VISIBLE
                // The placeholder is written back into owningOperator and stays until the next
                // setWorkOrder. For example, a blank operator gives the operator label, a space
                // and the no-operator text.
                if (StringUtils.isBlank(owningOperator)) {
                    owningOperator =
                        getString(R.string.workorderdetails_responder_list_no_operator)
                }

                // For example, owningOperator "North" gives the GTDOMAIN_OPERATOR text followed by
                // " North".
                val operator: String = getString(R.string.GTDOMAIN_OPERATOR) + " " + owningOperator
                responderListOperator.text = operator
            }
        }

        // Refresh the responder list.
        responderAdapter.notifyDataSetChanged()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the id is restored; the order itself is requested again in onCreateView.
        if (savedInstanceState != null) {
            workOrderId = savedInstanceState.getString(ARG_WORKORDER_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this)[WorkOrderColleaguesViewModel::class.java]
        viewModel.workOrder.observe(viewLifecycleOwner) {
            setWorkOrder(it)
        }

        // Requests the order only when none is held, for example after recreation with a saved id.
        workOrderId?.let {
            if (workOrder == null) {
                viewModel.requestWorkOrder(it)
            }
        }

        return inflater.inflate(R.layout.fragment_workorder_colleagues, container, false)
    }

    override fun onResume() {
        super.onResume()

        refreshView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved while no order is held.
        val workOrder = workOrder
        if (workOrder != null) {
            outState.putString(ARG_WORKORDER_ID, workOrder.getId())
        }

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        responderListHeading = view.findViewById<TextView>(R.id.responderListHeading)!!
        responderListOperator = view.findViewById<TextView>(R.id.responderListOperator)!!
        view.findViewById<ListView>(R.id.responderList)!!.adapter = responderAdapter

        // The flow is read through the concrete KeyManagementRepositoryImpl, so the view model's
        // repository has to be that type.
        if (AppSettings.getInstance().isKeyManagementEnabled()) {
            // Key ring lists loaded for the order are matched to the responders holding or
            // fetching them.
            (viewModel.keyManagementRepository as KeyManagementRepositoryImpl).keyManagementDataSource.keyRingsOverviewFlow
                .asLiveData().observe(viewLifecycleOwner) { result ->
                    ((result as? SuccessResult<*>)?.data as? List<*>)?.let { WorkOrderObserver2(this, 0).onChanged(it) }
                }
            // Uses the held work order's id, or the restored id while the work order is still
            // loading.
            (workOrder?.getId() ?: workOrderId)?.let { viewModel.requestKeyRingsForWorkOrder(it) }
        }
    }

}
