/*
 * Adds or removes a parceled work resource in the supervisor's delegation state and then sends out
 * the updated state. The state is sent even when the extra holds no resource.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.services.gta.components.ComponentAction;

import org.parceler.Parcels;

public final class ToggleWorkResourceAction
    extends ComponentAction {

  public final SupervisorComponent supervisor;

  public ToggleWorkResourceAction(final SupervisorComponent supervisor) {
    super(supervisor.handler, "supervisor_delegation_state_toggle_workresource");
    this.supervisor = supervisor;
  }

  @Override
  public final void handleIntent(final Intent intent) {
    final SupervisorComponent supervisor_ = supervisor;
    final SupervisorManager manager = supervisor_.manager;
    final WorkResource resource;
    final int maxDelegationCount;

    resource = (WorkResource) Parcels.unwrap(intent.getParcelableExtra("extra_work_resource"));

    // Toggle work resource in delegation state
    if (resource != null) {
      // A true result from toggleWorkResource is answered with
      // "supervisor_delegation_count_exceeded", carrying the state's maximum delegation count so
      // the receiver can show the limit.
      if (supervisor_.delegationState.toggleWorkResource(resource)) {
        final Bundle extras;

        maxDelegationCount = supervisor_.delegationState.getDelegationMaxCount();

        extras = new Bundle();
        extras.putInt("extra_delegation_max_count", maxDelegationCount);
        manager.sendResponse(extras, "supervisor_delegation_count_exceeded");
      }
    }

    // Send updated delegation state
    manager.sendDelegationState(supervisor_.delegationState);
  }
}
