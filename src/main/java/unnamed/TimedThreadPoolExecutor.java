/*
 * RxJava new-thread worker built from the given thread factory, with a last execution time field
 * that only callers set.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class TimedThreadPoolExecutor extends rx.internal.schedulers.NewThreadWorker {

    public long lastExecutionTime = 0L;

    public TimedThreadPoolExecutor(ThreadFactory tf) {
        super(tf);
    }
}
