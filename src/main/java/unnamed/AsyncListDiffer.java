/*
 * Holds the list shown through an adapter and applies replacement lists to it. submitList handles
 * a repeated, cleared or first list at once and hands every other change to a DiffRunnable on the
 * configured executor. current keeps the submitted list and readOnlyList an unmodifiable view of
 * it, and the two are updated together. Each submission takes a new generation number, which is
 * passed to the diff task. notifyListeners reports the old and new read-only lists, then runs the
 * caller's callback.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class AsyncListDiffer {

    public static final MainThreadExecutor MAIN_THREAD_EXECUTOR;

    public final CopyOnWriteArrayList listeners;
    public List readOnlyList;
    public final MultiRoleAdapter updateCallback;
    public final ResultSink config;
    public final MainThreadExecutor mainThreadExecutor;
    public List current;
    /**
     * Counts submitList calls; it is bumped even when the call returns early.
     */
    public int maxScheduledGeneration;
    static {
        MAIN_THREAD_EXECUTOR = new MainThreadExecutor(0);
    }

    public AsyncListDiffer(MultiRoleAdapter updateCallback, ResultSink config) {
        super();
        listeners = new CopyOnWriteArrayList();
        this.readOnlyList = Collections.EMPTY_LIST;
        this.updateCallback = updateCallback;
        this.config = config;
        this.mainThreadExecutor = MAIN_THREAD_EXECUTOR;
    }

    public final void notifyListeners(List list, Runnable runnable) {
        // Iteration runs over a snapshot, so listeners may be added or removed meanwhile. Each
        // entry is cast to AdapterListListener, and the list parameter is the previous read-only
        // list.
        for (ListChangeListener listener : (CopyOnWriteArrayList<ListChangeListener>) this.listeners) {
            ((AdapterListListener) listener).adapter.onCurrentListChanged(list, this.readOnlyList);
        }
        if (runnable != null) {
            runnable.run();
        }
    }

    public final void submitList(List list, Runnable runnable) {
        int maxScheduledGeneration = this.maxScheduledGeneration + 1;
        this.maxScheduledGeneration = maxScheduledGeneration;
        List current = this.current;
        // The same reference, including both being null, means nothing has changed, so only the
        // callback runs.
        if (list == current) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        List previousList = this.readOnlyList;
        MultiRoleAdapter updateCallback = this.updateCallback;
        // Clearing reports every old row as removed: for 5 old rows that is the range (0, 5).
        if (list == null) {
            int size = current.size();
            this.current = null;
            this.readOnlyList = Collections.EMPTY_LIST;
            updateCallback.notifyRangeRemoved(0, size);
            this.notifyListeners(previousList, runnable);
            return;
        }
        if (current == null) {
            this.current = list;
            this.readOnlyList = Collections.unmodifiableList(list);
            updateCallback.notifyRangeInserted(0, list.size());
            this.notifyListeners(previousList, runnable);
            return;
        }
        // Both lists are non-null here, so the diff runs on the executor and carries the
        // generation just taken.
        Object executor = this.config.executor;
        DiffRunnable object = new DiffRunnable(this, current, list, maxScheduledGeneration, runnable);
        ((Executor)executor).execute(object);
    }
}
