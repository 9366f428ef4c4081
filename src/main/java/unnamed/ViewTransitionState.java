/*
 * Mutable holder with no methods. Callers read and write its visibility and animation flags, saved
 * Bundle, four int edges, views, menu and presenter directly.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class ViewTransitionState {
    public boolean isVisible;
    public android.view.ViewGroup animator;
    public android.content.Context interpolator;
    public boolean isAnimating;
    public boolean isRestored;
    public boolean isPending;
    public Bundle savedState;
    public int top;
    public int bottom;
    public int left;
    public int right;
    public boolean isCancelled;
    public androidx.appcompat.view.menu.MenuBuilder callbacks;
    public View overlayView;
    public View contentView;
    public androidx.appcompat.view.menu.ListMenuPresenter listener;
}
