/*
 * Adds nothing to GenericListItemViewHolder; it only hands the row view to its constructor.
 */
package unnamed;

import android.view.View;

/**
 * Row holder of a generic simple list item.
 */
public final class KeyLockViewHolder extends GenericListItemViewHolder {

    public KeyLockViewHolder(final View itemView) {
        super(itemView);
    }
}
