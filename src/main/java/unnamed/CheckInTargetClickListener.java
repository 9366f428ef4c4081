/*
 * Adapts list row callbacks to an AbstractKeyRingListFragment. An item click is passed to the
 * fragment's onClick together with the row. The primary action asks the fragment to handle a key
 * ring change. Press, release and secondary actions do nothing.
 */
package unnamed;

import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;

/**
 * The check-in target rows of a key ring list: a click on the row goes to the fragment's click
 * handling, the row's close action clears the target.
 */
public final class CheckInTargetClickListener implements PrimaryActionListener {
    public final AbstractKeyRingListFragment fragment;

    public CheckInTargetClickListener(AbstractKeyRingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(GenericSimpleListItemView item) {
        fragment.onClick(item);
    }

    @Override
    public void onPrimaryActionClick(GenericSimpleListItemView item) {
        // The row is not passed on, so the fragment reacts the same way whichever row's action was
        // used.
        fragment.onKeyRingsChanged();
    }

    @Override
    public void onSecondaryActionClick(GenericSimpleListItemView item) {
    }

    @Override
    public void onItemPressed(GenericSimpleListItemView item) {
    }

    @Override
    public void onItemReleased(GenericSimpleListItemView item) {
    }
}
