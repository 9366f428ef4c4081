/*
 * Sends the supervisor's pending delegation states out again through the supervisor whenever
 * "supervisor_pending_delegation_states" is received.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class PendingDelegationStatesAction
    extends ComponentAction {

  public final SupervisorComponent supervisor;

  public PendingDelegationStatesAction(final SupervisorComponent supervisor) {
    super(supervisor.handler, "supervisor_pending_delegation_states");
    this.supervisor = supervisor;
  }

  @Override
  public final void handleIntent(final Intent intent) {
    supervisor.sendPendingDelegationStates();
  }
}
