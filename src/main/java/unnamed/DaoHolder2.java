/*
 * Mutable holder for one ORMLite Dao reference, null until assigned.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;

public final class DaoHolder2 {
    public Dao dao;
}
