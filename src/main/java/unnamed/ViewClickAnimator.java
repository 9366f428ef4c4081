/*
 * Toggles a work shift log entry's description view when clicked, after setting its animation
 * duration to 500 milliseconds. The mode stored at construction selects a branch, and both
 * branches run the same two steps.
 */
package unnamed;

import android.view.View;

public final class ViewClickAnimator implements View.OnClickListener
{
    public final int verbose;
    public final WorkShiftLogEntryView view;

    public ViewClickAnimator(WorkShiftLogEntryView view, int alt_animation)
    {
        super();
        this.verbose = alt_animation;
        this.view= view;
    }

    @Override
    public final void onClick(View clicked)
    {
        int branch = this.verbose;
        WorkShiftLogEntryView target = this.view;
        switch(branch) {
            case 0: {
                // The duration is set before each toggle, so that toggle runs with the 500 ms
                // value.
                target.descriptionView.setAnimationDuration(500L);
                target.descriptionView.toggle();
                return;
            }
            default: {
                target.descriptionView.setAnimationDuration(500L);
                target.descriptionView.toggle();
                return;
            }
        }
    }
}
