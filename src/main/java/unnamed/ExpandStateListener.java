/*
 * Each ExpandableTextView callback sets one icon name on the WorkShiftLogEntryView's expandIcon,
 * so the icon follows the text's state rather than counting taps.
 */
package unnamed;

import at.blogc.android.views.ExpandableTextView;

/**
 * Turns a work shift log entry's expand icon with its text: "down" while the text is expanded,
 * "up" while it is collapsed (as the entry first shows it).
 */
public final class ExpandStateListener implements ExpandableTextView.OnExpandListener {
    public final WorkShiftLogEntryView view;
    public final int kind;

    public ExpandStateListener(WorkShiftLogEntryView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onExpand(ExpandableTextView textView) {
        // These icon names are the reverse of the ones ExpandToggleListener sets for message
        // details.
        view.expandIcon.setIconName("down");
    }

    @Override
    public void onCollapse(ExpandableTextView textView) {
        view.expandIcon.setIconName("up");
    }
}
