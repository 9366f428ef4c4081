/*
 * Calls back once each time a RecyclerView comes to rest after actually moving. onScrolled sets a
 * flag for any nonzero delta, and onScrollStateChanged reports and clears that flag on reaching
 * idle.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStoppedListener extends RecyclerView.OnScrollListener {

    public final RecyclerHolder callback;
    public boolean scrolled;

    public ScrollStoppedListener(RecyclerHolder callback){
        super();
        this.callback = callback;
        scrolled = false;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        super.onScrollStateChanged(recyclerView, scrollState);
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
            scrolled = false;
            callback.onScrollStopped();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Zero deltas leave the flag untouched, so a (0,0) call cannot trigger the callback.
        if (dx != 0 || dy != 0) scrolled = true;
    }

}
