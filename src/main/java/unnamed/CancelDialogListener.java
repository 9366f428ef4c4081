/*
 * Dialog button listener that cancels its dialog whichever button was pressed. cancel() runs the
 * dialog's cancel listener and then dismisses it.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Negative button that only closes its dialog. The number tells the call sites apart.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final int site;

    public CancelDialogListener(int site) {
        this.site = site;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
