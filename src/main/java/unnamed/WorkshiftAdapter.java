/*
 * Adapts a list of shifts to reused GenericSimpleListItemView rows. The caller fills workshifts
 * and activeWorkshiftId, and every getView reads both fields, so a change to either shows on the
 * next redraw.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import com.valvazo.android.model.entities.Workshift;

import java.util.ArrayList;
import java.util.List;

/**
 * The work shift list: one row per shift with its work area and planned times; the active shift
 * is marked.
 */
public final class WorkshiftAdapter extends BaseAdapter {

    public final Context context;
    public List<Workshift> workshifts = new ArrayList<>();
    public String activeWorkshiftId;

    public WorkshiftAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return workshifts != null ? workshifts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return workshifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it has the right type; otherwise a new one is built
        // from the stored context.
        GenericSimpleListItemView view = convertView instanceof GenericSimpleListItemView
                ? (GenericSimpleListItemView) convertView : new GenericSimpleListItemView(context);
        Workshift workshift = workshifts.get(position);
        view.setObject(workshift);
        view.setIconName("workshift");
        view.setPrimaryText(workshift.getWorkareaName());
        view.setSecondaryText(Clock.formatTime(workshift.getStartTime()) + " - " + Clock.formatTime(workshift.getEndTime()));
        // Only the shift whose id equals activeWorkshiftId gets the green background. A shift
        // without an id, or an unset active id, leaves every row blue, because equals on a null
        // argument is false.
        view.setIconBackgroundColor(workshift.getId() != null && workshift.getId().equals(activeWorkshiftId) ? "green_bg" : "blue_bg");
        return view;
    }
}
