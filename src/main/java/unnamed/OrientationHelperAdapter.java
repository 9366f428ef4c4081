package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Serves one layout manager along either axis: orientation 0 takes the horizontal branch of every
 * method and any other value takes the vertical one. Each method reads the view's
 * RecyclerLayoutParams or the layout manager's fields and calls, so the same arithmetic answers
 * for both axes. Several methods mirror each other. The horizontal getDecoratedStart has the same
 * form as the vertical getDecoratedEndInOther, and getStartOffset and getEndOffset swap l and m
 * between the axes. The two Rect methods share the inherited tmpRect.
 */
public final class OrientationHelperAdapter extends OrientationHelperBase {
    public final int orientation;

    /**
     * The manager is handed to the base class, and each method casts this.layoutManager back to f.
     */
    public OrientationHelperAdapter(androidx.recyclerview.widget.f layoutManager, int orientation) {
        super(layoutManager);
        this.orientation = orientation;
    }

    @Override // unnamed.OrientationHelperBase
    public final int getDecoratedEnd(View view) {
        switch (this.orientation) {
            case 0:
                RecyclerLayoutParams horizontalParams = (RecyclerLayoutParams) view.getLayoutParams();
                androidx.recyclerview.widget.f horizontalManager = (androidx.recyclerview.widget.f) this.layoutManager;
                // The result of getClass() is unused; the call only throws NullPointerException
                // when the manager is null.
                horizontalManager.getClass();
                // Edge plus decoration inset plus margin: right 300, inset 8 and right margin 4
                // give 312.
                return view.getRight() + ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.right + ((ViewGroup.MarginLayoutParams) horizontalParams).rightMargin;
            default:
                RecyclerLayoutParams verticalParams = (RecyclerLayoutParams) view.getLayoutParams();
                androidx.recyclerview.widget.f verticalManager = (androidx.recyclerview.widget.f) this.layoutManager;
                verticalManager.getClass();
                // Vertical counterpart, using bottom, the bottom inset and the bottom margin.
                return view.getBottom() + ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.bottom + ((ViewGroup.MarginLayoutParams) verticalParams).bottomMargin;
        }
    }

    @Override // unnamed.OrientationHelperBase
    public final int getDecoratedStart(View view) {
        switch (this.orientation) {
            case 0:
                RecyclerLayoutParams horizontalParams = (RecyclerLayoutParams) view.getLayoutParams();
                androidx.recyclerview.widget.f horizontalManager = (androidx.recyclerview.widget.f) this.layoutManager;
                horizontalManager.getClass();
                // Adds both horizontal margins to A(view); the vertical branch does the same with
                // z(view) and the vertical margins.
                return androidx.recyclerview.widget.f.A(view) + ((ViewGroup.MarginLayoutParams) horizontalParams).leftMargin + ((ViewGroup.MarginLayoutParams) horizontalParams).rightMargin;
            default:
                RecyclerLayoutParams verticalParams = (RecyclerLayoutParams) view.getLayoutParams();
                androidx.recyclerview.widget.f verticalManager = (androidx.recyclerview.widget.f) this.layoutManager;
                verticalManager.getClass();
                return androidx.recyclerview.widget.f.z(view) + ((ViewGroup.MarginLayoutParams) verticalParams).topMargin + ((ViewGroup.MarginLayoutParams) verticalParams).bottomMargin;
        }
    }

    @Override // unnamed.OrientationHelperBase
    public final int getDecoratedEndInOther(View view) {
        switch (this.orientation) {
            case 0:
                RecyclerLayoutParams horizontalParams = (RecyclerLayoutParams) view.getLayoutParams();
                androidx.recyclerview.widget.f horizontalManager = (androidx.recyclerview.widget.f) this.layoutManager;
                horizontalManager.getClass();
                // The horizontal orientation reads z(view) with the top and bottom margins here,
                // and the vertical branch reads A(view) with the left and right margins.
                return androidx.recyclerview.widget.f.z(view) + ((ViewGroup.MarginLayoutParams) horizontalParams).topMargin + ((ViewGroup.MarginLayoutParams) horizontalParams).bottomMargin;
            default:
                RecyclerLayoutParams verticalParams = (RecyclerLayoutParams) view.getLayoutParams();
                androidx.recyclerview.widget.f verticalManager = (androidx.recyclerview.widget.f) this.layoutManager;
                verticalManager.getClass();
                return androidx.recyclerview.widget.f.A(view) + ((ViewGroup.MarginLayoutParams) verticalParams).leftMargin + ((ViewGroup.MarginLayoutParams) verticalParams).rightMargin;
        }
    }

    @Override // unnamed.OrientationHelperBase
    public final int getDecoratedStartInOther(View view) {
        switch (this.orientation) {
            case 0:
                RecyclerLayoutParams horizontalParams = (RecyclerLayoutParams) view.getLayoutParams();
                androidx.recyclerview.widget.f horizontalManager = (androidx.recyclerview.widget.f) this.layoutManager;
                horizontalManager.getClass();
                // Subtracts the left inset and left margin from the view's left edge: left 100,
                // inset 8 and margin 4 give 88.
                return (view.getLeft() - ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.left) - ((ViewGroup.MarginLayoutParams) horizontalParams).leftMargin;
            default:
                RecyclerLayoutParams verticalParams = (RecyclerLayoutParams) view.getLayoutParams();
                androidx.recyclerview.widget.f verticalManager = (androidx.recyclerview.widget.f) this.layoutManager;
                verticalManager.getClass();
                // The same on the vertical axis, using top, the top inset and the top margin.
                return (view.getTop() - ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.top) - ((ViewGroup.MarginLayoutParams) verticalParams).topMargin;
        }
    }

