/*
 * Drawer listener that reacts only when the drawer view is its own NavigationView. It forwards
 * open and close events to that view's HtmlTextRenderer and layout state, and ignores slide
 * offsets.
 */
package unnamed;

import android.view.View;

import com.google.android.material.navigation.NavigationView;

import java.util.Objects;

public final class NavigationDrawerCallback implements DrawerCallbacks {
    public final NavigationView navigationView;

    public NavigationDrawerCallback(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void onSlide(float slideOffset) {
    }

    @Override
    public void onOpened(View drawerView) {
        // Uses an identity comparison, so other drawers sharing this callback are ignored.
        if (drawerView == navigationView) {
            HtmlTextRenderer accessibilityDelegate = this.navigationView.I;
            // Throws NullPointerException when the renderer is absent, before anything is posted.
            Objects.requireNonNull(accessibilityDelegate);
            drawerView.post(new DispatchRunnable(accessibilityDelegate, 24));
        }
    }

    @Override
    public void onClosed(View drawerView) {
        if (drawerView == navigationView) {
            HtmlTextRenderer accessibilityDelegate = navigationView.I;
            RenderTarget onInitializeAccessibilityNodeInfoInternalCallback = (RenderTarget) accessibilityDelegate.target;
            // A null render target simply skips the notification.
            if (onInitializeAccessibilityNodeInfoInternalCallback != null) {
                onInitializeAccessibilityNodeInfoInternalCallback.onRendered((NavigationView) accessibilityDelegate.view);
            }

            if (!navigationView.E) {
                return;
            }

            // This runs only when the E flag is set. A non-zero D is then cleared and g is rerun
            // with the current width and height; a zero D skips the call.
            if (navigationView.D != 0) {
                navigationView.D = 0;
                navigationView.g(navigationView.getWidth(), navigationView.getHeight());
            }
        }
    }
}
