/*
 * Plain mutable record of a RecyclerView, three item counts and a structure-change flag.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderState {

    public RecyclerView recyclerView;
    public int itemCount;
    public int previousItemCount;
    public int deletedItemCount;
    public boolean structureChanged;

}
