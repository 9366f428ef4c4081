/*
 * A FrameLayout row that shows a work order note's author, text and formatted creation date.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvazo.android.model.entities.WorkOrderNote;

/**
 * One note of a work order: who wrote it, the text and when. ViewTypeAdapter inflates
 * view_workordernote_list into it.
 */
public final class WorkOrderNoteItemView extends FrameLayout {
    public TextView userView;
    public TextView messageView;
    public TextView dateView;
    public WorkOrderNote note;

    public WorkOrderNoteItemView(Context context) {
        super(context);
    }

    /**
     * The three text views must be assigned before the first call, since this constructor never
     * looks them up.
     */
    public final void setData(WorkOrderNote note) {
        this.note = note;
        userView.setText(note.getDisplayName());
        messageView.setText(note.getText());
        dateView.setText(Clock.format(note.getCreatedDate()));
    }
}
