/*
 * A row listener that passes its stored item to a KeyCallback when the row is tapped. The primary
 * action, secondary action, press and release callbacks do nothing.
 */
package unnamed;

import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;

/**
 * Row listener of a key list: a tap on the row hands its key to the callback.
 */
public final class ItemActionDispatcher implements PrimaryActionListener {

    public final int kind;
    public final KeyCallback callback;
    public final Object item;

    public ItemActionDispatcher(final int kind, final KeyCallback callback, final Object item) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onItemClick(final GenericSimpleListItemView view) {
        // Passes the item given at construction, not the tapped view, so each row needs its own
        // dispatcher.
        callback.onItem(item);
    }

    @Override
    public void onPrimaryActionClick(final GenericSimpleListItemView view) {
    }

    @Override
    public void onSecondaryActionClick(final GenericSimpleListItemView view) {
    }

    @Override
    public void onItemPressed(final GenericSimpleListItemView view) {
    }

    @Override
    public void onItemReleased(final GenericSimpleListItemView view) {
    }
}
