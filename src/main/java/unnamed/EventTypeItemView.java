/*
 * A plain TextView row that keeps the EventType it shows, so a click handler can read eventType
 * back.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.valvazo.android.model.entities.EventType;

/**
 * One row of the event type list: shows the type's name and keeps the type a click picks.
 */
public final class EventTypeItemView extends TextView {
    public EventType eventType;

    public EventTypeItemView(Context context) {
        super(context);
        // 16 dp converted to pixels (for example 32 px at density 2.0); the left side gets twice
        // that.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding * 2, padding, padding, padding);
    }

    public final void setEventType(EventType eventType) {
        this.eventType = eventType;
        setText(eventType.getName());
    }
}
