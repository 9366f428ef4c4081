package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

/**
 * Mutable per-widget record for a constraint layout pass: owner, position and fixed are set once
 * at construction, while the neighbouring widgets, flags, span, children and weight are left for
 * other code to fill in, with weight starting at 0.
 */
public final class MeasureState {
    public ConstraintWidget firstChild;
    public boolean hasFirst;
    public boolean hasLast;
    public ConstraintWidget lastChild;
    public final int position;
    public final boolean fixed;
    public final ConstraintWidget owner;
    
    public ConstraintWidget previousChild;
    public ConstraintWidget nextChild;
    public ConstraintWidget parentChild;
    public boolean laidOut;
    public int columnIndex;
    public int spanCount;
    public ArrayList children;
    public float weight;
    public ConstraintWidget anchorChild;
    public boolean measured;

    public MeasureState(final ConstraintWidget owner, final int position, final boolean fixed) {
        this.weight = 0.0f;
        this.owner = owner;
        this.position = position;
        this.fixed = fixed;
    }
}
