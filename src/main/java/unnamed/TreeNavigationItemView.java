/*
 * A text row that keeps the bound TreeItem and hands it to its owning TreeNavigationFragment when
 * tapped.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * One entry of the tree navigation list: shows the item's name; a tap moves the navigation into
 * that item.
 */
public final class TreeNavigationItemView extends TextView implements View.OnClickListener {
    public final TreeNavigationFragment fragment;
    public TreeItem treeItem;

    public TreeNavigationItemView(TreeNavigationFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
        // Converts 16 dp to pixels for every side: density 2.0 gives 32 px, and Math.round turns
        // 1.5 into 24 px.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setOnClickListener(this);
    }

    public final void setTreeItem(TreeItem item) {
        treeItem = item;
        // Binding null clears both the item and the shown text.
        setText(item != null ? item.name : null);
    }

    @Override
    public void onClick(View view) {
        // A row with no item bound ignores taps; otherwise the fragment's animateListOut receives
        // the tapped item.
        if (treeItem != null) {
            fragment.animateListOut(treeItem);
        }
    }
}
