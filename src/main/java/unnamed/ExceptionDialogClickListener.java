/*
 * Every button of the dialog takes the same path: the dialog is dismissed first, then
 * ExceptionsActivity.restartApplication is called with the stored activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.valvazo.android.debug.ExceptionsActivity;

/**
 * OK on the "something went wrong" dialog: closes it and restarts the application.
 */
public final class ExceptionDialogClickListener implements DialogInterface.OnClickListener {
    public final ExceptionsActivity activity;
    public final int site;

    public ExceptionDialogClickListener(ExceptionsActivity activity, int site) {
        this.activity = activity;
        this.site = site;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ExceptionsActivity.restartApplication(activity);
    }
}
