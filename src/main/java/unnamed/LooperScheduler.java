/*
 * Adapts a Looper to an Rx Scheduler: handler.post serves as the Executor, and Schedulers.from
 * supplies the workers.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Rx scheduler that runs its work on the thread of one Looper.
 */
public final class LooperScheduler extends Scheduler {
    private final Scheduler delegate;

    public LooperScheduler(Looper looper) {
        Handler handler = new Handler(looper);
        // Each scheduled action becomes a Handler post, so actions run in the looper's message
        // order.
        this.delegate = Schedulers.from(handler::post);
    }

    @Override
    public Worker createWorker() {
        return delegate.createWorker();
    }
}
