/*
 * A Callable meant to be passed to a transaction runner. Kind 1 writes each non-null item through
 * ClientLocationCache.dao.createOrUpdate. Any other kind, or a null or empty list, writes nothing.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes a list of entities inside one database transaction. Kind 1 stores client locations
 * through the client location cache's DAO, replacing rows with the same id.
 */
public final class ListTransactionCallable implements Callable<Void> {

    public final List items;
    public final int kind;

    public ListTransactionCallable(List items, int kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Void call() throws Exception {
        if (kind == 1 && items != null) {
            for (Object item : items) {
                // Null entries are skipped rather than failing the whole batch.
                if (item != null) {
                    ClientLocationCache.dao.createOrUpdate(item);
                }
            }
        }
        // Callable<Void> has no result, so null is the only value it can return.
        return null;
    }
}
