package unnamed;

import java.util.ArrayList;

/**
 * Only owner, position and fixed are set at construction. All other fields start at null, false or
 * zero until measuring fills them.
 */
public final class MeasureState {
    public LayoutWidget firstChild;
    public boolean hasFirst;
    public boolean hasLast;
    public LayoutWidget lastChild;
    public final int position;
    public final boolean fixed;
    public final LayoutWidget owner;
    
    public LayoutWidget previousChild;
    public LayoutWidget nextChild;
    public LayoutWidget parentChild;
    public boolean laidOut;
    public int columnIndex;
    public int spanCount;
    public ArrayList children;
    public float weight;
    public LayoutWidget anchorChild;
    public boolean measured;

    public MeasureState(final LayoutWidget owner, final int position, final boolean fixed) {
        // Weight starts explicitly at zero.
        this.weight = 0.0f;
        this.owner = owner;
        this.position = position;
        this.fixed = fixed;
    }
}
