/*
 * Binds one ChangesSync record to a row layout: setData stores the record and writes its added and
 * sync dates (through Clock.formatDate), its type and its comment into four text views. It then
 * colours a status background and the text from the record's status string. The public text view
 * and background fields must be assigned before setData is called with a non-null record.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.ChangesSync;

/**
 * View representation of ChangesSync model. Displays a synchronization entry and its status.
 */
public final class ChangesSyncView extends RelativeLayout {

    public TextView addedDateView;
    public TextView syncDateView;
    public TextView typeView;
    public TextView commentView;
    public RelativeLayout statusBackground;

    public ChangesSync changes;

    /**
     * Sets the changes synchronization and fills corresponding UI elements with its values.
     *
     * @param changes ChangesSync new changes synchronization.
     */
    public void setData(ChangesSync changes) {

        // The record is stored even when it is null, but a null record leaves every view showing
        // whatever the previous call wrote.
        this.changes = changes;
        if (changes != null) {


            addedDateView.setText(Clock.formatDate(this.changes.getAddedDate()));
            syncDateView.setText(Clock.formatDate(this.changes.getSyncDate()));
            typeView.setText(this.changes.getType());
            commentView.setText(this.changes.getComment());

            // Only "not_pushed", "pushed" and "push_failed" change the background, so any other
            // status, null included, keeps the previous background colour.
            if ("not_pushed".equals(this.changes.getStatus())) {
                statusBackground.setBackgroundColor(getResources().getColor(R.color.complementing_grey_dark));
            } else if ("pushed".equals(this.changes.getStatus())) {
                statusBackground.setBackgroundColor(getResources().getColor(R.color.state_green));
            } else if ("push_failed".equals(this.changes.getStatus())) {
                statusBackground.setBackgroundColor(getResources().getColor(R.color.state_red));
            }

            // Text colour is a two-way split: "not_pushed" uses the normal text colour, and every
            // other status, even an unknown one, gives all four views the alternate colour.
            if ("not_pushed".equals(this.changes.getStatus())) {
                addedDateView.setTextColor(getResources().getColor(R.color.text));
                syncDateView.setTextColor(getResources().getColor(R.color.text));
                typeView.setTextColor(getResources().getColor(R.color.text));
                commentView.setTextColor(getResources().getColor(R.color.text));


            } else {
                addedDateView.setTextColor(getResources().getColor(R.color.text_alternate));
                syncDateView.setTextColor(getResources().getColor(R.color.text_alternate));
                typeView.setTextColor(getResources().getColor(R.color.text_alternate));
                commentView.setTextColor(getResources().getColor(R.color.text_alternate));
            }
        }
    }

    public ChangesSyncView(Context context) {
        super(context);
    }
}
