/*
 * Shares one Handler bound to the main looper across all callers.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The Rx scheduler that runs work on the main thread.
 */
public final class UiSchedulers {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UiSchedulers() {
    }

    public static Scheduler mainThread() {
        // Each call wraps that Handler in a new Scheduler; posted work always waits its turn in
        // the main queue, even when it is scheduled from the main thread.
        return Schedulers.from(MAIN::post);
    }
}
