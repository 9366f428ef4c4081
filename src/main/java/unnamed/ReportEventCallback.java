/*
 * Listens for event report creation and opens the created report in MainActivity when the creation
 * index matches this callback's index. Callbacks for materials, rollback and action types do
 * nothing.
 */
package unnamed;

import com.valvazo.android.MainActivity;
import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.services.gta.components.EventReportComponent.EventReportManager;

import java.util.List;
import java.util.Map;

public final class ReportEventCallback implements EventReportManager.IEventReport {
    public final int index;
    public final EventReportManager manager;
    public final WorkOrderTaskDetailsFragment host;

    public ReportEventCallback(final WorkOrderTaskDetailsFragment host, final int index, final EventReportManager manager) {
        this.index = index;
        this.manager = manager;
        this.host = host;
    }

    @Override
    public final void onMaterialsLoaded(final List list) {
    }

    @Override
    public final void onRollback() {
    }

    @Override
    public final void onEventActionTypesLoaded(final String src, final List src2, final Map map) {
    }

    @Override
    public final void onEventReportCreated(final int n, final EventReport eventReport) {
        // Reports with other indexes are ignored. Clearing the manager's listener after opening
        // stops later creations from reaching this callback. host.listener must be a MainActivity
        // or the cast throws.
        if (this.index == n) {
            ((MainActivity) this.host.listener).openEventReport(eventReport.getId());
            this.manager.clearListener();
        }
    }
}
