/*
 * Menu action listener that lets the search view expand and collapse, and runs the given callback
 * on every collapse.
 */
package unnamed;

import android.view.MenuItem;

/**
 * Lets a list's search action open and close; closing it runs the list's reload, so the list
 * shows everything again once the search is gone.
 */
public final class SearchExpandListener implements MenuItem.OnActionExpandListener {
    public final Runnable onCollapse;

    public SearchExpandListener(Runnable onCollapse) {
        this.onCollapse = onCollapse;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // The callback runs before true is returned, and returning true lets the collapse go
        // ahead.
        onCollapse.run();
        return true;
    }
}
