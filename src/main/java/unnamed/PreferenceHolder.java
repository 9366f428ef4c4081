/*
 * View holder for preference rows that caches child views by id, so repeated lookups skip
 * findViewById. The title, summary, icon and both icon frame ids are looked up up front. The row's
 * original background and title colours are kept as well.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvazo.android.R;

public final class PreferenceHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> views;
    public final Drawable background;
    public ColorStateList titleColors;
    public boolean dividerAllowed;
    public boolean dimmed;

    public PreferenceHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>(4);
        View titleView = itemView.findViewById(android.R.id.title);
        this.views.put(android.R.id.title, titleView);
        this.views.put(android.R.id.summary, itemView.findViewById(android.R.id.summary));
        this.views.put(android.R.id.icon, itemView.findViewById(android.R.id.icon));
        this.views.put(R.id.icon_frame, itemView.findViewById(R.id.icon_frame));
        // Both the app and the platform icon_frame ids are cached; a view the layout lacks is
        // stored as null.
        this.views.put(android.R.id.icon_frame, itemView.findViewById(android.R.id.icon_frame));
        this.background = itemView.getBackground();
        // titleColors stays null when the layout has no title view, and the title view must be a
        // TextView.
        if (titleView != null) {
            this.titleColors = ((TextView) titleView).getTextColors();
        }
    }

    public final View findCachedView(int viewId) {
        // A null entry, whether stored for a missing view or never stored, triggers a fresh
        // lookup. A view that is still not found is returned as null and is not cached.
        View cached = this.views.get(viewId);
        if (cached != null) {
            return cached;
        }
        View view = this.itemView.findViewById(viewId);
        if (view != null) {
            this.views.put(viewId, view);
        }
        return view;
    }
}
