/*
 * Adds an 8dp top gap to list rows. The gap goes above the first row for kind 1, and above every
 * row after the first for kind 0, or any other kind.
 */
package unnamed;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical spacing for key management lists: kind 0 spaces each row from the one above it (the
 * rings inside a container), kind 1 leaves a gap above the first row only.
 */
public final class KeyRingItemDecoration extends RecyclerView.ItemDecoration {
    public final int kind;

    public KeyRingItemDecoration(int kind) {
        this.kind = kind;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed reports NO_POSITION (-1), which gets no gap under either kind.
        int position = parent.getChildAdapterPosition(view);
        // Any kind other than 1 behaves like kind 0.
        boolean spaced = kind == 1 ? position == 0 : position > 0;
        if (spaced) {
            // 8dp is converted to pixels for the screen, for example 16 px at density 2; the int
            // cast drops any fraction.
            outRect.top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F,
                    view.getResources().getDisplayMetrics());
        }
    }
}
