/*
 * call writes each item through the repository's report issue preset Dao with createOrUpdate, so
 * an item whose id is already stored is updated rather than duplicated.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Saves a list of base data rows in one transaction; kind 0 holds the report issue presets.
 */
public final class RepositoryTransaction implements Callable<Void> {
    public final int kind;
    public final BaseDataRepository repository;
    public final List items;

    public RepositoryTransaction(int kind, BaseDataRepository repository, List items) {
        this.kind = kind;
        this.repository = repository;
        this.items = items;
    }

    @Override
    public Void call() throws Exception {
        for (Object preset : items) {
            repository.reportIssuePresetDao.createOrUpdate(preset);
        }
        // A Void callable: null is its only possible result.
        return null;
    }
}
