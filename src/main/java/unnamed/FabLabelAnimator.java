/*
 * A Runnable that applies one show or hide step to a floating action button inside a
 * FloatingActionMenu. Its arguments are fixed at construction, so it can be posted and run later.
 * It acts only when menu.u matches the mode: false for mode 0, true for any other mode. The button
 * itself is changed through m or g unless it is menu.p. Its FabLabel, found in the view tag
 * R.id.fab_label, is made visible or invisible.
 */
package unnamed;

import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.valvazo.android.R;

/** Shows (mode 0) or hides (other modes) a menu button and its label */
public final class FabLabelAnimator implements Runnable {
    public final int mode;
    public final FloatingActionMenu menu;
    public final FloatingActionButton button;
    public final boolean animate;
    
    public FabLabelAnimator(FloatingActionMenu menu, FloatingActionButton button, boolean animate, int mode) {
        this.mode = mode;
        this.menu = menu;
        this.button = button;
        this.animate = animate;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        FloatingActionMenu menu = this.menu;
        FloatingActionButton fab = this.button;
        boolean animate = this.animate;
        
        switch (mode) {
            case 0:
                if (!menu.u) {
                    // The button that is menu.p is not toggled, but its label is still updated
                    // below.
                    if (fab != menu.p) {
                        fab.m(animate);
                    }
    
                    FabLabel label = (FabLabel) fab.getTag(R.id.fab_label);
                    // Labels without handlesVisibilityChanges are left as they are. When animate
                    // is set, the opposite animation is cancelled before the new one starts.
                    if (label != null && label.handlesVisibilityChanges) {
                        if (animate && label.showAnimation != null) {
                            label.hideAnimation.cancel();
                            label.startAnimation(label.showAnimation);
                        }
                        label.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                if (menu.u) {
                    if (fab != menu.p) {
                        fab.g(animate);
                    }
    
                    FabLabel label = (FabLabel) fab.getTag(R.id.fab_label);
                    if (label != null && label.handlesVisibilityChanges) {
                        if (animate && label.hideAnimation != null) {
                            label.showAnimation.cancel();
                            label.startAnimation(label.hideAnimation);
                        }
                        label.setVisibility(View.INVISIBLE);
                    }
                }
        }
    }
}
