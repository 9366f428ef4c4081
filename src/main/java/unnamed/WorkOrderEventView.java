/*
 * Relative layout that shows one work-order event as its formatted time, type and text in three
 * text views. It hides itself entirely when given no event.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.valvazo.android.library.ui.generic_text_view.GenericTextView;
import com.valvazo.android.model.entities.WorkOrderEvent;

public final class WorkOrderEventView extends RelativeLayout {
    public WorkOrderEvent workOrderEvent;
    public GenericTextView timeView;
    public GenericTextView typeView;
    public GenericTextView textView;

    /**
     * The three text view fields must already be assigned before a non-null event is passed in,
     * because the constructor shown leaves them unset.
     */
    public void setWorkOrderEvent(WorkOrderEvent workOrderEvent) {
        this.workOrderEvent = workOrderEvent;
        WorkOrderEvent event = this.workOrderEvent;
        if (event != null) {
            this.setVisibility(View.VISIBLE);
            this.timeView.setText(Clock.formatEventTime(this.workOrderEvent.getEventTime()));
            this.typeView.setText(this.workOrderEvent.getTypeString());
            this.textView.setText(this.workOrderEvent.getText());
        } else {
            // GONE rather than INVISIBLE, so an empty event row takes up no layout space.
            this.setVisibility(GONE);
        }

    }

    public WorkOrderEventView(Context context) {
        super(context);
    }
}
