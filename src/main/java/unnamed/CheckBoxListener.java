/*
 * An OnCheckedChangeListener that ignores which box changed and its new state, and asks the cancel
 * dialog fragment to recompute its controls.
 */
package unnamed;

import android.widget.CompoundButton;

/**
 * Refreshes the cancel dialog's comment fields when its "same comment for the remaining tasks"
 * box is ticked or cleared.
 */
public final class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {

    public final CancelWorkOrderDialogFragment fragment;
    public final int kind;

    public CheckBoxListener(CancelWorkOrderDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // This runs on every change, whether the box was ticked or cleared.
        fragment.updateControls();
    }
}
