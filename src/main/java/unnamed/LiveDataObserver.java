/*
 * Receives LiveData values for an event-notes fragment, with kind choosing what the value is. Kind
 * 0 gets the preset notes: it stores them on the fragment, shows the spinner only when there are
 * any, and fills it with a select prompt followed by each preset's text. Any other kind gets an
 * event report and applies it only when its id matches the fragment's report id, then refreshes
 * the views.
 */
package unnamed;

import android.view.View;
import androidx.lifecycle.Observer;

import android.widget.ArrayAdapter;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.model.entities.ReportIssuePreset;
import com.valvazo.android.ui.features.eventreport.EventSelectNotesFragment;

import java.util.ArrayList;
import java.util.List;

public final class LiveDataObserver implements Observer {
   public final int kind;
   public final EventSelectNotesFragment fragment;

   public LiveDataObserver(EventSelectNotesFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   public final void onChanged(Object value) {
      int kind = this.kind;
      EventSelectNotesFragment fragment = this.fragment;
      // Stays true for a null report or one with another id, which leaves the fragment untouched.
      boolean stale = true;
      switch (kind) {
         case 0:
            List presets = (List)value;
            fragment.setNotes(presets);
            int visibility;
            // An empty preset list hides the spinner.
            if (presets.isEmpty()) {
               visibility = View.GONE;
            } else {
               visibility = View.VISIBLE;
            }

            fragment.getPredefinedTextsSpinner().setVisibility(visibility);
            ArrayList labels = new ArrayList();
            // The prompt takes position 0, so the preset at list index i shows at spinner position
            // i + 1.
            labels.add(fragment.getString(R.string.GTAPP_SELECT));

            for (ReportIssuePreset preset : (List<ReportIssuePreset>)presets) {
               labels.add(preset.getText());
            }

            ArrayAdapter adapter = new ArrayAdapter(fragment.getContext(), R.layout.spinner_dropdown_layout, labels);
            // The dropdown rows use a different layout from the closed spinner.
            adapter.setDropDownViewResource(R.layout.spinner_layout);
            fragment.getPredefinedTextsSpinner().setAdapter(adapter);
            break;
         default:
            EventReport report = (EventReport)value;
            if (report != null && fragment.getEventReportId().equals(report.getId())) {
               stale = false;
            }

            if (!stale) {
               fragment.setEventReport(report);
               fragment.updateViews();
               return;
            }
      }

   }
}
