/*
 * A LinearLayout fed by an Adapter. setAdapter moves the data set observer from the old adapter to
 * the new one and rebuilds, and any later change or invalidation reported by the adapter rebuilds
 * again. Each rebuild drops every child and asks the adapter for a fresh view at each position
 * with no convertView, so no view is recycled.
 */
package com.valvazo.android.ui.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that shows one child per item of an adapter, rebuilt whenever the
 * adapter's data changes. For short lists inside a scrolling screen.
 */
public class AdapterLinearLayout extends LinearLayout {

    private Adapter adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public AdapterLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AdapterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        // Unregistering first stops the old adapter from rebuilding this layout after it has been
        // replaced.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    private void populate() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }
}
