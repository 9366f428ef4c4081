/*
 * Sends the supervisor's current delegation state through the supervisor manager whenever
 * "supervisor_delegation_state" is received.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class DelegationStateAction
        extends ComponentAction {

  public final SupervisorComponent supervisor;

  public DelegationStateAction(final SupervisorComponent supervisor) {
    super(supervisor.handler, "supervisor_delegation_state");
    this.supervisor = supervisor;
  }

  @Override
  public final void handleIntent(final Intent intent) {
    final SupervisorManager manager;
    final DelegationState delegationState;

    manager = supervisor.manager;
    delegationState = supervisor.delegationState;

    manager.sendDelegationState(delegationState);
  }
}
