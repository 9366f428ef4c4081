/*
 * A generic list row whose secondary action slot becomes a check mark for a selected filter
 * option.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;

/**
 * One work order filter option in the filter list; MultiTypeListAdapter binds its texts and
 * colours from the option.
 */
public final class FilterOptionsListItemView extends GenericSimpleListItemView {
    public FilterOptions filterOptions;
    /** Marks a selected option; the adapter shows it only while the option is selected. */
    public final View selectedIconView;

    public FilterOptionsListItemView(Context context) {
        super(context);
        setSecondaryAction("check_in");
        // setSecondaryAction must run first, so that the field points at the view now showing the
        // check_in icon.
        selectedIconView = secondaryActionView;
    }
}
