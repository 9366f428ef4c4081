/*
 * Adds bind, hold, select and swipe callbacks to PrimaryActionListener and gives the inherited
 * action and press callbacks empty defaults. An implementer therefore writes only onItemClick and
 * the four new methods.
 */
package unnamed;

import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;

/**
 * Gets what happens to the key ring and key container rows of the key management lists: bound,
 * clicked, held, selected or swiped. The action buttons and press feedback of the row are not
 * used by these lists.
 */
public interface KeyRingItemListener extends PrimaryActionListener {
    void onItemBind(GenericSimpleListItemView item);

    void onItemHold(GenericSimpleListItemView item);

    void onItemSelected(GenericSimpleListItemView item);

    void onItemSwipe(GenericSimpleListItemView item);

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
