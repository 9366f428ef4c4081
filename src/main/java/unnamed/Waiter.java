/*
 * Linked node with volatile thread and next fields. The no-argument constructor hands the new node
 * and the calling thread to ATOMIC_HELPER; the int constructor does nothing.
 */
package unnamed;

public final class Waiter {
    public static final Waiter SENTINEL;

    public volatile Thread thread;

    public volatile Waiter next;


    static {
        // Shared marker instance; it records no thread.
        SENTINEL = new Waiter(0);
    }


    public Waiter(int unused) {
    }

    public Waiter() {
        com.google.common.util.concurrent.c.ATOMIC_HELPER.g(this, Thread.currentThread());
    }
}
