/*
 * Builds the list of work orders shown on the supervisor's assignment queue and sends it through
 * the supervisor manager. handleIntent reads the active work shift's orders from the database and
 * keeps those whose work flow scheme is supervised or queued. It fills in each kept order's alarm
 * response, responders, task counts and client location, then drops orders with no position.
 * Orders that share an exact position are nudged apart before the list is sent. onTaskResult
 * reacts only to the assignment queue REST task's result code.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest.GetAssignmentQueueRestTask;
import com.valvazo.android.services.support.task.Task;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.AppSettings;
import unnamed.DatabaseProvider;
import unnamed.WorkFlowManager;

public final class AssignmentQueueAction
    extends ComponentAction {

  public final SupervisorComponent supervisor;

  public AssignmentQueueAction(final SupervisorComponent supervisor) {
    super(supervisor.handler, "supervisor_assignment_queue");
    this.supervisor = supervisor;
  }

  @Override
  public final void handleIntent(final Intent intent) {
    OrmLiteDatabaseHelper helper;
    List<WorkOrder> workOrders = new ArrayList<>();
    String workFlowSchemeId;
    ClientLocation location;
    ArrayList<WorkOrder> workOrderSortedList;

    // A failure anywhere in the try block is only logged, so the list sent may hold just the
    // orders added before the failure.
    helper = DatabaseProvider.getHelper();

    // First we read data from database
    try {
      final List<WorkOrder> queried = (List<WorkOrder>) helper.daoProvider.getWorkOrderDao().queryBuilder()
          .where()
          .eq("workShiftId", AppSettings.getInstance().getActiveWorkshiftId())
          .query();
      for (WorkOrder workOrder : queried) {
        workFlowSchemeId = workOrder.getWorkFlowSchemeId();

        // Only work orders whose work flow scheme passes one of the checks are shown
        if (WorkFlowManager.getInstance().isSupervisedScheme(workOrder.getWorkFlowSchemeId())
          || WorkFlowManager.getInstance().isQueuedScheme(workFlowSchemeId)) {

          // These counts are loaded only for orders that pass the scheme check. The location
          // lookup below runs for every queried order.
          workOrder.setAlarmResponse(helper.getAlarmResponse(workOrder.getId()));
          workOrder.setResponders(helper.getResponders(workOrder.getId()));
          workOrder.setTaskCount(helper.countTasks(workOrder.getId()));
          workOrder.setUnresolvedTaskCount(helper.countUnresolvedTasks(workOrder.getId()));
          workOrder.setAlertTaskCount(helper.countCancelledTasks(workOrder.getId()));

          workOrders.add(workOrder);
        }

        // A null location leaves the order without a position, and the filter below then drops it.
        location = ClientLocationComponent.getLocation(workOrder.getClientLocationId());

        if (location != null) {
          workOrder.setClientLocation(location);
          workOrder.setClientLocationPosition(location.getPosition());
        }
      }

    } catch (Exception ex_) {
      Logger.error("OrmLiteDatabaseHelper", ex_);
    }

    // Keep only work orders with a position; work orders sharing the same
    // position are spread slightly apart so that all of them stay visible
    workOrderSortedList = new ArrayList<>();
    for (WorkOrder wo : workOrders) {
      if (wo.getClientLocationPosition() != null) {
        workOrderSortedList.add(wo);

        // Each kept order is also recorded in the supervisor's queuedWorkOrders, keyed by
        // get_id(), while the grouping below compares getId().
        supervisor.queuedWorkOrders.put(wo.get_id(), wo);
      }
    }

    // x2 holds orders already handled, either as the lead of a group or as one that was moved. y2
    // holds the others that share the current lead's exact position. The lead keeps its position
    // and only the others are shifted.
    ArrayList<WorkOrder> x2 = new ArrayList<>();
    ArrayList<WorkOrder> y2 = new ArrayList<>();
    outloop:
    for (WorkOrder wo : workOrderSortedList) {
      y2.clear();
      for (WorkOrder x : x2) {
        if (wo.getId().equals(x.getId())) {
          // An order that was already moved as part of an earlier group is not used again as a
          // lead.
          continue outloop;
        }
      }

      for (WorkOrder wox : workOrderSortedList) {
        if (!wo.getId().equals(wox.getId())) {
          if (wo.getClientLocationPosition().equals(wox.getClientLocationPosition())) {
            x2.add(wox);
            y2.add(wox);
          }
        }
      }
      int i = 0;
      final int size = y2.size();
      // Each moved order's offset is (i - size/2) * 0.0000125 degrees, added to both latitude and
      // longitude. For example, with three others at one spot, divider is 1.5 and the offsets are
      // -0.00001875, -0.00000625 and +0.00000625, so the markers sit on a short diagonal around
      // the lead.
      float divider = size / 2.0F;
      for (WorkOrder workOrder : y2) {
        final double latitude = workOrder.getClientLocationPosition().latitude + ((i - divider) * 0.0000125);
        final double longitude = workOrder.getClientLocationPosition().longitude + ((i - divider) * 0.0000125);
        workOrder.setClientLocationPosition(new LatLng(latitude, longitude));
        i++;
      }
      x2.add(wo);
    }

    supervisor.manager.sendAssignmentQueue(workOrderSortedList);
  }

  @Override
  public final void onTaskResult(final boolean result, final int code, final Task task) {
    // For result code 45213 both branches send a null queue. Any other code is ignored.
    switch (code) {
      case 45213:
        final GetAssignmentQueueRestTask getAssignmentQueueRestTask =
          (GetAssignmentQueueRestTask) task;
        if (result) {

          supervisor.manager.sendAssignmentQueue(null);
        } else {
          supervisor.manager.sendAssignmentQueue(null);
        }
        break;
      default:
    }
  }
}
