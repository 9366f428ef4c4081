package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A collapsible tree row: a header with the model's title, subtitle and type label, indented by
 * its level and tinted with its colour, and below it one child view per child of the model. A tap
 * on the header opens or closes the children.
 */
public abstract class GroupedListView extends LinearLayout implements View.OnClickListener {
    public int level;
    public Object model;
    public boolean expanded;
    public Object listener;
    public final LinearLayout headerView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView typeView;
    public final LinearLayout childHolder;

    public GroupedListView(Context context) {
        this(context, null);
    }

    public GroupedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerView = new LinearLayout(context);
        headerView.setOrientation(VERTICAL);
        headerView.setOnClickListener(this);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        typeView = new TextView(context);
        headerView.addView(typeView);
        headerView.addView(titleView);
        headerView.addView(subtitleView);
        addView(headerView);
        childHolder = new LinearLayout(context);
        childHolder.setOrientation(VERTICAL);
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

    /** A colour resource id for the header, or null for none. */
    public Integer getColor(Object model) {
        return null;
    }

    public Object getListener() {
        return listener;
    }

    public void bind(Object model, int level, boolean expanded) {
        this.model = model;
        this.level = level;
        this.expanded = expanded;
        rebuild();
    }

    /** Redraws the header and, while expanded, the children; without a model the row is empty. */
    public void rebuild() {
        childHolder.removeAllViews();
        if (model == null) {
            headerView.setVisibility(GONE);
            return;
        }
        headerView.setVisibility(VISIBLE);
        int indent = Math.round(16 * level * getResources().getDisplayMetrics().density);
        headerView.setPadding(indent, 0, 0, 0);
        titleView.setText(getTitle(model));
        String subtitle = getSubtitle(model);
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(subtitle == null ? GONE : VISIBLE);
        typeView.setText(getTypeLabel(model));
        Integer color = getColor(model);
        if (color != null) {
            typeView.setTextColor(getResources().getColor(color));
        }
        onParentBound(model);
        if (expanded) {
            List children = getChildren(model);
            if (children != null) {
                for (int i = 0; i < children.size(); i++) {
                    childHolder.addView(createChildView(i, model, children.get(i)));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (headerView.equals(view)) {
            expanded = !expanded;
            rebuild();
        }
    }
}
