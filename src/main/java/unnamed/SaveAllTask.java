/*
 * call saves the list and answers true. An SQLException from any row leaves call with that
 * exception instead, after the earlier rows were already written.
 */
package unnamed;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Saves every item of a list through the Dao of its own class, for use inside one transaction;
 * each row is created or, when its id is already stored, updated.
 */
public final class SaveAllTask implements Callable<Boolean> {

    public final int kind;

    public final OrmLiteSqliteOpenHelper helper;

    public final List items;

    public SaveAllTask(int kind, OrmLiteSqliteOpenHelper helper, List items) {
        this.kind = kind;
        this.helper = helper;
        this.items = items;
    }

    @Override
    public Boolean call() throws Exception {
        saveEach(this.helper, this.items);
        return true;
    }

    static void saveEach(OrmLiteSqliteOpenHelper helper, List items) throws java.sql.SQLException {
        for (Object item : items) {
            // The Dao is looked up by each item's runtime class, so one list can mix entity types.
            Dao<Object, Object> dao = helper.getDao((Class<Object>) item.getClass());
            dao.createOrUpdate(item);
        }
    }
}
