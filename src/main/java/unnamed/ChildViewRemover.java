package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Proxy to {@link RecyclerView#removeViewAt(int)} and {@link RecyclerView#getChildAt(int)}
 * that tells the RecyclerView about the detached child first.
 */
public final class ChildViewRemover {
    public final RecyclerView recyclerView;

    public ChildViewRemover(RecyclerView view) {
        this.recyclerView = view;
    }

    /**
     * The RecyclerView learns of the detach and any running animation is cleared before removal.
     * With no child at the index, only removeViewAt runs.
     */
    public void removeChildAt(int index) {
        RecyclerView recyclerView = this.recyclerView;
        View child = recyclerView.getChildAt(index);
        if (child != null) {
            recyclerView.onChildDetachedFromWindow(child);
            child.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }
}
