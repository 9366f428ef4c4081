/*
 * Saves a list of rows through WorkAreaRepository's Dao one at a time: a row whose id already
 * exists is updated, and every other row is created. call() returns no value, and an exception
 * from any row leaves the loop at once, so later rows are not saved.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores downloaded rows inside one transaction; kind 2 holds the user's work shifts, which go
 * through the work shift Dao of WorkAreaRepository.
 */
public final class DatabaseCallable implements Callable<Void> {
    public final List rows;
    public final int kind;

    public DatabaseCallable(List rows, int kind) {
        this.rows = rows;
        this.kind = kind;
    }

    @Override
    public Void call() throws Exception {
        for (Object workshift : rows) {
            // Created or updated without the Dao's createOrUpdate, which locks the Dao: a thread
            // saving a shift outside this transaction holds that lock while it waits for the
            // connection this transaction holds.
            Object id = WorkAreaRepository.dao.extractId(workshift);
            // A null id skips the lookup and always creates the row.
            if (id != null && WorkAreaRepository.dao.idExists(id)) {
                WorkAreaRepository.dao.update(workshift);
            } else {
                WorkAreaRepository.dao.create(workshift);
            }
        }
        return null;
    }
}
