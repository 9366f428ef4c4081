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
            WorkAreaRepository.dao.createOrUpdate(workshift);
        }
        return null;
    }
}
