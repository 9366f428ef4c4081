/*
 * Keeps every known client location in one static map keyed by id, and answers tree queries
 * (children, name, path text, ancestor list, root) by walking parent ids through that map.
 * storeLocations is the single place that fills it: it saves the list, caches it, and hands
 * locations without location data to a background runnable. onStart rebuilds the map from the
 * database when a work shift is active and asks for a server refresh, and onStop empties both the
 * map and the stored table. The map is static, so every instance and every static helper shares
 * the same data.
 */
package com.valvazo.android.services.gta.components.ClientLocationComponent;

import android.content.Context;
import android.database.SQLException;
import android.os.Handler;

import com.valvazo.android.R;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.services.Dto;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ClientLocationComponent.tasks.rest.FindClientLocationsRestTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.ClientLocationCache;
import unnamed.DispatchRunnable2;
import unnamed.Logger;
import unnamed.AppSettings;
import unnamed.DatabaseProvider;

public class ClientLocationComponent extends BaseServiceComponent {

    /**
     * Filled only by storeLocations; cleared by onStart, onStop and the clear action, so its
     * content lasts from one start to the next.
     */
    public static final HashMap<String, ClientLocation> locationCache = new HashMap<>();


    public final ClientLocationCache databaseHelper;
    public final ClientLocationManager manager;


    public ClientLocationComponent(Context context, Handler handler, ClientLocationCache databaseHelper) 
    {
        super(context, handler, "ClientLocationComponent");

        this.databaseHelper = databaseHelper;
        this.manager        = new ClientLocationManager(this.context);
    }

   
    /**
     * Each lookup recomputes the hasChildren flag by scanning the whole map through getChildren,
     * so the cost grows with the number of cached locations.
     */
    public static ClientLocation getLocation(String clientLocationId) {
        ClientLocation location = locationCache.get(clientLocationId);

        if (location != null) {
            location.setHasChildren(getChildren(clientLocationId).isEmpty() == false);
        }
        
        return location;
    }

    
    /**
     * A null parent id gives an empty list. Matches follow HashMap iteration order, which is
     * unspecified.
     */
    public static ArrayList<ClientLocation> getChildren(String parentId) {
        ArrayList<ClientLocation> children = new ArrayList<>();

        if (parentId == null) {
            return children;
        } else {
            Collection<ClientLocation> locations = locationCache.values();

            for (ClientLocation client : locations) {
                if (parentId.equals(client.getParentId())) {
                    children.add(client);
                }
            }
        }

        return children;
    }

   
    public static String getLocationName(String clientLocationId) {
        ClientLocation location = ClientLocationComponent.getLocation(clientLocationId);

        if (location == null) {
            return null;
        }

        return location.getName();
    }

    
    /**
     * An empty path, for example when the location is not cached yet, is replaced by the "not
     * downloaded" resource text.
     */
    public static String getLocationPathText(Context ctx, String rootClientLocationId, String clientLocationId) {
        String text = buildLocationPath(rootClientLocationId, clientLocationId);

        if (text.isEmpty()) {
            return ctx.getResources().getString(R.string.workorder_list_client_locations_not_downloaded);
        }

        return text;
    }

    
    // Builds "root > ... > location" by walking up the parents until the root is reached.
    public static String buildLocationPath(String rootClientLocationId, String clientLocationId) {
        // Example: cache A (no parent), B (parent A), C (parent B); buildLocationPath("A", "C")
        // gives "A > B > C". If an ancestor is not cached, the text starts at the highest cached
        // one, and a null root walks until a parent id is null.
        StringBuilder currentPath = new StringBuilder();
        String currentId = clientLocationId;
        ClientLocation location;

        while (currentId != null) {
            location = ClientLocationComponent.getLocation(currentId);
            if (location == null) {
                break;
            }

            if (currentPath.length() > 0) {
                currentPath.insert(0, " > ");
            }

            currentPath.insert(0, location.getName());

            if (currentId.equals(rootClientLocationId)) {
                break;
            }

            currentId = location.getParentId();
        }

        return currentPath.toString();
    }

    
    /**
     * Follows parent ids upward from root, appending each cached ancestor nearest-first, and stops
     * after appending clientLocationId or when a parent is not cached. Example: root C, target A,
     * with B the parent of C gives [B, A]. The start node is never added, and a non-null path is
     * appended to in place.
     */
    public static List<ClientLocation> collectLocationPath(ClientLocation root, String clientLocationId, List<ClientLocation> path) {
        if (path == null) {
            path = new ArrayList<>();
        }

        if (root.getId().equals(clientLocationId) && path.isEmpty()) {
            return path;
        }

        for (ClientLocation location : locationCache.values()) {
            if (location.getId() == null) {
                continue;
            }

            if (location.getId().equals(root.getParentId())) {
                path.add(location);

                if (location.getId().equals(clientLocationId)) {
                    break;
                }

                return collectLocationPath(location, clientLocationId, path);
            }
        }

        return path;
    }

  
    /**
     * Recurses up the parent chain to the location whose parent id is null, and returns null if
     * any location on the way is not cached.
     */
    public static ClientLocation getRootLocation(String clientLocationId) {
        ClientLocation location = ClientLocationComponent.getLocation(clientLocationId);

        if (location != null) {
            String parentId = location.getParentId();

            if (parentId == null) {
                return location;
            } else {
                return getRootLocation(parentId);
            }
        }

        return null;
    }

    
    /**
     * Returns false for a null or empty list, otherwise true. Entries with a null id are still
     * saved but are not cached, and a later entry with the same id replaces an earlier one in the
     * map.
     */
    public static boolean storeLocations(Context context, List<ClientLocation> locations) {
        if (locations == null || locations.isEmpty()) {
            return false;
        }

        ArrayList<ClientLocation> noLocation = new ArrayList<>();

        for (ClientLocation location : locations) {
            if (location.hasLocation()) {
                continue;
            }

            noLocation.add(location);
        }

        ClientLocationCache.getInstance().saveAll(locations);

        for (ClientLocation location : locations) {
            if (location == null || location.getId() == null) {
                continue;
            }

            locationCache.put(location.getId(), location);
        }

        if (!noLocation.isEmpty()) {
            // Only the locations whose hasLocation is false go to the background runnable, which
            // runs after the map has been updated.
            new Thread(new DispatchRunnable2(2, noLocation, context)).start();
        }

        return true;
    }

