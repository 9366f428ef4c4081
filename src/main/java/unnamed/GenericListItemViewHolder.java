/*
 * Abstract holder that finds the R.id.list_item child once and keeps it as a
 * GenericSimpleListItemView for subclasses.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;

public abstract class GenericListItemViewHolder extends RecyclerView.ViewHolder {

    public final GenericSimpleListItemView listItemView;

    public GenericListItemViewHolder(final View itemView) {
        super(itemView);
        View viewById = itemView.findViewById(R.id.list_item);
        // Throws at construction if the layout lacks that id.
        viewById.getClass();
        listItemView = (GenericSimpleListItemView) viewById;
    }

}
