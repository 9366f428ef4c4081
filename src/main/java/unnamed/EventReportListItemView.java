/*
 * setEventReport stores the report, registers it as the row's object, and looks up the event type
 * through the shared data repository to fill the primary text, with a fixed string when no type is
 * found.
 */
package unnamed;

import android.content.Context;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import com.valvazo.android.model.entities.Event;
import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.model.entities.EventType;

import java.sql.SQLException;

/**
 * One event report of a work order: its event's type and when it was written.
 */
public final class EventReportListItemView extends GenericSimpleListItemView {
    public EventReport eventReport;

    public EventReportListItemView(Context context) {
        super(context);
    }

    public final void setEventReport(EventReport report) {
        eventReport = report;
        setObject(report);
        Event event = report.getFirstEvent();
        // Stays null when the report has no first event or the lookup fails, and null selects the
        // "no event selected" text below.
        EventType type = null;
        if (event != null) {
            try {
                type = (EventType) BaseDataRepository.getInstance().eventTypeDao.queryForId(event.getEventTypeId());
            } catch (SQLException e) {
                // A database error is logged and swallowed, so the row is still drawn, with the
                // fallback text.
                Logger.logException("EventReportListItemView", e);
            }
        }
        setPrimaryText(type != null ? type.getName() : getContext().getString(R.string.event_report_no_event_selected));
        setSecondaryText(Clock.format(report.getCreatedDate()));
    }
}
