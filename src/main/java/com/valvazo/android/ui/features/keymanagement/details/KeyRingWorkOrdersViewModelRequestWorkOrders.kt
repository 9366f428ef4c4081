/*
 * Passes the work order ids to workOrderRepository.requestWorkOrders unchanged.
 */
package com.valvazo.android.ui.features.keymanagement.details

import unnamed.KeyRingWorkOrdersViewModel

suspend fun KeyRingWorkOrdersViewModel.requestWorkOrders(workOrderIds: List<String>) {
    workOrderRepository.requestWorkOrders(workOrderIds)
}
