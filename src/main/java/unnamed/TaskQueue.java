/*
 * Collects actions in a list and runs all of them when the queue is closed, guarding the list and
 * the closed flag with one lock object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TaskQueue {

    public final ArrayList pendingActions;

    public final Object lock;

    public boolean closed;

    public TaskQueue(Executor executor, Function0 onClose) {
        this.lock = new Object();
        this.pendingActions = new ArrayList();
    }

    /**
     * While lock is held, code synchronized on it cannot change the list mid-loop; actions run in
     * insertion order, each once, before the list is emptied.
     */
    public final void close() {
        synchronized (lock) {
            closed = true;
            // Runs every queued action once, then forgets them
            for (Function0 action : (ArrayList<Function0>) pendingActions) {
                action.invoke();
            }

            pendingActions.clear();
            Unit result = Unit.INSTANCE;
        }
    }
}
