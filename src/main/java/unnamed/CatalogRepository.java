/*
 * Builds one ORMLite DAO per catalogue table from the shared database helper's connection source,
 * and serves read queries on those DAOs. getInstance lazily creates one shared repository.
 * getEventCategories runs one query for the categories and then one getEventTypes query per
 * category, and attaches each result to its category. Both queries keep only rows whose status is
 * in the activeStatuses list, and both sort by name in ascending order.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;
import com.valvazo.android.model.entities.ActionType;
import com.valvazo.android.model.entities.EventCategory;
import com.valvazo.android.model.entities.EventType;
import com.valvazo.android.model.entities.EventTypeActionType;
import com.valvazo.android.model.entities.Material;

import java.util.Collections;
import java.util.List;

/**
 * The event report catalogue stored with the base data: event categories, the action types each
 * event type allows, action types and materials. Only entries with an active status are offered.
 */
public final class CatalogRepository {
    public static CatalogRepository instance;

    public Dao categoryDao;
    public Dao eventTypeActionTypeDao;
    public Dao actionTypeDao;
    public Dao materialDao;
    public Dao eventTypeDao;

    public CatalogRepository() {
        try {
            ConnectionSource source = DatabaseProvider.getHelper().getConnectionSource();
            categoryDao = DaoManager.createDao(source, EventCategory.class);
            eventTypeActionTypeDao = DaoManager.createDao(source, EventTypeActionType.class);
            actionTypeDao = DaoManager.createDao(source, ActionType.class);
            materialDao = DaoManager.createDao(source, Material.class);
            eventTypeDao = DaoManager.createDao(source, EventType.class);
        } catch (java.sql.SQLException e) {
            // A SQLException from any createDao call lands here. The DAOs assigned before the
            // failing one keep their values, and the later ones stay null.
            ErrorReporter.throwRuntime(e);
        }
    }

    /**
     * The method is synchronized so that two threads cannot both see null and build two
     * repositories. The instance field is public, so code elsewhere can also replace it or clear
     * it directly.
     */
    public static synchronized CatalogRepository getInstance() {
        if (instance == null) {
            instance = new CatalogRepository();
        }
        return instance;
    }

    /** Status values of catalogue entries that may be chosen. */
    public static List<String> activeStatuses() {
        return Collections.singletonList("Active");
    }

    /** The active event categories by name, each with its active event types. */
    public List<EventCategory> getEventCategories() throws java.sql.SQLException {
        // IN with a one-element list works like an equality test. Only rows whose status is
        // exactly "Active" come back.
        List<EventCategory> categories = categoryDao.queryBuilder().orderBy("name", true).where().in("status", activeStatuses()).query();
        for (EventCategory category : categories) {
            // This costs one extra query per category. Whatever event types the category held
            // before are replaced by the active ones.
            category.setEventTypes(getEventTypes(category.getId()));
        }
        return categories;
    }

    /** The active event types of an event category, by name. */
    public List<EventType> getEventTypes(String eventCategoryId) throws java.sql.SQLException {
        // SelectArg binds the category id as a query parameter, so the id is not pasted into the
        // SQL text.
        return eventTypeDao.queryBuilder().orderBy("name", true).where()
                .eq("eventCategoryId", new SelectArg(eventCategoryId)).and().in("status", activeStatuses()).query();
    }
}
