/*
 * One lazily created instance reads the presets through an ORMLite Dao taken from the shared
 * DaoCache. The groups and categories are rebuilt from a full read each time they are asked for.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.valvazo.android.model.entities.ReportIssuePreset;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The report issue presets stored from the base data: the reasons a user can pick when reporting
 * or cancelling, each with a type and a reason code. A database error gives an empty list.
 */
public final class PresetRepository {

    private static PresetRepository instance;

    public final Dao<ReportIssuePreset, String> presetDao;

    private PresetRepository() {
        try {
            // The Dao is created only when the shared cache has none yet, and it is then stored
            // there, so later users of the cache get the same Dao.
            DaoCache cache = DatabaseProvider.getHelper().daoProvider;
            if (cache.reportIssuePresetDao == null) {
                cache.reportIssuePresetDao = DaoManager.createDao(cache.databaseHelper.getConnectionSource(), ReportIssuePreset.class);
            }
            presetDao = cache.reportIssuePresetDao;
        } catch (SQLException e) {
            // Wrapping the SQLException makes getInstance throw; instance stays null, so the next
            // call tries again.
            throw new RuntimeException(e);
        }
    }

    public static synchronized PresetRepository getInstance() {
        if (instance == null) {
            instance = new PresetRepository();
        }
        return instance;
    }

    public List getPresets() {
        try {
            return presetDao.queryForAll();
        } catch (SQLException e) {
            Logger.logException("PresetRepository", e);
            return new ArrayList();
        }
    }

    /**
     * The presets with the given reason code, such as "cancelAlarm".
     */
    public List getPresets(String reasonCode) {
        try {
            // Matches the reasonCode column exactly; an unknown code gives an empty list.
            return presetDao.queryForEq("reasonCode", reasonCode);
        } catch (SQLException e) {
            Logger.logException("PresetRepository", e);
            return new ArrayList();
        }
    }

    /**
     * The distinct preset types, in the order they first occur.
     */
    public List getPresetGroups() {
        // LinkedHashSet drops repeats but keeps first-seen order: types A, B, A give [A, B].
        LinkedHashSet<String> types = new LinkedHashSet<>();
        for (Object preset : getPresets()) {
            // A failed read gives an empty preset list, so the result is then empty too.
            types.add(((ReportIssuePreset) preset).getType());
        }
        return new ArrayList<>(types);
    }

    /**
     * The distinct reason codes, in the order they first occur.
     */
    public List getPresetCategories() {
        LinkedHashSet<String> codes = new LinkedHashSet<>();
        for (Object preset : getPresets()) {
            codes.add(((ReportIssuePreset) preset).getReasonCode());
        }
        return new ArrayList<>(codes);
    }
}
