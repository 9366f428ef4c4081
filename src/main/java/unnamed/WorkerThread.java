/*
 * The daemon flag is set in the constructor, before the thread can be started, since Thread
 * refuses the change once it has started.
 */
package unnamed;

/**
 * A thread made by NamedThreadFactory2: runs the given task under the given name, as a daemon
 * thread when the factory says so.
 */
public final class WorkerThread extends Thread {
    public WorkerThread(NamedThreadFactory2 factory, Runnable runnable, String name) {
        super(runnable, name);
        setDaemon(factory.daemon);
    }
}
