/*
 * Takes a rollback snapshot of an event report. The current report is looked up in WorkOrderCache
 * by the id in the intent and stored in the component's shared reports list, under that list's
 * lock. EventReportRollbackAction later reads this snapshot. The action sends no response.
 */
package com.valvazo.android.services.gta.components.EventReportComponent;

import android.content.Intent;

import com.valvazo.android.App;
import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.services.gta.components.ComponentAction;

import unnamed.WorkOrderCache;

public final class SetEventReportRollbackAction extends ComponentAction {

    public final EventReportComponent component;

    public SetEventReportRollbackAction(EventReportComponent component) {
        super(component.handler, "ev_set_event_report_rollback");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {

        String id = intent.getStringExtra("extra_event_report_id");

        WorkOrderCache.getInstance();
        EventReport report = WorkOrderCache.getEventReport(id);
        // An id that is not in the cache leaves the list untouched, and a later rollback for that
        // id then finds nothing to restore.
        if (report == null) {
            return;
        }

        synchronized (component.reports) {
            int index = 0;
            int replaceIndex = -1;

            for (EventReport r : component.reports) {
                if (r.getId().equals(report.getId())) {
                    // This records the index of the last entry with the same id. An existing
                    // snapshot is replaced rather than duplicated, so the list keeps one entry per
                    // id.
                    replaceIndex = index;
                }
                index++;
            }

            if (replaceIndex != -1) {
                App app1 = App.instance;
                component.reports.set(replaceIndex, report);
            } else {
                component.reports.add(report);
            }
        }
    }
}
