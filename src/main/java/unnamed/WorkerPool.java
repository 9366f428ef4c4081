/*
 * Fixed-size pool of RxJava NewThreadWorker instances, all created up front from one thread
 * factory, plus a mutable nextIndex counter that starts at zero.
 */
package unnamed;

import rx.internal.util.RxThreadFactory;

public final class WorkerPool {

    public WorkerPool(RxThreadFactory factory, int size) {
        this.size = size;
        // A negative size fails here with NegativeArraySizeException; a size of 0 gives an empty
        // pool.
        this.workers = new rx.internal.schedulers.NewThreadWorker[size];
        for (var i = 0; i < size; i++)
            this.workers[i] = new rx.internal.schedulers.NewThreadWorker(factory);
    }

    public final rx.internal.schedulers.NewThreadWorker[] workers;
    public final int size;

    public long nextIndex;

}
