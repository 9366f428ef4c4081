package unnamed;

import android.content.Context;

import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;

/**
 * One work order filter option in the filter list; MultiTypeListAdapter binds its texts and
 * colours from the option.
 */
public final class FilterOptionsListItemView extends GenericSimpleListItemView {
    public FilterOptions filterOptions;

    public FilterOptionsListItemView(Context context) {
        super(context);
    }
}
