package unnamed;

import android.view.ViewGroup;

/** Holds visibility flags and values along with the start/end parent ViewGroups */
public final class TransitionHolder {
    public ViewGroup startParent;
    public ViewGroup endParent;
    /**
     * All fields start as null, false or zero until a caller sets them.
     */
    public boolean isAnimating;
    public boolean isReversed;
    public int startVisibility;
    public int endVisibility;
}
