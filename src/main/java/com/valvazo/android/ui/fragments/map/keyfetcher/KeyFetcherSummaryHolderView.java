/*
 * Custom RelativeLayout that inflates the key depot summary layout into itself and exposes the
 * LinearLayout with id keyDepotRouteViewHolder to callers.
 */
package com.valvazo.android.ui.fragments.map.keyfetcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvazo.android.R;

import java.util.List;

public class KeyFetcherSummaryHolderView extends RelativeLayout {

    public final LinearLayout routeViewHolder;
    /**
     * Raw list that nothing here assigns, so it stays null until outside code sets it.
     */
    public List summaryItems;

    public KeyFetcherSummaryHolderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // With attachToRoot true, the layout's children are added to this view and inflate returns
        // this view, so the lookup below searches inside it.
        View view = ((LayoutInflater)getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.view_map_keyfetcher_summary_holder, this, true);

        routeViewHolder = view.findViewById(R.id.keyDepotRouteViewHolder);
    }
}
