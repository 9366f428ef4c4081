/*
 * A final view holder that hands the row view to GenericListItemViewHolder and adds nothing of its
 * own.
 */
package unnamed;

import android.view.View;

/**
 * Row holder of a generic simple list item.
 */
public final class GenericSimpleListViewHolder extends GenericListItemViewHolder {

    public GenericSimpleListViewHolder(final View itemView) {
        super(itemView);
    }
}
