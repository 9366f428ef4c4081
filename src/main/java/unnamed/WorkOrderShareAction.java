/*
 * A Runnable that sends the subject and text as a plain-text ACTION_SEND intent, so any app that
 * accepts shared text can receive the work order.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a work order as plain text (subject and body) through the system share sheet.
 */
public final class WorkOrderShareAction implements Runnable {
    public final Activity activity;
    public final String subject;
    public final String text;
    public final int kind;

    public WorkOrderShareAction(Activity activity, String subject, String text, int kind) {
        this.activity = activity;
        this.subject = subject;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser shows the app picker each time instead of a remembered default, with the
        // subject as its title.
        activity.startActivity(Intent.createChooser(intent, subject));
    }
}
