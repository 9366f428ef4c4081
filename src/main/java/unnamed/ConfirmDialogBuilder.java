package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Collects what a confirmation dialog shows: title, message, an optional custom view and up to two
 * buttons, each running its action after the dialog closes. build() may be called before the
 * fields are filled in; the dialog reads them when it is shown.
 */
public final class ConfirmDialogBuilder {
    public String title;
    public String message;
    public View contentView;
    public boolean cancelable = false;
    public Runnable positiveAction;
    public String positiveLabel;
    public Runnable negativeAction;
    public String negativeLabel;
    /** The content view holds a text field: the keyboard opens with the dialog. */
    public boolean hasTextInput;

    public void setPositiveButton(Runnable action, String label) {
        this.positiveAction = action;
        this.positiveLabel = label;
    }

    public void setNegativeButton(Runnable action, String label) {
        this.negativeAction = action;
        this.negativeLabel = label;
    }

    /** A single button that only closes the dialog, then runs the action when one is given. */
    public void setOkButton(String label, Runnable action) {
        setPositiveButton(action, label);
    }

    public DialogFragment build() {
        return new ConfirmDialog(this);
    }

    /** The dialog built from one builder. */
    public static final class ConfirmDialog extends DialogFragment {
        public final ConfirmDialogBuilder builder;

        public ConfirmDialog(ConfirmDialogBuilder builder) {
            this.builder = builder;
        }

        /** The form the fragment manager uses to create the dialog again, as after a rotation. */
        public ConfirmDialog() {
            this(null);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Created again by the fragment manager: the builder and its actions are gone, so the
            // dialog closes.
            if (builder == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ConfirmDialogBuilder builder = this.builder;
            setCancelable(builder.cancelable);
            AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext())
                    .setTitle(builder.title)
                    .setMessage(builder.message);
            if (builder.contentView != null) {
                dialog.setView(builder.contentView);
            }
            if (builder.positiveLabel != null) {
                dialog.setPositiveButton(builder.positiveLabel, (d, which) -> run(builder.positiveAction));
            }
            if (builder.negativeLabel != null) {
                dialog.setNegativeButton(builder.negativeLabel, (d, which) -> run(builder.negativeAction));
            }
            Dialog created = dialog.create();
            if (builder.hasTextInput && created.getWindow() != null) {
                created.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            return created;
        }

        private static void run(Runnable action) {
            if (action != null) {
                action.run();
            }
        }
    }
}
