/*
 * Selects a supervisor region. The id is kept on the supervisor and persisted in shared
 * preferences under "SUPERVISOR_REGION_ID". A missing extra stores null, which SharedPreferences
 * treats as removing the key. Work resources already selected in the delegation state are cleared.
 * The updated state is sent, then a region state update is requested so the region view follows
 * the new id.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class SetRegionAction
    extends ComponentAction {

  public final SupervisorComponent supervisor;

  public SetRegionAction(final SupervisorComponent supervisor) {
    super(supervisor.handler, "supervisor_set_region");
    this.supervisor = supervisor;
  }

  @Override
  public final void handleIntent(final Intent intent) {
    final String regionId;
    final SupervisorManager supervisorManager;

    regionId = intent.getStringExtra("extra_region_id");
    supervisor.regionId = regionId;
    supervisor.preferences.sharedPreferences.edit().putString("SUPERVISOR_REGION_ID", regionId).apply();

    supervisor.delegationState.clearWorkResources();

    supervisorManager = supervisor.manager;
    supervisorManager.sendDelegationState(supervisor.delegationState);
    supervisorManager.sendRequest(null, "supervisor_region_state");
  }
}
