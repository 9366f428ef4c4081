/*
 * One lazily created instance keeps a Dao built at construction; getByName queries it by the type
 * column.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.valvazo.android.model.entities.ReportIssuePreset;

import java.util.ArrayList;
import java.util.List;

/**
 * The report issue presets stored with the base data, looked up by their type name.
 */
public final class ReportIssuePresets {
    public static ReportIssuePresets instance;

    public Dao presetDao;

    public ReportIssuePresets() {
        try {
            presetDao = DaoManager.createDao(DatabaseProvider.getHelper().getConnectionSource(), ReportIssuePreset.class);
        } catch (java.sql.SQLException e) {
            // A failed Dao creation goes to ErrorReporter.throwRuntime. getInstance is
            // synchronized, so two threads cannot build two instances.
            ErrorReporter.throwRuntime(e);
        }
    }

    public static synchronized ReportIssuePresets getInstance() {
        if (instance == null) {
            instance = new ReportIssuePresets();
        }
        return instance;
    }

    /** The presets of the given type; none when the type is unknown or the query fails. */
    public List<ReportIssuePreset> getByName(String name) {
        try {
            // Matches the type column exactly, so the name must be spelled as it is stored.
            return presetDao.queryForEq("type", name);
        } catch (java.sql.SQLException e) {
            // Logged through ErrorReporter; the caller only sees an empty list.
            ErrorReporter.logException(e);
            return new ArrayList<>();
        }
    }
}
