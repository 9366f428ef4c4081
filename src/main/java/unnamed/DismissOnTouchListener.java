/*
 * A click listener that dismisses its dialog and then asks the activity to show its exception
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.valvazo.android.debug.ExceptionsActivity;

/**
 * Tapping the "something went wrong" view closes that dialog and opens the exception's details,
 * from which it can be shared or deleted.
 */
public final class DismissOnTouchListener implements View.OnClickListener {
    public final int site;
    public final ExceptionsActivity activity;
    public final Dialog dialog;

    public DismissOnTouchListener(int site, ExceptionsActivity activity, Dialog dialog) {
        this.site = site;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The current dialog is dismissed before the next one is requested, so the two are not
        // stacked on screen.
        dialog.dismiss();
        activity.showExceptionDialog();
    }
}
