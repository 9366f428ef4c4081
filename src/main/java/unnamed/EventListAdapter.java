/*
 * An expandable list adapter over its own copy of the categories. Group positions index into
 * items, and child positions index into that category's event type list, which is read fresh on
 * every call. Group rows use the platform one-line expandable layout, while child rows are
 * EventTypeItemView instances whose clicks go to the search fragment.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valvazo.android.model.entities.EventCategory;
import com.valvazo.android.model.entities.EventType;

import java.util.ArrayList;
import java.util.List;

/**
 * Event categories as groups and their event types as children; a click on a type goes to the
 * search fragment.
 */
public final class EventListAdapter extends BaseExpandableListAdapter {
    public final SearchFragment fragment;
    /**
     * A separate list owned by the adapter, refilled only through setItems.
     */
    public final List<EventCategory> items = new ArrayList<>();

    public EventListAdapter(SearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Copies the given categories, so later changes to the caller's list do not show through, and
     * null empties the adapter. It does not notify, so the caller must call notifyDataSetChanged
     * to refresh a visible list.
     */
    public final void setItems(List<EventCategory> categories) {
        items.clear();
        if (categories != null) {
            items.addAll(categories);
        }
    }

    private List<EventType> typesOf(int groupPosition) {
        List<EventType> types = items.get(groupPosition).getEventTypes();
        // A category with null types counts as having zero children instead of throwing.
        return types != null ? types : new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return typesOf(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return typesOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; e.g. the first type of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // False because ids are positions, so they do not follow an item when the data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled group row if there is one; otherwise it inflates the platform layout
        // without attaching it.
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(items.get(groupPosition).getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is already an EventTypeItemView; any other view is
        // replaced by a new one.
        EventTypeItemView view = convertView instanceof EventTypeItemView
                ? (EventTypeItemView) convertView : new EventTypeItemView(parent.getContext());
        view.setEventType(typesOf(groupPosition).get(childPosition));
        // The listener is set on every bind, so a recycled row always reports to this adapter's
        // fragment.
        view.setOnClickListener(fragment);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
