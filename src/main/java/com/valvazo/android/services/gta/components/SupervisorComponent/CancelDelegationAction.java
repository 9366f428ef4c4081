/*
 * Cancels a pending one-to-one delegation. It takes the work order id and a reason from the
 * intent, with the reason defaulting to 0 when absent. It drops the pending delegation from the
 * supervisor, then stores a cancel request, stamped with the current time, as change data for the
 * ChangesManager to handle.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.content.Intent;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.ComponentAction;

import unnamed.Clock;

public final class CancelDelegationAction
    extends ComponentAction {

  public final SupervisorComponent supervisor;

  public CancelDelegationAction(final SupervisorComponent supervisor) {
    super(supervisor.handler, "supervisor_cancel_delegation");
    this.supervisor = supervisor;
  }

  @Override
  public final void handleIntent(final Intent intent) {
    final Dto.CancelDelegateOneToOneRequest cancelDelegateOneToOneRequest;
    final ChangesManager changeManager;
    final String workOrderId;
    final int reason;

    workOrderId = intent.getStringExtra("extra_work_order_id");
    reason = intent.getIntExtra("extra_reason", 0);

    cancelDelegateOneToOneRequest = new Dto.CancelDelegateOneToOneRequest();
    cancelDelegateOneToOneRequest.setWorkOrderId(workOrderId);
    cancelDelegateOneToOneRequest.setCancelTime(Clock.now());
    cancelDelegateOneToOneRequest.setReason(reason);

    // The local pending entry is removed before the request is stored, so listeners stop treating
    // the order as pending even if storing fails.
    supervisor.removePendingDelegation(workOrderId);

    changeManager = new ChangesManager(supervisor.context);
    changeManager.storeChangeData(cancelDelegateOneToOneRequest, "cancel_delegate_one_to_one_request", true);
  }
}
