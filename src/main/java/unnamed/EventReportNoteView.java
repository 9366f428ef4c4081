/*
 * A note row whose check box edits a selection list owned by EventSelectNotesFragment. The adapter
 * fills note, listener and the child views. onCheckedChanged then adds note to, or removes it
 * from, listener.getSelectedNotes(), so listener must be set before the box can be toggled.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvazo.android.model.entities.EventReportNote;
import com.valvazo.android.ui.features.eventreport.EventSelectNotesFragment;

/**
 * One note row of the notes screen (view_note inflated into it by MultiTypeListAdapter); in delete
 * mode its check box adds the note to, or removes it from, the screen's selected notes.
 */
public final class EventReportNoteView extends FrameLayout implements CompoundButton.OnCheckedChangeListener {

    public EventReportNote note;
    public boolean deleteMode;
    public EventSelectNotesFragment listener;
    public TextView textView;
    public CheckBox checkBox;

    public EventReportNoteView(Context context) {
        super(context);
    }

    public EventReportNote getEventReportNote() {
        return note;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The contains check stops a note from being added twice when its box is checked
            // again, so the selection never holds duplicates.
            if (!listener.getSelectedNotes().contains(note)) {
                listener.getSelectedNotes().add(note);
            }
        } else {
            listener.getSelectedNotes().remove(note);
        }
    }
}
