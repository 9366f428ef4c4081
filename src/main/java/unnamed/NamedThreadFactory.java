/*
 * ThreadFactory whose naming rule depends on mode, and the type of threadFactory depends on mode
 * too. Mode 0 wraps a factory and appends " (Evictor)" to its thread names. Mode 1 wraps a factory
 * and gives every thread one fixed name. Any other mode treats threadFactory as an AtomicLong
 * counter and numbers each new thread from it.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {

    public final Object threadFactory;
    public final int mode;

    /**
     * The config argument is not read; this always builds mode 1 over the JDK default factory.
     */
    public NamedThreadFactory(ThreadPoolConfig config) {
        mode = 1;

        threadFactory = Executors.defaultThreadFactory();
    }

    public NamedThreadFactory(Object threadFactory, int mode) {
        this.mode = mode;
        this.threadFactory = threadFactory;
    }

    @Override
    public Thread newThread(Runnable r) {
        switch (mode) {
            case 0 -> {
                Thread t = ((ThreadFactory) threadFactory).newThread(r);
                t.setName(t.getName() + " (Evictor)");

                return t;
            }
            case 1 -> {
                Thread t = ((ThreadFactory) threadFactory).newThread(r);
                t.setName("ScionFrontendApi");

                return t;
            }
            // Each call takes the counter and then increments it: with the counter at 0, the first
            // thread's name ends in 0 and the next one's in 1. The runnable is wrapped in a
            // TaskWrapper before the thread is created.
            default -> {
                // threadFactory holds a counter here, not a factory
                Thread t = Executors.defaultThreadFactory().newThread(new TaskWrapper(r, 0));
                t.setName("awaitEvenIfOnMainThread task continuation executor" + ((AtomicLong) threadFactory).getAndIncrement());
                return t;
            }
        }
    }
}
