/*
 * Puts the work order parceled in "extra_work_order" into the supervisor's current delegation
 * state through updateWorkOrder, then sends the updated state out.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.content.Intent;

import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.ComponentAction;

import org.parceler.Parcels;

public final class SetWorkOrderAction
    extends ComponentAction {

  public final SupervisorComponent supervisor;

  public SetWorkOrderAction(final SupervisorComponent supervisor) {
    super(supervisor.handler, "supervisor_delegation_state_set_work_order");
    this.supervisor = supervisor;
  }

  @Override
  public final void handleIntent(final Intent intent) {
    final SupervisorManager manager;
    final DelegationState delegationState;
    final WorkOrder workOrder;

    workOrder = (WorkOrder) Parcels.unwrap(intent.getParcelableExtra("extra_work_order"));
    manager = supervisor.manager;
    delegationState = supervisor.delegationState;
    delegationState.updateWorkOrder(workOrder);

    manager.sendDelegationState(delegationState);
  }
}
