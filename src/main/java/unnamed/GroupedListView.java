/*
 * Builds an expandable row out of plain LinearLayouts and leaves the model-specific parts to
 * subclasses, which supply the title, type label, children and child views. bind stores the model,
 * level and open state, then calls rebuild. rebuild lays out the header on the UI thread, calls
 * onParentBound, marks the children stale and hands the model to a DataLoadTask of kind 4 for the
 * rest. A header tap flips expanded and runs the same rebuild, so every change of state goes
 * through one path.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.ui.views.ClientLocationView;
import com.valvazo.android.ui.views.gtaiconview.GTAIconView;

import java.util.List;

/**
 * A collapsible tree row: a header with the model's icon, title, subtitle, detail and type label,
 * indented by its depth below the top rows and tinted with its colour, and below it one child
 * view per child of the model. level is the number of levels still shown below this row; the top
 * rows get maxDepth. DataLoadTask kind 4 binds the header and builds the children. A tap on the
 * header opens or closes the children.
 */
public abstract class GroupedListView extends LinearLayout implements View.OnClickListener {
    /**
     * Also sets the header's left indent in rebuild.
     */
    public int level;
    public Object model;
    public boolean expanded;
    public Object listener;
    public final LinearLayout headerView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView typeView;
    public final LinearLayout childHolder;
    /**
     * Static, so one value is shared by every row; a row whose level equals maxDepth gets no
     * indent.
     */
    public static int maxDepth = 10;
    /**
     * Set true on every rebuild, just before the load task starts.
     */
    public boolean childrenDirty = true;
    public final GTAIconView iconView;
    public final GTAIconView expandIcon;
    public final TextView detailView;
    public final LinearLayout cardView;
    /** Made on the first ClientLocation model; DataLoadTask shows it only for those. */
    public ClientLocationView locationView;

    public GroupedListView(Context context) {
        this(context, null);
    }

    public GroupedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerView = new LinearLayout(context);
        headerView.setOrientation(VERTICAL);
        headerView.setOnClickListener(this);
        headerView.setBackgroundColor(0xFFFFFFFF);
        // cardView is the same object as headerView, so styling either one changes the single
        // header.
        cardView = headerView;
        iconView = new GTAIconView(context, null);
        expandIcon = new GTAIconView(context, null);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        detailView = new TextView(context);
        typeView = new TextView(context);
        // Add order fixes the top-to-bottom order inside the vertical header: icon, type label,
        // title, subtitle, detail, expand icon; a location view, if one is made, goes after them.
        headerView.addView(iconView);
        headerView.addView(typeView);
        headerView.addView(titleView);
        headerView.addView(subtitleView);
        headerView.addView(detailView);
        headerView.addView(expandIcon);
        addView(headerView);
        childHolder = new LinearLayout(context);
        childHolder.setOrientation(VERTICAL);
        // The header sits above the children because both are added to this vertical layout in
        // that order.
        addView(childHolder);
    }

    public abstract String getTitle(Object model);

    public abstract List getChildren(Object model);

    public abstract void onParentBound(Object model);

    public abstract View createChildView(int index, Object parent, Object child);

    public abstract String getTypeLabel(Object model);

    public String getSubtitle(Object model) {
        return null;
    }

    public String getDetail(Object model) {
        return null;
    }

    /** The icon name for the model; the header shows the client location icon. */
    public String resolveIcon(Object model) {
        return "client_location";
    }

    public int getShowLevelsBelow() {
        return level;
    }

    /** A colour resource id for the header, or null for none. */
    public Integer getColor(Object model) {
        return null;
    }

    public Object getListener() {
        return listener;
    }

    /**
     * Call this rather than setting the fields directly, since only rebuild applies them to the
     * views.
     */
    public void bind(Object model, int level, boolean expanded) {
        this.model = model;
        this.level = level;
        this.expanded = expanded;
        rebuild();
    }

    /** Redraws the header and, while expanded, the children; without a model the row is empty. */
    public void rebuild() {
        // View changes must run on the UI thread; from any other thread rebuild only queues itself
        // and returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Child rows made by DataLoadTask in the background bind once attached on the UI thread.
            post(this::rebuild);
            return;
        }
        // A null model clears the child views and hides the header, leaving an empty row.
        if (model == null) {
            childHolder.removeAllViews();
            headerView.setVisibility(GONE);
            return;
        }
        headerView.setVisibility(VISIBLE);
        // The indent is 16 dp for each level below maxDepth: with maxDepth 10, level 8 and density
        // 2 it is 16 × 2 × 2 = 64 px. Math.max keeps it at 0 when level exceeds maxDepth.
        int indent = Math.round(16 * Math.max(0, maxDepth - level) * getResources().getDisplayMetrics().density);
        headerView.setPadding(indent, 0, 0, 0);
        typeView.setText(getTypeLabel(model));
        // The null check makes the location view once per row, so a rebind does not add a second
        // copy to the header.
        if (model instanceof ClientLocation && locationView == null) {
            locationView = new ClientLocationView(getContext(), null);
            locationView.setVisibility(GONE);
            headerView.addView(locationView);
        }
        onParentBound(model);
        childrenDirty = true;
        new DataLoadTask(this, 4).execute(model);
    }

    @Override
    public void onClick(View view) {
        // Only a tap on the header toggles; any other view that calls this listener is ignored.
        if (headerView.equals(view)) {
            expanded = !expanded;
            rebuild();
        }
    }
}
