/*
 * A click listener on a MessageDetailView that toggles messageText and flips expandIcon; it does
 * nothing when it was built as not expandable.
 */
package unnamed;

import android.view.View;

/**
 * Expands or collapses a message's body text on a tap, when the text is longer than the collapsed
 * lines; the expand icon points the way the next tap goes.
 */
public final class ExpandToggleListener implements View.OnClickListener {
    public final MessageDetailView view;
    public final boolean expandable;

    public ExpandToggleListener(MessageDetailView view, boolean expandable) {
        this.view = view;
        this.expandable = expandable;
    }

    @Override
    public void onClick(View v) {
        if (!expandable) {
            return;
        }
        view.messageText.setAnimationDuration(500L);
        // The state is read before toggle, so the icon matches the new state: collapsed text
        // becomes expanded and shows "up".
        boolean expanding = !view.messageText.isExpanded();
        view.messageText.toggle();
        view.expandIcon.setIconName(expanding ? "up" : "down");
    }
}
