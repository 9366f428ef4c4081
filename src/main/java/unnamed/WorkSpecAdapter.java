/*
 * Adapts a list of work specs to a ListView of WorkSpecView rows. setData replaces the list and
 * makes the view redraw. getView binds a row and wires its click to the listener given at
 * construction, and each item id is its position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.valvazo.android.model.entities.WorkSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * The work specs a new work order can be created from, one WorkSpecView each; a tap is passed to
 * the click listener with the item's position.
 */
public final class WorkSpecAdapter extends BaseAdapter {

    public final WorkSpecListFragment fragment;
    public final AdapterView.OnItemClickListener clickListener;
    public List<Object> items = new ArrayList<>();

    public WorkSpecAdapter(WorkSpecListFragment fragment, AdapterView.OnItemClickListener clickListener) {
        this.fragment = fragment;
        this.clickListener = clickListener;
    }

    public void setData(List<?> data) {
        // Copying means later changes to the caller's list do not show until setData is called
        // again.
        items = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when it is a WorkSpecView; otherwise it builds one from the
        // fragment's activity, which throws if the fragment is detached. Every item must be a
        // WorkSpec for the cast below.
        WorkSpecView view = convertView instanceof WorkSpecView
                ? (WorkSpecView) convertView : new WorkSpecView(fragment.requireActivity());
        view.setWorkSpec((WorkSpec) items.get(position));
        // The listener is set on every bind because a recycled row moves to a new position. The
        // parent argument is null, and both position and id are the position, which matches
        // getItemId.
        view.setOnClickListener(v -> clickListener.onItemClick(null, v, position, position));
        return view;
    }
}
