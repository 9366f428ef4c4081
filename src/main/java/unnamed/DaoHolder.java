package unnamed;

import com.j256.ormlite.dao.Dao;

/**
 * Plain holder for a single DAO.
 */
public final class DaoHolder {
    public Dao dao;
}
