/*
 * Passes the tapped target to the fragment's animateListOut: null for kind 0, otherwise the tag of
 * the clicked view.
 */
package unnamed;

import android.view.View;

/**
 * Click on the path row of the tree sheet: kind 0 is the home icon, which goes back to the top
 * (no selection); kind 1 is a path label, which selects the item in its tag.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final TreeNavigationFragment fragment;
    public final int kind;

    public NavigationClickListener(TreeNavigationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any nonzero kind behaves like 1. The tag must then be a TreeItem or null, or the cast
        // throws.
        fragment.animateListOut(kind == 0 ? null : (TreeItem) view.getTag());
    }
}
