/*
 * Forwards list-row events to a KeyCallback by calling onItem with the stored item, so the
 * callback's kind decides what a tap does; the flag decides whether primary-action taps count too.
 */
package unnamed;

import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;

/**
 * Row listener of a lock list: a tap on the row hands its lock to the callback; the flag says
 * whether the row's primary action does the same.
 */
public final class ItemSelectionDispatcher implements PrimaryActionListener {

    public final int kind;
    public final KeyCallback callback;
    public final Object item;
    /**
     * When false, a tap on the primary action button reaches nothing, and only a tap on the row
     * body selects the lock.
     */
    public final boolean onPrimaryAction;

    public ItemSelectionDispatcher(final int kind, final KeyCallback callback, final Object item, final boolean onPrimaryAction) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
        this.onPrimaryAction = onPrimaryAction;
    }

    @Override
    public void onItemClick(final GenericSimpleListItemView view) {
        callback.onItem(item);
    }

    @Override
    public void onPrimaryActionClick(final GenericSimpleListItemView view) {
        // With the flag set, a body tap and a primary-action tap on the same row both call onItem,
        // each with the same item.
        if (onPrimaryAction) {
            callback.onItem(item);
        }
    }

    /**
     * Secondary actions, presses and releases of these rows trigger nothing.
     */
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
