/*
 * Adds attach, select, detach and long-click events to PrimaryActionListener, and gives the four
 * inherited callbacks empty defaults, so an implementer writes only the four new methods.
 */
package unnamed;

import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;

/**
 * Row events of an action list. The rows report taps through PrimaryActionListener; the row's own
 * action buttons and press states are not used by these lists.
 */
public interface GenericSimpleListListener extends PrimaryActionListener {
    void onItemAttached(GenericSimpleListItemView listItemView);

    void onItemSelected(GenericSimpleListItemView listItemView);

    void onItemDetached(GenericSimpleListItemView listItemView);

    void onItemLongClick(GenericSimpleListItemView listItemView);

    /**
     * Empty, so lists that ignore these events need no stubs; an implementer can still override
     * any of them.
     */
    @Override
    default void onPrimaryActionClick(GenericSimpleListItemView item) {
    }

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
