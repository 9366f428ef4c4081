/*
 * Removes the pending delegation for the intent's work order id from the supervisor once its
 * report has been handled. No change data is stored.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class PendingReportHandledAction
    extends ComponentAction {

  public final SupervisorComponent supervisor;

  public PendingReportHandledAction(final SupervisorComponent supervisor) {
    super(supervisor.handler, "supervisor_pending_delegation_report_handled");
    this.supervisor = supervisor;
  }

  @Override
  public final void handleIntent(final Intent intent) {
    final String workOrderId;

    workOrderId = intent.getStringExtra("extra_work_order_id");

    supervisor.removePendingDelegation(workOrderId);
  }
}
