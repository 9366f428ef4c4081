/*
 * A lifecycle observer attached to a task dialog. When the dialog's lifecycle is destroyed, it
 * clears the list fragment's pendingEdit flag.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Watches a task dialog opened from the work spec task list (kind 0 to edit a task, kind 3 to add
 * one); when the dialog is gone, scans reach the list again.
 */
public final class EditTaskDialogListener implements DefaultLifecycleObserver {
    public final EditWorkSpecTaskListFragment fragment;
    public final int kind;

    public EditTaskDialogListener(EditWorkSpecTaskListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Runs on every destroy whatever the kind, so the flag is cleared however the dialog was
        // closed.
        fragment.pendingEdit = false;
    }
}
