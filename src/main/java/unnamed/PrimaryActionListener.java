/*
 * Every callback gets the row view itself, so one listener can serve all rows of a list and tell
 * them apart by the view it is given.
 */
package unnamed;

import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;

/**
 * Gets the clicks and presses of a generic simple list item: on the item, its primary and its
 * secondary action.
 */
public interface PrimaryActionListener {
    void onItemClick(GenericSimpleListItemView item);

    void onPrimaryActionClick(GenericSimpleListItemView item);

    void onSecondaryActionClick(GenericSimpleListItemView item);

    void onItemPressed(GenericSimpleListItemView item);

    void onItemReleased(GenericSimpleListItemView item);
}
