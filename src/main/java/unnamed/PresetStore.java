/*
 * A single lazily created instance; each getPresets call builds a Dao for ReportIssuePreset on the
 * helper's connection source and matches the type column exactly.
 */
package unnamed;

import android.util.Log;

import com.j256.ormlite.dao.DaoManager;
import com.valvazo.android.model.entities.ReportIssuePreset;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stored report-issue presets (reason texts) of one type, as the base data saved them.
 */
public final class PresetStore {
    public static PresetStore instance;

    public static synchronized PresetStore getInstance() {
        if (instance == null) {
            instance = new PresetStore();
        }
        return instance;
    }

    /** The presets of this type; empty when there are none or the query fails. */
    public List<ReportIssuePreset> getPresets(String type) {
        try {
            return DaoManager.createDao(DatabaseProvider.getHelper().getConnectionSource(), ReportIssuePreset.class)
                    .queryForEq("type", type);
        } catch (SQLException e) {
            // Logged under the PresetStore tag with the stack trace; the caller only sees an empty
            // list.
            Log.e("PresetStore", "could not read the presets", e);
            return new ArrayList<>();
        }
    }
}
