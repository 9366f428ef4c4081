/*
 * Serves alarm classes and types from one lazily created shared instance, with a separate map per
 * entity so the same id in both tables cannot collide. Both getters lock the instance and share
 * find, so two threads never query for or insert into the maps at once.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.valvazo.android.model.entities.AlarmClass;
import com.valvazo.android.model.entities.AlarmType;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Alarm classes and types by id, read from the app's database on first use and kept in memory
 * after that. An id that is not stored gives null and is looked up again next time.
 */
public final class AlarmCache {

    private static AlarmCache instance;

    private final Map<String, AlarmClass> alarmClasses = new HashMap<>();

    private final Map<String, AlarmType> alarmTypes = new HashMap<>();

    public static synchronized AlarmCache getInstance() {
        if (instance == null) {
            instance = new AlarmCache();
        }
        return instance;
    }

    public synchronized AlarmClass getAlarmClass(String id) {
        return find(this.alarmClasses, AlarmClass.class, id);
    }

    public synchronized AlarmType getAlarmType(String id) {
        return find(this.alarmTypes, AlarmType.class, id);
    }

    private static <T> T find(Map<String, T> cache, Class<T> type, String id) {
        T value = cache.get(id);
        if (value == null) {
            try {
                Dao<T, String> dao = DatabaseProvider.getHelper().getDao(type);
                value = dao.queryForId(id);
            } catch (SQLException e) {
                Logger.logError("AlarmCache", e);
            }
            if (value != null) {
                cache.put(id, value);
            }
        }
        return value;
    }
}
