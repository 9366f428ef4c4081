/*
 * Shows a counter row for one action type. A click on the increment or decrement control changes
 * count, and the new count is written to the first event of the listener's event report.
 * updateView then redraws the name, the count and the decrement controls. updateView does nothing
 * until actionType is set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import com.valvazo.android.model.entities.ActionType;
import com.valvazo.android.ui.features.eventreport.EventSelectActionFragment;

public final class ActionCounterView extends RelativeLayout implements View.OnClickListener {

    public TextView nameView;
    public TextView countView;
    public LinearLayout incrementButton;
    public GenericIconView decrementButton;
    public View decrementArea;

    public ActionType actionType;
    public ActionCountListener listener;
    public int count;

    public ActionCounterView(Context context) {
        super(context);
    }

    public final void updateView() {
        if (actionType == null) {
            return;
        }

        nameView.setText(actionType.getName());
        // At zero the count reads "0" at 30% alpha, and both decrement views are made INVISIBLE
        // rather than GONE, so the row keeps its layout.
        if (count > 0) {
            countView.setText(Integer.toString(count));
            countView.setAlpha(1f);
            decrementArea.setVisibility(VISIBLE);
            decrementButton.setVisibility(VISIBLE);
        } else {
            countView.setText("0");
            countView.setAlpha(0.3f);
            decrementArea.setVisibility(INVISIBLE);
            decrementButton.setVisibility(INVISIBLE);
        }

    }

    @Override
    public final void onClick(View view) {
        if (this.incrementButton == view) {
            count++;
        } else if (this.decrementButton == view) {
            // Decrement stops at zero. A click on any other view leaves count unchanged but still
            // stores the count and redraws.
            if (count > 0) {
                count--;
            }
        }

        // The listener is always the event action selection screen.
        EventSelectActionFragment fragment = (EventSelectActionFragment) listener;
        actionType.getName();
        // The count is stored under the action type's id, and only when the report already has a
        // first event.
        if (fragment.getEventReport().getFirstEvent() != null) {
            fragment.getEventReport().getFirstEvent().setActionCount(actionType.getId(), count);
        }

        updateView();
    }

    public void setListener(ActionCountListener listener) {
        this.listener = listener;
    }
}
