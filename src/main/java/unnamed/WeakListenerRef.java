/*
 * Pairs a weakly held listener with a priority and a released flag. The listener can be
 * garbage-collected while this entry still exists.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakListenerRef {
    public final WeakReference listenerRef;

    public int priority;
    public boolean released;

    public WeakListenerRef(int priority, ManagedListener listener) {
        listenerRef = new WeakReference<>(listener);
        this.priority = priority;
    }
}
