/*
 * Rolls back an event report to the snapshot that SetEventReportRollbackAction stored in the
 * component's reports list, then reports completion. The snapshot is found by id while the list is
 * locked. It is either saved back into WorkOrderCache or deleted from it, a rollback response is
 * sent, and the snapshot is dropped. If no snapshot exists for the id, nothing is changed and no
 * response is sent.
 */
package com.valvazo.android.services.gta.components.EventReportComponent;

import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.BaseManager;

import unnamed.WorkOrderCache;

public final class EventReportRollbackAction extends ComponentAction {

    public final EventReportComponent component;

    public EventReportRollbackAction(EventReportComponent component) {
        super(component.handler, "ev_event_report_rollback");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {

        String eventReportId = intent.getStringExtra("extra_event_report_id");
        if (eventReportId == null) {
            return;
        }

        synchronized (component.reports) {
            EventReport removed = null;
            for (EventReport report : component.reports) {
                // For a report that CreateEventReportAction just made, the created and modified
                // dates are the same Date, so the report is deleted. A null created date always
                // takes the save path.
                if (report.getId().equals(eventReportId)) {
                    // A report that was never modified is deleted, otherwise its stored state is restored
                    if (report.getCreatedDate() == null || !report.getCreatedDate().equals(report.getModifiedDate())) {
                        WorkOrderCache.getInstance();
                        WorkOrderCache.saveEventReport(report, false);
                    } else {
                        WorkOrderCache.getInstance();
                        WorkOrderCache.deleteEventReport(eventReportId);
                    }

                    BaseManager manager = component.reportManager;
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_event_report_id", eventReportId);
                    manager.sendResponse(bundle, "ev_event_report_rollback");
                    removed = report;
                }
            }

            // The snapshot is removed after the loop, because removing an element from an
            // ArrayList while a for-each loop walks it throws ConcurrentModificationException. If
            // several entries matched, only the last one is removed.
            if (removed != null) {
                component.reports.remove(removed);
            }
        }
    }
}
