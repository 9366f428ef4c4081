/*
 * Handles a click on a debug menu entry, with the behavior fixed by the action code given at
 * construction. It can clear task logs, toggle an expandable text view, send pending Crashlytics
 * reports, raise a test error, post a test message of a named type, or post a sample work order
 * note event. The activity passed to the second constructor is not stored.
 */
package unnamed;

import android.view.View;

import at.blogc.android.views.ExpandableTextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.valvazo.android.debug.DebugActivity;
import com.valvazo.android.model.entities.WorkOrderNote;
import com.valvazo.android.services.support.event.EventManager;
import com.valvazo.android.services.support.event.events.WorkOrderNoteAddedEvent;

import java.util.Random;
import java.util.UnknownFormatConversionException;

public final class DebugMenuClickListener implements View.OnClickListener {
    public final int action;

    public DebugMenuClickListener(int action) {
        this.action = action;
    }

    public DebugMenuClickListener(DebugActivity activity, int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                TaskLogManager.getInstance().clearLogs();
                return;
            // Codes 1 to 3 all toggle the clicked view, so they only work on an
            // ExpandableTextView; any other view fails the cast.
            case 1:
                ((ExpandableTextView) view).toggle();
                return;
            case 2:
                ((ExpandableTextView) view).toggle();
                return;
            case 3:
                ((ExpandableTextView) view).toggle();
                return;
            case 4:
                FirebaseCrashlytics.getInstance().sendUnsentReports();
                return;
            case 5:
                Random rnd = new Random();
                // Picks one of three ways to raise a test error.
                switch (rnd.nextInt(3)) {
                    case 0:
                        Checks.reportFailure("GENERATED EXCEPTION FROM DEBUG MENU");
                        break;
                    case 1:
                        ViewModelErrors.report("GENERATED EXCEPTION FROM DEBUG MENU");
                        break;
                    case 2:
                        // Unlike the other two choices, this one throws out of onClick itself.
                        throw new UnknownFormatConversionException("GENERATED EXCEPTION FROM DEBUG MENU");
                    default:
                        break;
                }
                return;
            // Codes 6 to 10 differ only in the message type string sent along with a random text.
            case 6:
                new EventManager();
                EventManager.postNewMessage(DebugActivity.randomText(), "WORKOFFER");
                return;
            case 7:
                new EventManager();
                EventManager.postNewMessage(DebugActivity.randomText(), "CHAT");
                return;
            case 8:
                new EventManager();
                EventManager.postNewMessage(DebugActivity.randomText(), "CHIEF_REQUEST");
                return;
            case 9:
                new EventManager();
                EventManager.postNewMessage(DebugActivity.randomText(), "PANICALARM");
                return;
            case 10:
                new EventManager();
                EventManager.postNewMessage(DebugActivity.randomText(), "PANIC_ALARM_TEST");
                return;
            // Any code outside 0 to 10, negatives included, lands here. It builds a note with a
            // fixed name and text, the current time and a random id, then posts it as a note-added
            // event.
            default:
                WorkOrderNote workOrderNote = new WorkOrderNote();
                workOrderNote.setDisplayName("Alex Example");
                workOrderNote.setCreatedDate(Clock.now());
                workOrderNote.setText("Testing work order note event");
                workOrderNote.setId(DebugActivity.randomText());

                new EventManager();
                DebugActivity.randomText();
                workOrderNote.getId();
                EventManager.post(new WorkOrderNoteAddedEvent(workOrderNote));
                return;
        }
    }
}
