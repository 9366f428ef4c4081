/*
 * Mutable deadline data for one OnLocationDeadlineView, with the choice of which deadline to show.
 */
package unnamed;

import com.valvazo.android.ui.views.OnLocationDeadlineView;

import java.util.Date;

/**
 * The on-location deadlines of the work order an OnLocationDeadlineView shows. status: 0 no
 * deadline, 1 soft only, 2 hard only, 3 both.
 */
public final class DeadlineState {
    public final OnLocationDeadlineView view;
    public int status;
    public Date softDeadline;
    public Date hardDeadline;

    public DeadlineState(OnLocationDeadlineView view) {
        this.view = view;
    }

    /**
     * The deadline counted down to: the soft one until it has passed, then the hard one; null
     * when there is none.
     */
    public Date nextDeadline(long now) {
        // The soft deadline wins while it is after now, and also whenever hard is null, even once
        // it has passed. Example: soft 1000, hard 2000: now 500 gives 1000 and now 1500 gives
        // 2000; with hard null, now 1500 gives 1000.
        if (softDeadline != null && (softDeadline.getTime() > now || hardDeadline == null)) {
            return softDeadline;
        }
        return hardDeadline;
    }
}
