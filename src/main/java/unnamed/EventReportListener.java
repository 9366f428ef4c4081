/*
 * Reacts only to event-report creation, and only for the request index given at construction; the
 * rollback, action-type and material callbacks do nothing.
 */
package unnamed;

import com.valvazo.android.MainActivity;
import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.services.gta.components.EventReportComponent.EventReportManager;

import java.util.List;
import java.util.Map;

public final class EventReportListener implements EventReportManager.IEventReport {

    public final MainActivity activity;
    public final EventReportManager helper;
    public final int index;

    public EventReportListener(MainActivity activity, int index, EventReportManager helper) {
        this.index = index;
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public final void onRollback() {
    }

    @Override
    public final void onEventActionTypesLoaded(String s, List list, Map map) {
    }

    @Override
    public final void onMaterialsLoaded(List materialTypes) {
    }

    @Override
    public final void onEventReportCreated(int i, EventReport entity) {
        // Other indices belong to other requests and are ignored. On a match, the listener is
        // detached, a rollback is requested for the new id, and then the activity opens that
        // report.
        if (index == i) {
            helper.clearListener();
            helper.requestEventReportRollback(entity.getId());
            String reportId = entity.getId();
            activity.openEventReport(reportId);
        }
    }
}
