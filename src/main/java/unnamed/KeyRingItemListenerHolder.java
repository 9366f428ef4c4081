/*
 * Forwards bind, click, hold, select and swipe events to whatever listener the field holds when
 * the event fires. The rows can keep one fixed reference while the real listener is set or
 * replaced later. Action and press events fall to the interface's empty defaults and are never
 * forwarded.
 */
package unnamed;

import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;

/**
 * Handed to the key ring rows inside a key container row once; the container row's listener can be
 * set later and is what the rows' events reach. Events before a listener is set are dropped.
 */
public final class KeyRingItemListenerHolder implements KeyRingItemListener {
    /**
     * Read afresh on every event: assigning it redirects later events, and null silences them.
     */
    public KeyRingItemListener listener;

    @Override
    public void onItemBind(GenericSimpleListItemView item) {
        if (listener != null) {
            listener.onItemBind(item);
        }
    }

    @Override
    public void onItemClick(GenericSimpleListItemView item) {
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    @Override
    public void onItemHold(GenericSimpleListItemView item) {
        if (listener != null) {
            listener.onItemHold(item);
        }
    }

    @Override
    public void onItemSelected(GenericSimpleListItemView item) {
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    @Override
    public void onItemSwipe(GenericSimpleListItemView item) {
        if (listener != null) {
            listener.onItemSwipe(item);
        }
    }
}
