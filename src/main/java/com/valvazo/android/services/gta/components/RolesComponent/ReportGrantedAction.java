/*
 * Handles the server's verdict on this user's chief request for one work order. A grant refreshes
 * that work order's event reports from the remote and asks for the CHIEF role to be saved. A
 * denial records REQUESTED_DENIED with no message.
 */
package com.valvazo.android.services.gta.components.RolesComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class ReportGrantedAction extends ComponentAction
{
    public final RolesComponent component;

    public ReportGrantedAction(RolesComponent component) {
        super(component.handler, "report_granted");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {

        // A missing extra reads as false, so it is handled as a denial.
        boolean granted = intent.getBooleanExtra("extra_granted", false);
        String workOrderId = intent.getStringExtra("extra_workorder_id");

        if (granted) {
            component.eventReportRepository.updateEventReportsForWorkOrderFromRemote(workOrderId);
            RolesManager manager = new RolesManager(component.context);
            // The save_role request goes through a new RolesManager rather than the component's
            // own manager.
            manager.sendSaveRole(workOrderId, "CHIEF");
        } else {
            component.setRoleState(RolesState.REQUESTED_DENIED, workOrderId,null);
        }
    }
}
