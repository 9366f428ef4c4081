/*
 * Maps PrimaryActionListener's row callbacks onto named list events. Item clicks go to
 * onItemClicked and primary actions to onResponderSelected, while secondary action, press and
 * release do nothing. These defaults never call long click, delete or move; those reach the
 * listener only through direct calls.
 */
package unnamed;

import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;

/**
 * Row events of a simple list screen. A row view reports through PrimaryActionListener: a tap is
 * an item click and the primary action selects the row's responder.
 */
public interface SimpleListItemListener extends PrimaryActionListener {
    void onItemClicked(GenericSimpleListItemView viewItem);

    void onItemLongClicked(GenericSimpleListItemView viewItem);

    void onItemDeleted(GenericSimpleListItemView viewItem);

    void onItemMoved(GenericSimpleListItemView viewItem);

    void onResponderSelected(GenericSimpleListItemView viewItem);

    @Override
    default void onItemClick(GenericSimpleListItemView item) {
        onItemClicked(item);
    }

    @Override
    default void onPrimaryActionClick(GenericSimpleListItemView item) {
        onResponderSelected(item);
    }

    /**
     * Empty by default; an implementer overrides it to react.
     */
    @Override
    default void onSecondaryActionClick(GenericSimpleListItemView item) {
    }

    @Override
    default void onItemPressed(GenericSimpleListItemView item) {
    }

    @Override
    default void onItemReleased(GenericSimpleListItemView item) {
    }
}
