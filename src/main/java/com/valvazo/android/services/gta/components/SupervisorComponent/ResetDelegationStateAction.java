/*
 * Replaces the supervisor's delegation state with a new, empty one and sends it out. Any reference
 * to the old object, such as an entry in the pending delegations, keeps its data.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class ResetDelegationStateAction
    extends ComponentAction {

  public final SupervisorComponent supervisor;

  public ResetDelegationStateAction(final SupervisorComponent supervisor) {
    super(supervisor.handler, "supervisor_delegation_state_reset");
    this.supervisor = supervisor;
  }

  @Override
  public final void handleIntent(final Intent intent) {
    final DelegationState delegationState;

    delegationState = new DelegationState();

    supervisor.delegationState = delegationState;
    supervisor.manager.sendDelegationState(delegationState);
  }
}
