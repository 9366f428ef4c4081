/*
 * Layout params that add a mutable anchor span to RecyclerLayoutParams.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class AnchoredLayoutParams extends RecyclerLayoutParams {

    /**
     * Null after every constructor; callers assign it.
     */
    public LayoutSpan anchor;

    /**
     * Each constructor only forwards to the matching superclass constructor.
     */
    public AnchoredLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public AnchoredLayoutParams(int width, int height) {
        super(width, height);
    }

    public AnchoredLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public AnchoredLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
