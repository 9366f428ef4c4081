/*
 * Listener that calls inject on a ScreenActivity when its context becomes available.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects an activity's fields as soon as its context is available, before onCreate runs.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final ScreenActivity activity;

    public ContextAvailableListener(ScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * The kind argument is ignored, so both constructors produce the same listener.
     */
    public ContextAvailableListener(ScreenActivity activity, int kind) {
        this(activity);
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
