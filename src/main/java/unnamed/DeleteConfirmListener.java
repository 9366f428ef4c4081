/*
 * Handles a positive dialog button in one of two ways chosen by kind: kind 3 opens the system's
 * app details page, and every other kind removes a note from an event report. target and arg
 * change type with kind, so a mismatched pair fails in the cast.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.valvazo.android.ui.activities.ProvisionActivity;
import com.valvazo.android.ui.features.eventreport.EventSelectNotesFragment;

/**
 * Positive button of a confirm dialog. Kind 0: the event report notes screen's delete dialog;
 * removes the long-pressed note from the report and saves it. Kind 3: the provisioning screen's
 * tag app dialog; opens the system page of that app so the user can disable it. Provisioning goes
 * on when the screen resumes.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DeleteConfirmListener(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 3) {
            ProvisionActivity activity = (ProvisionActivity) target;
            dialog.dismiss();
            // The package URI is built from arg's string form.
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + arg)));
            return;
        }
        EventSelectNotesFragment fragment = (EventSelectNotesFragment) target;
        // remove matches the note by equals; when the note is not in the list, the report is still
        // saved and the views redrawn.
        fragment.getEventReport().getNotes().remove(((EventReportNoteView) arg).getEventReportNote());
        fragment.getViewModel().getReportRepository().saveEventReport(fragment.getEventReport());
        fragment.updateViews();
    }
}
