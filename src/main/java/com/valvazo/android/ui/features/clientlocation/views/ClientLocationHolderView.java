/*
 * A grouped list in which every parent model is a NamedItems. Its name becomes the group title,
 * its items list supplies the children, and each child is drawn as a ClientLocationItem bound to a
 * ClientLocation. The constructor sets level to 0 and calls rebuild, so the rows are built once
 * the view is constructed.
 */
package com.valvazo.android.ui.features.clientlocation.views;

import android.content.Context;
import android.util.AttributeSet;

import com.valvazo.android.model.entities.ClientLocation;

import java.util.List;

import unnamed.ActivityCallbacks;
import unnamed.ClientLocationItem;
import unnamed.GroupedListView;
import unnamed.NamedItems;

public class ClientLocationHolderView extends GroupedListView {

    private static final int DEFAULT_VALUE = 0;

    public ClientLocationHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.level = DEFAULT_VALUE;
        rebuild();
    }

    @Override
    public final String getTitle(Object model) {
        // Every model given to this view must be a NamedItems; other types fail the cast.
        return ((NamedItems) model).name;
    }

    @Override
    public final List getChildren(Object model) {
        // Returns the model's own list without copying it; each element must be a ClientLocation,
        // because createChildView casts it.
        List locations = ((NamedItems) model).items;

        return locations;
    }

    @Override
    public final void onParentBound(Object model) {

    }

    @Override
    public final ClientLocationItem createChildView(int index, Object items, Object data) {
        ClientLocation location = (ClientLocation) data;
        // A new row is created for each child; rows are not reused between calls.
        ClientLocationItem row = new ClientLocationItem(getContext());
        getListener();
        row.bind(location, 10, true);
        return row;
    }

    @Override
    public final String getTypeLabel(Object model) {
        // Every model gets this same label.
        String s = "PARENT CLIENTLOCATIONS";
        return s;
    }

    public void setIMainActivity(ActivityCallbacks callbacks) {
    }

}
