/*
 * Supplies a fixed rectangle as a transition's epicenter, with the int type choosing how an empty
 * rectangle is treated.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

public final class EpicenterRectCallback extends Transition.EpicenterCallback {
    public final Rect bounds;
    public final int type;

    public EpicenterRectCallback(final int type, Rect bounds) {
        super();
        this.type = type;
        this.bounds = bounds;
    }

    @Override
    public final Rect onGetEpicenter(Transition transition) {
        Rect bounds = this.bounds;
        switch (this.type) {
            // Type 0 returns the stored rectangle unchanged, even when it is empty.
            case 0:
                return bounds;
            default:
                // An empty rectangle means no epicenter.
                return bounds.isEmpty() ? null : bounds;
        }
    }
}
