/*
 * Receives a delay in milliseconds together with an event-loop delayed task.
 */
package unnamed;

public interface TimedCallback {
    void schedule(long delayMillis, kotlinx.coroutines.EventLoopImplBase.DelayedTask runnable);
}
