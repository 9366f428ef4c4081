/*
 * Holds one list row's root view so a RecyclerView adapter can reuse it.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_VIEW_TYPE = 0;

    public ItemViewHolder(final View rootView) {
        super(rootView);
    }


}
