/*
 * A ListView adapter that shows ActionType entries as ActionCounterView rows. update replaces the
 * list and tells the list view. getView builds a new row or reuses an old one, wiring its buttons
 * and listener only once. It then sets the action type and count on every call, reading the count
 * from the first event of the fragment's current report, so the counts follow whatever report the
 * fragment holds when the rows are drawn.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import com.valvazo.android.model.entities.ActionType;
import com.valvazo.android.model.entities.Event;
import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.ui.features.eventreport.EventSelectActionFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The action types of the action selection screen, one ActionCounterView row each, showing the
 * count stored in the first event of the screen's report.
 */
public final class EventSelectActionAdapter extends BaseAdapter {

    public final EventSelectActionFragment fragment;
    public final List<ActionType> actionTypes = new ArrayList<>();

    public EventSelectActionAdapter(EventSelectActionFragment fragment) {
        this.fragment = fragment;
    }

    /** Replaces the listed action types; a null list (no types loaded) empties the list. */
    public void update(List actionTypes, Map favorites) {
        // Clearing first makes each call a replacement rather than an append; for example,
        // updating with [A, B] after [A, C] leaves [A, B].
        this.actionTypes.clear();
        if (actionTypes != null) {
            this.actionTypes.addAll((List<ActionType>) actionTypes);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return actionTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return actionTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also the id, so ids are not stable across updates that reorder the
        // types.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActionCounterView row;
        // A new row is inflated into itself and wired once; reused rows keep their views and
        // listeners, so only the per-position data below is reset.
        if (convertView == null) {
            row = new ActionCounterView(parent.getContext());
            View layout = LayoutInflater.from(row.getContext()).inflate(R.layout.view_action_counter, row, true);
            row.nameView = (TextView) layout.findViewById(R.id.nameView);
            row.countView = (TextView) layout.findViewById(R.id.countView);
            row.incrementButton = (LinearLayout) layout.findViewById(R.id.incrementButton);
            row.decrementButton = (GenericIconView) layout.findViewById(R.id.decrementButton);
            row.decrementArea = layout.findViewById(R.id.decrementArea);
            row.incrementButton.setOnClickListener(row);
            row.decrementButton.setOnClickListener(row);
            row.setListener(fragment);
        } else {
            row = (ActionCounterView) convertView;
        }
        ActionType actionType = actionTypes.get(position);
        row.actionType = actionType;
        EventReport report = fragment.getEventReport();
        Event event = report != null ? report.getFirstEvent() : null;
        // With no report or no first event the count is 0, so there is no null dereference.
        row.count = event != null ? event.getActionCount(actionType.getId()) : 0;
        row.updateView();
        return row;
    }
}
