/*
 * Animates o of an ActionBarOverlayLayout, calling h() first and storing the started animation in
 * H with listener I. Kind 0 moves it to translationY 0; any other kind moves it up by its full
 * height, so a height of 56 gives -56.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class OverlayAnimationRunnable implements Runnable {
    public final ActionBarOverlayLayout overlayLayout;

    public final int kind;

    public OverlayAnimationRunnable(ActionBarOverlayLayout overlayLayout, int kind) {
        this.kind = kind;
        this.overlayLayout = overlayLayout;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            ActionBarOverlayLayout var = overlayLayout;
            var.h();
            var.H = var.o
                    .animate()
                    .translationY(0.0f)
                    .setListener(var.I);
        } else {
            ActionBarOverlayLayout var = overlayLayout;
            var.h();
            var.H = var.o
                    .animate()
                    .translationY(-var.o.getHeight())
                    .setListener(var.I);
        }
    }
}