    /**
     * The request body must be a FindClientLocations query. The task's token and the query's ids
     * go back unchanged, so listeners can match the result to their request.
     */
    public static void notifyLocationResult(Context context, boolean success, FindClientLocationsRestTask restTask) {
        Dto.FindClientLocations query = (Dto.FindClientLocations) restTask.requestBody;
        new ClientLocationManager(context).sendResult(restTask.token, success, query.getWorkOrderId(), query.getWorkShiftId(), query.getClientLocationId());
    }

    
    /**
     * Registers three actions named "client_location", "add_client_locations" and
     * "clear_client_locations", which are the names the manager and callers send.
     */
    @Override
    public final void registerActions()
    {
        addAction(new FetchClientLocationsAction(this));
        addAction(new AddClientLocationsAction(this));
        addAction(new ClearClientLocationsAction(handler, "clear_client_locations"));
    }

   
    /**
     * The map is cleared first, so with no active work shift it stays empty and no refresh is
     * requested. A database error is logged and treated as an empty list, and the refresh is still
     * requested.
     */
    @Override
    public final void onStart()
    {
        super.onStart();

        locationCache.clear();

        String workShiftId = AppSettings.getInstance().getActiveWorkshiftId();

        if (workShiftId == null) {
            return;
        }

        List<ClientLocation> locations;

        try {
            locations = ClientLocationCache.dao.queryForAll();
        } catch (SQLException | java.sql.SQLException e) {
            Logger.error("ds", e);
            locations = new ArrayList<>(0);
        }

        storeLocations(context, locations);

        manager.requestLocation(null, 4312, workShiftId, null);
    }

   
    /**
     * The stored ClientLocation table is deleted as well, so the next onStart reloads nothing
     * until the server answers.
     */
    @Override
    public final void onStop()
    {
        super.onStop();

        locationCache.clear();

        OrmLiteDatabaseHelper databaseProvider = DatabaseProvider.getInstance();

        ArrayList<Class> entities = new ArrayList<Class>();
        entities.add(ClientLocation.class);

        databaseProvider.deleteAll(entities);
    }
}