    @Override // unnamed.OrientationHelperBase
    public final int getStartAfterPadding() {
        switch (this.orientation) {
            case 0:
                // Returns the field n or o as is; getTotalSpace and getRemainingSpace start from
                // the same fields.
                return ((androidx.recyclerview.widget.f) this.layoutManager).n;
            default:
                return ((androidx.recyclerview.widget.f) this.layoutManager).o;
        }
    }

    @Override // unnamed.OrientationHelperBase
    public final int getTotalSpace() {
        switch (this.orientation) {
            case 0:
                androidx.recyclerview.widget.f horizontalManager = (androidx.recyclerview.widget.f) this.layoutManager;
                // n minus E(): with n 1080 and E() 24 the result is 1056.
                return horizontalManager.n - horizontalManager.E();
            default:
                androidx.recyclerview.widget.f verticalManager = (androidx.recyclerview.widget.f) this.layoutManager;
                return verticalManager.o - verticalManager.C();
        }
    }

    @Override // unnamed.OrientationHelperBase
    public final int getEndPadding() {
        // These are the same E() and C() that getTotalSpace subtracts, so getTotalSpace equals n
        // or o minus this value.
        switch (this.orientation) {
            case 0:
                return ((androidx.recyclerview.widget.f) this.layoutManager).E();
            default:
                return ((androidx.recyclerview.widget.f) this.layoutManager).C();
        }
    }

    @Override // unnamed.OrientationHelperBase
    public final int getStartOffset() {
        // l for horizontal and m for vertical; getEndOffset returns the other field on each axis.
        switch (this.orientation) {
            case 0:
                return ((androidx.recyclerview.widget.f) this.layoutManager).l;
            default:
                return ((androidx.recyclerview.widget.f) this.layoutManager).m;
        }
    }

    @Override // unnamed.OrientationHelperBase
    public final int getEndOffset() {
        switch (this.orientation) {
            case 0:
                return ((androidx.recyclerview.widget.f) this.layoutManager).m;
            default:
                return ((androidx.recyclerview.widget.f) this.layoutManager).l;
        }
    }

    @Override // unnamed.OrientationHelperBase
    public final int getStartPadding() {
        // D() and F() are what getRemainingSpace subtracts in addition to the end padding.
        switch (this.orientation) {
            case 0:
                return ((androidx.recyclerview.widget.f) this.layoutManager).D();
            default:
                return ((androidx.recyclerview.widget.f) this.layoutManager).F();
        }
    }

    @Override // unnamed.OrientationHelperBase
    public final int getRemainingSpace() {
        switch (this.orientation) {
            case 0:
                androidx.recyclerview.widget.f horizontalManager = (androidx.recyclerview.widget.f) this.layoutManager;
                // Equals getTotalSpace minus getStartPadding: n 1080, D() 16 and E() 24 give 1040.
                return (horizontalManager.n - horizontalManager.D()) - horizontalManager.E();
            default:
                androidx.recyclerview.widget.f verticalManager = (androidx.recyclerview.widget.f) this.layoutManager;
                return (verticalManager.o - verticalManager.F()) - verticalManager.C();
        }
    }

    @Override // unnamed.OrientationHelperBase
    public final int getDecoratedEndRect(View view) {
        switch (this.orientation) {
            case 0:
                // tmpRect is inherited and reused by both Rect methods, so each value must be read
                // before the next call overwrites it.
                Rect horizontalRect = (Rect) this.tmpRect;
                androidx.recyclerview.widget.f horizontalManager = (androidx.recyclerview.widget.f) this.layoutManager;
                // J receives the shared tmpRect and the view, and the right edge is then read back
                // from that rect.
                horizontalManager.J(horizontalRect, view);
                return horizontalRect.right;
            default:
                Rect verticalRect = (Rect) this.tmpRect;
                androidx.recyclerview.widget.f verticalManager = (androidx.recyclerview.widget.f) this.layoutManager;
                verticalManager.J(verticalRect, view);
                return verticalRect.bottom;
        }
    }

    @Override // unnamed.OrientationHelperBase
    public final int getDecoratedStartRect(View view) {
        switch (this.orientation) {
            case 0:
                Rect horizontalRect = (Rect) this.tmpRect;
                androidx.recyclerview.widget.f horizontalManager = (androidx.recyclerview.widget.f) this.layoutManager;
                // Reads left here, and top in the vertical branch, from the same rect that J
                // filled.
                horizontalManager.J(horizontalRect, view);
                return horizontalRect.left;
            default:
                Rect verticalRect = (Rect) this.tmpRect;
                androidx.recyclerview.widget.f verticalManager = (androidx.recyclerview.widget.f) this.layoutManager;
                verticalManager.J(verticalRect, view);
                return verticalRect.top;
        }
    }

    @Override // unnamed.OrientationHelperBase
    public final void offsetChildren(int offset) {
        // The offset goes unchanged to O for horizontal and to P for vertical.
        switch (this.orientation) {
            case 0:
                ((androidx.recyclerview.widget.f) this.layoutManager).O(offset);
                return;
            default:
                ((androidx.recyclerview.widget.f) this.layoutManager).P(offset);
                return;
        }
    }
}
