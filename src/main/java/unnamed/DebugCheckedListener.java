/*
 * Copies the toggle's checked state into the activity's graphUpdatesEnabled field, then calls
 * refreshGraphDates on every change, both off and on.
 */
package unnamed;

import android.widget.CompoundButton;

import com.valvazo.android.debug.DebugActivity;

/**
 * The debug screen's graph-updates toggle: stores the choice and redraws the graphs when on.
 */
public final class DebugCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugActivity activity;
    public final int site;

    public DebugCheckedListener(DebugActivity activity, int site) {
        this.activity = activity;
        this.site = site;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Set first, so the refresh that follows runs with the new value.
        activity.graphUpdatesEnabled = isChecked;
        activity.refreshGraphDates();
    }
}
