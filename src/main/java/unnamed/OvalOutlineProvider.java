/*
 * Supplies the outline Android uses for a view's shadow and clipping. The outline is an oval from
 * the top-left corner spanning the view's current width and height, and it is recomputed each time
 * getOutline is called.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class OvalOutlineProvider extends ViewOutlineProvider {

    public final int shape;

    public OvalOutlineProvider(int shape) {
        super();
        this.shape = shape;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.shape) {
            case 0:
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
                break;
            default:
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
                break;
        }
    }
}
