/*
 * Delegates the work order in the supervisor's current delegation state to the single selected
 * work resource. It takes one of two paths. When deny-delegation is enabled, it records a
 * one-to-one delegation request as change data, tracks the delegation as pending and restarts the
 * expiry check. Otherwise it asks the work data manager to delegate the order directly. Either
 * path ends by announcing "supervisor_workorder_delegated_one_to_one". Nothing is sent when there
 * is no work order or when the number of selected resources is not exactly one.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;
import com.valvazo.android.services.support.BaseManager;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import unnamed.StringUtils;
import unnamed.AppSettings;
import unnamed.Clock;
import unnamed.DatabaseProvider;

public final class DelegateAction
    extends ComponentAction {

  public final SupervisorComponent supervisor;

  public DelegateAction(final SupervisorComponent supervisor) {
    super(supervisor.handler, "supervisor_delegate");
    this.supervisor = supervisor;
  }

  @Override
  public final void handleIntent(final Intent intent) {
    final SupervisorComponent sComp = supervisor;
    final SupervisorManager supervisorManager = sComp.manager;
    final Context appCtx = sComp.context;
    final DelegationState delegationState = sComp.delegationState;
    final WorkOrder workOrder;

    workOrder = delegationState.getWorkOrder();

    if (workOrder != null) {
      final List<WorkResource> resources = delegationState.getWorkResources();

      if (AppSettings.getInstance().isEnableDenyDelegation()) {
        if (resources != null && resources.size() == 1) {
          final WorkResource resource = resources.get(0);
          final Dto.DelegateOneToOneRequest request;
          final ChangesManager changeManager;
          final Bundle extras;
          final String workOrderId;
          final String toWorkShiftId;
          final String routeName;

          workOrder.setAlarmResponse(DatabaseProvider.getHelper().getAlarmResponse(workOrder.getId()));
          workOrder.setResponders(DatabaseProvider.getHelper().getResponders(workOrder.getId()));

          workOrderId = workOrder.getId();
          toWorkShiftId = resource.getWorkshiftId();
          // The role is sent only when the order has a responder user. Otherwise it is null, both
          // in the request and in the response extras.
          routeName = workOrder.getResponderUserId() != null ? workOrder.getRole() : null;

          request = new Dto.DelegateOneToOneRequest();
          request.setRole(routeName);
          request.setWorkOrderId(workOrderId);
          request.setDelegateToWorkShiftId(toWorkShiftId);
          request.setDelegateFromWorkShiftId(AppSettings.getInstance().getActiveWorkshiftId());
          request.setDelegationTime(Clock.now());

          // The expiry checker measures the timeout from this time, so it must be set before the
          // state joins the pending list.
          delegationState.setDelegationTime(request.getDelegationTime());

          // The current delegation state object itself is added, not a copy.
          // ResetDelegationStateAction installs a new object instead of clearing this one, so the
          // pending entry keeps its data.
          sComp.pendingDelegationStates.add(delegationState);
          sComp.sendPendingDelegationStates();
          // The restart must follow the add. With an empty pending list, restartExpiryCheck stops
          // the checker instead of scheduling it.
          sComp.pollingTask.restartExpiryCheck();

          changeManager = new ChangesManager(appCtx);
          changeManager.storeChangeData(request, "delegate_one_to_one_request", true);

          extras = new Bundle();
          extras.putString("extra_work_order_id", workOrderId);
          extras.putString("extra_workshift_id", toWorkShiftId);
          extras.putString("extra_role", routeName);
          supervisorManager.sendResponse(extras, "supervisor_workorder_delegated_one_to_one");
        }
      } else {
        if (resources != null && resources.size() == 1) {
          final WorkResource resource = resources.get(0);
          final BaseManager workManager;
          final Bundle extras;
          final Bundle delegatedExtras;
          final String workOrderId;
          final String assignToUserId;
          final String shiftId;
          final String alias;
          final String workAreaName;
          final Date startTime;
          final Date endTime;

          workManager = new WorkDataManager(appCtx);

          workOrderId = workOrder.getId();
          assignToUserId = resource.getUserId();
          shiftId = resource.getWorkshiftId();
          alias = resource.getAlias();
          workAreaName = resource.getWorkArea();
          startTime = resource.getStartTime();
          endTime = resource.getEndTime();

          Objects.toString(startTime);
          Objects.toString(endTime);

          // The work data request uses the key "extra_workorder_id", while the response below uses
          // "extra_work_order_id".
          extras = StringUtils.bundleOf(
                  "extra_workorder_id", workOrderId
                  , "extra_assign_to", assignToUserId
          );
          extras.putString("extra_workshift_id", shiftId);
          extras.putString("extra_work_area_name", workAreaName);
          extras.putString("extra_alias", alias);
          extras.putSerializable("extra_start_date", startTime);
          extras.putSerializable("extra_end_date", endTime);

          workManager.sendRequest(extras, "delegate_workorder");

          delegatedExtras = new Bundle();
          delegatedExtras.putString("extra_work_order_id", workOrder.getId());
          delegatedExtras.putString("extra_workshift_id", resource.getWorkshiftId());
          // On the direct path the announced role is always "CHIEF", whatever the order's own
          // role.
          delegatedExtras.putString("extra_role", "CHIEF");
          supervisorManager.sendResponse(delegatedExtras, "supervisor_workorder_delegated_one_to_one");
        }
      }
    }
  }
}
