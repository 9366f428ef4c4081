/*
 * Background loader whose mode picks the query. Mode 0 bundles presets, groups and categories into
 * a PresetLists. Mode 1 loads work areas with the newest startTime first. Any other mode loads all
 * work shift log records. Only mode 1 reloads on request.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class DataLoader extends AsyncDataLoader {

    public final int mode;

    public DataLoader(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public final Object loadData() {
        switch (this.mode) {
            case 0: {
                List presets = PresetRepository.getInstance().getPresets();
                List groups = PresetRepository.getInstance().getPresetGroups();
                List categories = PresetRepository.getInstance().getPresetCategories();
                return new PresetLists(presets, groups, categories);
            }
            case 1: {
                // The query below goes through the static dao field rather than the instance
                // fetched here.
                WorkAreaRepository.getInstance().getClass();
                List list = new ArrayList();
                try {
                    // orderBy with false sorts descending.
                    return WorkAreaRepository.dao.queryBuilder().orderBy("startTime", false).query();
                } catch (Exception e) {
                    Logger.logException("cq2", e);
                    // Failures are logged and return an empty list, so callers see no work areas
                    // instead of an error.
                    return list;
                }
            }
            default: {
                WorkShiftLogStore store = WorkShiftLogStore.getInstance();
                List records;
                try {
                    records = store.dao.queryForAll();
                } catch (SQLException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    // Unlike mode 1, a failed query here yields null, so callers must handle a
                    // null result.
                    records = null;
                }
                return records;
            }
        }
    }

    @Override
    public void reload() {
        if (this.mode == 1) {
            forceLoad();
        }
    }
}
