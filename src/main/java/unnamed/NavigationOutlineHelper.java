/*
 * Sets a shape outline provider on a NavigationView at construction. In applyClip it either clips
 * to that outline or turns outline clipping off, depending on forceCompatClipping.
 */
package unnamed;

import android.view.View;

import com.google.android.material.navigation.NavigationView;

public final class NavigationOutlineHelper extends OutlineClipDelegate {
    public NavigationOutlineHelper(NavigationView view) {
        super();
        this.setupOutlineProvider(view);
    }

    private void setupOutlineProvider(View view) {
        view.setOutlineProvider(new ShapeOutlineProvider(this, 2));
    }

    @Override
    public final void applyClip(NavigationView view) {
        // With outline clipping off, a full invalidate redraws the view; otherwise
        // invalidateOutline makes the platform rebuild the outline from the provider.
        view.setClipToOutline(!forceCompatClipping);
        if (forceCompatClipping) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }

    @Override
    public final boolean isClipToOutline() {
        return forceCompatClipping;
    }
}
