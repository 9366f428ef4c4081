/*
 * Creates a new, unfinished event report for a work order and returns it to the requester. The
 * caller's token, work order id and client location id come in through intent extras. A fresh
 * report with a random UUID is saved to WorkOrderCache. The report is then wrapped with Parceler
 * and sent back under the same "ev_create_event_report" name that EventReportManager.onResponse
 * turns into onEventReportCreated.
 */
package com.valvazo.android.services.gta.components.EventReportComponent;

import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.BaseManager;

import java.util.UUID;

import unnamed.Clock;
import org.parceler.Parcels;
import unnamed.WorkOrderCache;

public final class CreateEventReportAction extends ComponentAction {

    public final EventReportComponent component;

    public CreateEventReportAction(EventReportComponent component) {
        super(component.handler, "ev_create_event_report");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {

        // The token defaults to 0 when absent. It is only echoed back so that the requester can
        // match this response to its call.
        int token = intent.getIntExtra("extra_token", 0);
        String workOrderId = intent.getStringExtra("extra_workorder_id");
        String clientLocationId = intent.getStringExtra("extra_client_location_id");

        EventReport report = new EventReport();
        report.setId(UUID.randomUUID().toString());
        report.setWorkOrderId(workOrderId);
        report.setCreatedDate(Clock.now());
        // The modified date is set to the very same Date as the created date.
        // EventReportRollbackAction treats equal dates as a report that was never edited, and it
        // deletes such a report on rollback instead of restoring it.
        report.setModifiedDate(report.getCreatedDate());
        report.setClientLocationId(clientLocationId);
        report.setCreationFinished(false);

        WorkOrderCache.getInstance();
        WorkOrderCache.saveEventReport(report, true);

        BaseManager manager = component.reportManager;
        Bundle bundle = new Bundle();
        bundle.putInt("extra_token", token);
        bundle.putParcelable("extra_event_report", Parcels.wrap(report));
        manager.sendResponse(bundle, "ev_create_event_report");
    }
}
