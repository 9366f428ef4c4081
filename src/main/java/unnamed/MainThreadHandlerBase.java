/*
 * A runtime component that creates its main-looper handler on demand and builds three helper
 * objects that point back to it. It starts with active set to true.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadHandlerBase extends RuntimeComponent {
    public MainLooperHandler mainHandler;
    public boolean active;
    public final CallbackDispatcher2 pendingRefresh;
    public final DismissRunnable dismissRunnable;
    public final StateListener stateListener;

    public MainThreadHandlerBase(AppMeasurementImpl runtime) {
        super(runtime);
        active = true;
        pendingRefresh = new CallbackDispatcher2(this, 19);
        dismissRunnable = new DismissRunnable(this);
        stateListener = new StateListener(this);
    }

    @Override
    public final boolean onInitialize() {
        return false;
    }

    public final void initMainHandler() {
        checkInitialized();
        // The handler is created once; later calls reuse it, but checkInitialized still runs first
        // on every call.
        if (mainHandler == null) {
            mainHandler = new MainLooperHandler(Looper.getMainLooper(), 3);
        }
    }
}
