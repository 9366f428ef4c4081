/*
 * An ArrayAdapter over WorkResource that uses the platform two-line list row. getView puts the
 * display name in text1 and the time range in text2, and reuses recycled rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valvazo.android.model.entities.WorkResource;

import java.util.ArrayList;

/**
 * Lists work resources on the notifications screen: the name, and below it the shift time range.
 */
public final class NotificationListAdapter extends ArrayAdapter<WorkResource> {

    public NotificationListAdapter(Context context, ArrayList<WorkResource> workResources) {
        // The layout given to super only matters to ArrayAdapter's own view creation. getView
        // inflates the same layout, so both paths give rows with text1 and text2.
        super(context, android.R.layout.simple_list_item_2, workResources);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is filled again as it is. Inflating against parent with attachToRoot
        // false gives the right layout params and leaves attaching to the list.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        // Both texts are set on every call, so a reused row never keeps the previous item's
        // values.
        WorkResource workResource = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(workResource.getDisplayName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(workResource.getTimeRangeString());
        return view;
    }
}
