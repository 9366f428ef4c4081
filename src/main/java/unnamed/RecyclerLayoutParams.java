/*
 * Margin layout params extended with per-child state: decoration insets, a dirty flag and the view
 * holder. Every constructor makes a fresh empty Rect and starts with insets dirty and no pending
 * update.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class RecyclerLayoutParams extends ViewGroup.MarginLayoutParams
{
    public final Rect decorInsets;
    /**
     * True from construction, so insets count as stale until something clears the flag.
     */
    public boolean insetsDirty;
    public androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder;
    public boolean pendingUpdate;

    public RecyclerLayoutParams(Context c, AttributeSet attrs)
    {
        super(c, attrs);
        decorInsets = new Rect();
        insetsDirty = true;
        pendingUpdate = false;
    }

    public RecyclerLayoutParams(int width, int height)
    {
        super(width, height);
        decorInsets = new Rect();
        insetsDirty = true;
        pendingUpdate = false;
    }

    public RecyclerLayoutParams(ViewGroup.MarginLayoutParams source)
    {
        super(source);
        decorInsets = new Rect();
        insetsDirty = true;
        pendingUpdate = false;
    }

    public RecyclerLayoutParams(ViewGroup.LayoutParams source)
    {
        super(source);
        decorInsets = new Rect();
        insetsDirty = true;
        pendingUpdate = false;
    }

    public RecyclerLayoutParams(RecyclerLayoutParams source)
    {
        // The cast selects the plain LayoutParams constructor, so only width and height are
        // copied, not margins or the source's holder and insets.
        super((ViewGroup.LayoutParams) source);
        decorInsets = new Rect();
        insetsDirty = true;
        pendingUpdate = false;
    }

}
