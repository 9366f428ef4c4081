/*
 * Fetches the supervisor's regions with a REST task. On success it stores them on the supervisor
 * and requests a region state update. On failure it clears them.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest.GetRegionsRestTask;
import com.valvazo.android.services.support.task.Task;

public final class GetRegionsAction
    extends ComponentAction {

  public final SupervisorComponent supervisor;

  public GetRegionsAction(final SupervisorComponent supervisor) {
    super(supervisor.handler, "supervisor_get_rest_regions");
    this.supervisor = supervisor;
  }

  @Override
  public final void handleIntent(final Intent intent) {
    final GetRegionsRestTask task;

    task = new GetRegionsRestTask(supervisor.context, supervisor);
    dispatch(task);
  }

  @Override
  public final void onTaskResult(final boolean result, final int code, final Task task) {
    GetRegionsRestTask getRegionsRestTask_;
    switch (code) {
      // 521341 is the result code handled here. Any other code is ignored.
      case 521341:
        if (result) {
          getRegionsRestTask_ = (GetRegionsRestTask) task;
          supervisor.regions = getRegionsRestTask_.regions;
          // The region widgets learn the fetched regions from the region state.
          supervisor.manager.sendRequest(null, "supervisor_region_state");
        } else {
          // With regions null, RegionStateAction reports no selected region and null children and
          // parents.
          supervisor.regions = null;
        }
        break;
      default:
    }
  }
}
