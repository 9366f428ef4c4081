/*
 * Reads and writes the key-management tables (depots, containers, rings, physical keys, locks,
 * ring fetchers, ring-to-work-order links and work-area/workshift connection rows) through ORMLite
 * DAOs taken from a shared DaoCache. Lookups build object graphs by running further queries: a
 * depot pulls in its containers, a container its rings, a ring its keys and a key its locks, with
 * boolean flags setting how deep each call goes. Some ring lookups also copy in fetching user ids
 * and work order ids, and rings and containers get work-area and workshift flags from side tables.
 * SQLExceptions go to FcmTokenHandler.throwRuntimeException, and where that call returns, the
 * method gives up and returns null or stops.
 */
package unnamed;

import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.keymanagement.KeyContainer;
import com.valvazo.android.model.entities.keymanagement.KeyDepot;
import com.valvazo.android.model.entities.keymanagement.KeyItemConnectedToWorkAreaOrWorkshift;
import com.valvazo.android.model.entities.keymanagement.KeyLock;
import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.model.entities.keymanagement.KeyRingFetcher;
import com.valvazo.android.model.entities.keymanagement.KeyRingToWorkOrderId;
import com.valvazo.android.model.entities.keymanagement.PhysicalKey;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class KeyRepository {
    public final ClientLocationCache clientLocations;
    /**
     * Raw ORMLite DAOs, one per key-management table, so query results are cast to the entity type
     * at each use.
     */
    public final Dao containers;
    public final Dao depots;
    public final Dao connectedItems;
    public final Dao keyLocks;
    public final Dao physicalKeys;
    public final Dao ringFetchers;
    public final Dao rings;
    public final Dao ringWorkOrders;

    public static KeyRepository instance;

    /**
     * Builds one shared repository lazily on the first call. It is synchronized so that concurrent
     * first callers do not each construct a repository and overwrite the field.
     */
    public static synchronized KeyRepository getInstance() {
        if (instance == null) {
            instance = new KeyRepository(ClientLocationCache.getInstance());
        }
        return instance;
    }

    /**
     * Fills each DAO field from DatabaseProvider's shared DaoCache. DaoManager creates a DAO
     * against the helper's connection source only when the cache slot is null, and the new DAO is
     * stored back, so every later repository reuses the same DAO objects. The eight blocks differ
     * only in entity class and cache slot.
     */
    public KeyRepository(ClientLocationCache clientLocations) {
        try {
            this.clientLocations = clientLocations;
            DaoCache cache = DatabaseProvider.getInstance().daoProvider;
            Dao dao = cache.keyDepotDao;
            if (dao == null) {
                dao = DaoManager.createDao(cache.databaseHelper.getConnectionSource(), KeyDepot.class);
                cache.keyDepotDao = dao;
            }
            this.depots = dao;
            DaoCache cache2 = DatabaseProvider.getInstance().daoProvider;
            Dao dao2 = cache2.keyContainerDao;
            if (dao2 == null) {
                dao2 = DaoManager.createDao(cache2.databaseHelper.getConnectionSource(), KeyContainer.class);
                cache2.keyContainerDao = dao2;
            }
            this.containers = dao2;
            DaoCache cache3 = DatabaseProvider.getInstance().daoProvider;
            Dao dao3 = cache3.keyRingDao;
            if (dao3 == null) {
                dao3 = DaoManager.createDao(cache3.databaseHelper.getConnectionSource(), KeyRing.class);
                cache3.keyRingDao = dao3;
            }
            this.rings = dao3;
            DaoCache cache4 = DatabaseProvider.getInstance().daoProvider;
            Dao dao4 = cache4.physicalKeyDao;
            if (dao4 == null) {
                dao4 = DaoManager.createDao(cache4.databaseHelper.getConnectionSource(), PhysicalKey.class);
                cache4.physicalKeyDao = dao4;
            }
            this.physicalKeys = dao4;
            DaoCache cache5 = DatabaseProvider.getInstance().daoProvider;
            Dao dao5 = cache5.keyLockDao;
            if (dao5 == null) {
                dao5 = DaoManager.createDao(cache5.databaseHelper.getConnectionSource(), KeyLock.class);
                cache5.keyLockDao = dao5;
            }
            this.keyLocks = dao5;
            DaoCache cache6 = DatabaseProvider.getInstance().daoProvider;
            Dao dao6 = cache6.keyRingToWorkOrderIdDao;
            if (dao6 == null) {
                dao6 = DaoManager.createDao(cache6.databaseHelper.getConnectionSource(), KeyRingToWorkOrderId.class);
                cache6.keyRingToWorkOrderIdDao = dao6;
            }
            this.ringWorkOrders = dao6;
            DaoCache cache7 = DatabaseProvider.getInstance().daoProvider;
            Dao dao7 = cache7.keyRingFetcherDao;
            if (dao7 == null) {
                dao7 = DaoManager.createDao(cache7.databaseHelper.getConnectionSource(), KeyRingFetcher.class);
                cache7.keyRingFetcherDao = dao7;
            }
            this.ringFetchers = dao7;
            DaoCache cache8 = DatabaseProvider.getInstance().daoProvider;
            Dao dao8 = cache8.keyItemConnectedDao;
            if (dao8 == null) {
                dao8 = DaoManager.createDao(cache8.databaseHelper.getConnectionSource(), KeyItemConnectedToWorkAreaOrWorkshift.class);
                cache8.keyItemConnectedDao = dao8;
            }
            this.connectedItems = dao8;
        } catch (SQLException unused) {
            FcmTokenHandler.throwRuntimeException(unused);
            // The throw lets the compiler accept the final fields as unassigned on this path. If
            // the helper returns, throw null raises a NullPointerException, so construction never
            // completes without its DAOs.
            throw null;
        }
    }

    /**
     * Empties the eight key-management tables one after another, starting with locks and keys and
     * ending with the work-order links and connection rows. A failure goes to the helper and, if
     * it returns, the remaining tables are left untouched; for example, a failure on KeyRing
     * leaves depots, containers, links and connections populated.
     */
    public static void clearAllTables() {
        try {
            TableUtils.clearTable(DatabaseProvider.getInstance().getConnectionSource(), KeyLock.class);
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return;
        }

        try {
            TableUtils.clearTable(DatabaseProvider.getInstance().getConnectionSource(), PhysicalKey.class);
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return;
        }

        try {
            TableUtils.clearTable(DatabaseProvider.getInstance().getConnectionSource(), KeyRingFetcher.class);
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return;
        }

        try {
            TableUtils.clearTable(DatabaseProvider.getInstance().getConnectionSource(), KeyRing.class);
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return;
        }

        try {
            TableUtils.clearTable(DatabaseProvider.getInstance().getConnectionSource(), KeyDepot.class);
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return;
        }

        try {
            TableUtils.clearTable(DatabaseProvider.getInstance().getConnectionSource(), KeyContainer.class);
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return;
        }

        try {
            TableUtils.clearTable(DatabaseProvider.getInstance().getConnectionSource(), KeyRingToWorkOrderId.class);
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return;
        }

        try {
            TableUtils.clearTable(DatabaseProvider.getInstance().getConnectionSource(), KeyItemConnectedToWorkAreaOrWorkshift.class);
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
        }
    }

    /**
     * Replaces the ring's fetching-user list with the userId of every KeyRingFetcher row whose
     * keyRingId matches, so no rows gives an empty list, not null. A null ring is ignored, which
     * lets callers pass an unchecked queryForFirst result. On a query failure the ring keeps
     * whatever list it had.
     */
    public void loadFetchingUserIds(KeyRing keyRing) {
        if (keyRing == null) {
            return;
        }
        String keyRingId = keyRing.getId();
        ArrayList<String> fetchingUserIds = new ArrayList<>();
        try {
            QueryBuilder queryBuilder = this.ringFetchers.queryBuilder();
            for (KeyRingFetcher fetcher : (List<KeyRingFetcher>) queryBuilder.where().eq("keyRingId", keyRingId).query()) {
                fetchingUserIds.add(fetcher.getUserId());
            }
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return;
        }

        keyRing.setFetchingUserIds(fetchingUserIds);
    }

    /**
     * Follows the same pattern as loadFetchingUserIds, reading workOrderId from the
     * KeyRingToWorkOrderId link rows of this ring.
     */
    public void loadWorkOrderIds(KeyRing keyRing) {
        if (keyRing == null) {
            return;
        }
        String keyRingId = keyRing.getId();
        ArrayList<String> workOrderIds = new ArrayList<>();
        try {
            QueryBuilder queryBuilder = this.ringWorkOrders.queryBuilder();
            for (KeyRingToWorkOrderId workOrder : (List<KeyRingToWorkOrderId>) queryBuilder.where().eq("keyRingId", keyRingId).query()) {
                workOrderIds.add(workOrder.getWorkOrderId());
            }
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return;
        }
        keyRing.setWorkOrderIds(workOrderIds);
    }

    /**
     * Loads every container, then its work-area and workshift flags, then its rings with physical
     * keys and their locks. The first loop relies on attachWorkshiftToContainer ignoring null
     * rows, while the second skips them explicitly.
     */
    public List getAllContainers() {
        List containers;
        try {
            containers = this.containers.queryForAll();
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return null;
        }

        for (KeyContainer container : (List<KeyContainer>) containers) {
            attachWorkshiftToContainer(container);
        }

        for (KeyContainer container : (List<KeyContainer>) containers) {
            if (container == null) {
                continue;
            }
            // Passing true also loads each ring's physical keys and their locks.
            container.setKeyRings(getRingsByContainerId(container.getId(), true));
        }
        return containers;
    }

    /**
     * Loads every depot and fills it in two passes: first the workshift flag from its connection
     * row, if one exists, then its ClientLocation resolved from clientLocationId. Containers are
     * not attached here; getDepotById does that.
     */
    public List getAllDepots() {
        List depots;
        try {
            depots = this.depots.queryForAll();
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return null;
        }

        for (KeyDepot depot : (List<KeyDepot>) depots) {
            if (depot == null) {
                continue;
            }
            String depotId = depot.getId();
            KeyItemConnectedToWorkAreaOrWorkshift connection;
            try {
                connection = (KeyItemConnectedToWorkAreaOrWorkshift) this.connectedItems.queryBuilder().where().eq("keyItemId", depotId).queryForFirst();
            } catch (SQLException e) {
                // Unlike the other queries here, a failure is wrapped straight into a
                // RuntimeException, so it leaves getAllDepots without going through the helper.
                throw new RuntimeException(e);
            }
            if (connection == null) {
                continue;
            }
            // Only the workshift flag is copied for depots; the work-area flag on the connection
            // row is not read here.
            boolean connectedToWorkshift = connection.getConnectedToWorkshift();
            depot.setConnectedToWorkshift(connectedToWorkshift);
        }

        for (KeyDepot depot : (List<KeyDepot>) depots) {
            if (depot == null) {
                continue;
            }
            String clientLocationId = depot.getClientLocationId();
            // The lookup uses the static ClientLocationCache.findById, not the clientLocations
            // field.
            ClientLocation clientLocation = ClientLocationCache.findById(clientLocationId);
            depot.setClientLocation(clientLocation);
        }

        return depots;
    }

    /**
     * Loads every ring with its work order ids, fetching user ids and workshift flags. Physical
     * keys are not loaded; getRingById and getRingsByContainerId can add them.
     */
    public List getAllRings() {
        List rings;
        try {
            QueryBuilder queryBuilder = this.rings.queryBuilder();
            rings = queryBuilder.query();
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return null;
        }

        if (rings != null) {
            for (KeyRing ring : (List<KeyRing>) rings) {
                loadWorkOrderIds(ring);
                loadFetchingUserIds(ring);
                attachWorkshiftToRing(ring);
            }
        }
        return rings;
    }

    /**
     * Returns the bare container whose _id matches, or null when none does. Unlike
     * getContainerByTag, it attaches no rings.
     */
    public KeyContainer getContainerById(String containerId) {
        KeyContainer container;
        try {
            QueryBuilder queryBuilder = this.containers.queryBuilder();
            container = (KeyContainer) queryBuilder.where().eq("_id", containerId).queryForFirst();
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return null;
        }

        return container;
    }

    /**
     * Finds the first container with this tag and attaches its rings, each with its physical keys
     * and their locks. A missing tag returns null before any ring query runs.
     */
    public KeyContainer getContainerByTag(String tag) {
        KeyContainer container;
        try {
            QueryBuilder queryBuilder = this.containers.queryBuilder();
            container = (KeyContainer) queryBuilder.where().eq("tag", tag).queryForFirst();
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return null;
        }

        if (container == null) {
            return container;
        }

        List rings = getRingsByContainerId(container.getId(), true);
        container.setKeyRings(rings);
        return container;
    }

    /**
     * Returns the containers whose keyDepotId matches. With includeRings, each container gets its
     * rings through getRingsByContainerId(id, true), which also loads keys and locks. With false,
     * the containers come back bare, which is how getDepotsByIds uses them.
     */
    public List getContainersByDepotId(String depotId, boolean includeRings) {
        List containers;
        try {
            QueryBuilder queryBuilder = this.containers.queryBuilder();
            containers = queryBuilder.where().eq("keyDepotId", depotId).query();
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return null;
        }

        if (includeRings && containers != null) {
            for (KeyContainer container : (List<KeyContainer>) containers) {
                if (container == null) {
                    continue;
                }
                String containerId = container.getId();
                List rings = getRingsByContainerId(containerId, true);
                container.setKeyRings(rings);
            }
        }
        return containers;
    }

    /**
     * A null id returns null without a query. A found depot always gets its ClientLocation, and
     * with includeContainers it also gets the whole tree below it. For a depot with 2 containers
     * of 3 rings each, that means 1 container query, 2 ring queries, 6 fetcher queries and 6 key
     * queries, plus one lock query per key.
     */
    public KeyDepot getDepotById(String depotId, boolean includeContainers) {
        if (depotId == null) {
            return null;
        }
        KeyDepot depot;
        try {
            QueryBuilder queryBuilder = this.depots.queryBuilder();
            Where where = queryBuilder.where();
            depot = (KeyDepot) where.eq("_id", depotId).queryForFirst();
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return null;
        }

        if (depot != null) {
            String clientLocationId = depot.getClientLocationId();
            ClientLocation clientLocation = ClientLocationCache.findById(clientLocationId);
            depot.setClientLocation(clientLocation);
            if (includeContainers) {
                String id = depot.getId();
                if (id != null) {
                    List containers = getContainersByDepotId(id, true);
                    depot.setKeyContainers(containers);
                }
            }
        }

        return depot;
    }

    /**
     * Looks up the depots whose _id is any non-null entry of ids and attaches each one's
     * containers (without rings) and its ClientLocation. The catch takes any Exception, so a null
     * ids list also ends in the helper and a null return.
     */
    public List getDepotsByIds(ArrayList ids) {
        List depots;
        Dao depotsDao = this.depots;
        try {
            QueryBuilder queryBuilder = depotsDao.queryBuilder();
            Where where = queryBuilder.where();
            // ORMLite refuses a null id and an OR of no clauses, so a list without ids finds none.
            int clauses = 0;
            // Each non-null id adds one eq clause and bumps the count, and the or call after the
            // loop merges that many trailing clauses into one OR. For ids [a, null, b], clauses
            // ends at 2 and the query is _id = a OR _id = b.
            Iterator it = ids.iterator();
            while (it.hasNext()) {
                String id = (String) it.next();
                if (id != null) {
                    where.eq("_id", id);
                    clauses++;
                }
            }
            if (clauses == 0) {
                return new ArrayList();
            }
            where.or(clauses);
            depots = queryBuilder.query();
        } catch (Exception e) {
            FcmTokenHandler.throwRuntimeException(e);
            return null;
        }

        // Depots returned by the query are not null-checked here.
        for (KeyDepot depot : (List<KeyDepot>) depots) {
            String id = depot.getId();
            List containers = getContainersByDepotId(id, false);
            depot.setKeyContainers(containers);
            String clientLocationId = depot.getClientLocationId();
            ClientLocation clientLocation = ClientLocationCache.findById(clientLocationId);
            depot.setClientLocation(clientLocation);
        }
        return depots;
    }

    /**
     * Returns the ring with this _id together with its work order ids, fetching user ids and
     * workshift flags, and with includeKeys also its physical keys.
     */
    public KeyRing getRingById(String keyRingId, boolean includeKeys) {
        KeyRing ring;
        try {
            QueryBuilder queryBuilder = this.rings.queryBuilder();
            ring = (KeyRing) queryBuilder.where().eq("_id", keyRingId).queryForFirst();
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return null;
        }

        // The loaders run before the null check because each returns early on a null ring, so an
        // unknown id returns null with no further queries.
        loadWorkOrderIds(ring);
        loadFetchingUserIds(ring);
        attachWorkshiftToRing(ring);
        if (includeKeys && ring != null) {
            // includeKeys is passed on as includeKeyLocks, so asking for keys also brings their
            // locks.
            List keys = getPhysicalKeysByRingId(keyRingId, includeKeys);
            ring.setPhysicalKeys(keys);
        }
        return ring;
    }

    /**
     * Tag-based counterpart of getRingById without physical keys. A missing tag yields null, which
     * the loaders ignore.
     */
    public KeyRing getRingByTag(String tag) {
        KeyRing ring;
        try {
            QueryBuilder queryBuilder = this.rings.queryBuilder();
            ring = (KeyRing) queryBuilder.where().eq("tag", tag).queryForFirst();
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return null;
        }

        loadWorkOrderIds(ring);
        loadFetchingUserIds(ring);
        attachWorkshiftToRing(ring);
        return ring;
    }

    /**
     * Returns the rings in a container, filling only their fetching user ids and, with
     * includeKeys, their keys with locks. Work order ids and workshift flags are not loaded here.
     */
    public List getRingsByContainerId(String containerId, boolean includeKeys) {
        List rings;
        try {
            QueryBuilder queryBuilder = this.rings.queryBuilder();
            rings = queryBuilder.where().eq("keyContainerId", containerId).query();
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return null;
        }

        if (rings != null) {
            for (KeyRing ring : (List<KeyRing>) rings) {
                loadFetchingUserIds(ring);
                if (includeKeys) {
                    String ringId = ring.getId();
                    List keys = getPhysicalKeysByRingId(ringId, true);
                    ring.setPhysicalKeys(keys);
                }
            }
        }
        return rings;
    }

    /**
     * Goes from work order to rings through the link table. It collects every linked keyRingId,
     * then loads each ring with getRingById and drops ids that have no ring row. Rings come back
     * in link-query order, and a ring linked twice to the same order would appear twice;
     * saveRingWorkOrders does not store such repeated pairs. A query failure returns null, while
     * an order with no links returns an empty list.
     */
    public ArrayList getRingsByWorkOrderId(String workOrderId, boolean includeKeys) {
        ArrayList ringIds = new ArrayList<>();
        try {
            QueryBuilder queryBuilder = this.ringWorkOrders.queryBuilder();
            List links = queryBuilder.where().eq("workOrderId", workOrderId).query();
            for (KeyRingToWorkOrderId link : (List<KeyRingToWorkOrderId>) links) {
                ringIds.add(link.getKeyRingId());
            }
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return null;
        }

        ArrayList rings = new ArrayList();
        if (!ringIds.isEmpty()) {
            Iterator it = ringIds.iterator();
            while (it.hasNext()) {
                String ringId = (String) it.next();
                KeyRing ring = getRingById(ringId, includeKeys);
                if (ring != null) {
                    rings.add(ring);
                }
            }
        }
        return rings;
    }

    /**
     * Returns the first key with this _id, or null; no locks are attached.
     */
    public PhysicalKey getPhysicalKeyById(String physicalKeyId) {
        try {
            QueryBuilder queryBuilder = this.physicalKeys.queryBuilder();
            return (PhysicalKey) queryBuilder.where().eq("_id", physicalKeyId).queryForFirst();
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return null;
        }
    }

    /**
     * Returns the keys whose keyRingId matches. With includeKeyLocks, each key gets its KeyLock
     * rows.
     */
    public List getPhysicalKeysByRingId(String ringId, boolean includeKeyLocks) {
        List keys;
        try {
            QueryBuilder queryBuilder = this.physicalKeys.queryBuilder();
            keys = queryBuilder.where().eq("keyRingId", ringId).query();
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            return null;
        }

        if (includeKeyLocks && keys != null) {
            for (PhysicalKey key : (List<PhysicalKey>) keys) {
                String keyId = key.getId();
                List locks;
                try {
                    QueryBuilder lockQuery = this.keyLocks.queryBuilder();
                    locks = lockQuery.where().eq("physicalKeyId", keyId).query();
                } catch (SQLException e) {
                    FcmTokenHandler.throwRuntimeException(e);
                    // If the helper returns, only this key gets null locks, and the loop carries
                    // on with the next key instead of returning.
                    locks = null;
                }
                key.setKeyLocks(locks);
            }
        }
        return keys;
    }

    /**
     * Copies the work-area and workshift flags from the first connection row whose keyItemId
     * equals the container id. With no such row, or a null container, the container's flags are
     * left as they were.
     */
    public void attachWorkshiftToContainer(KeyContainer container) {
        if (container != null) {
            String containerId = container.getId();
            KeyItemConnectedToWorkAreaOrWorkshift connection;
            try {
                QueryBuilder queryBuilder = this.connectedItems.queryBuilder();
                connection = (KeyItemConnectedToWorkAreaOrWorkshift) queryBuilder.where().eq("keyItemId", containerId).queryForFirst();
            } catch (SQLException e) {
                FcmTokenHandler.throwRuntimeException(e);
                return;
            }

            if (connection != null) {
                boolean connectedToNotification = connection.getConnectedToWorkArea();
                container.setConnectedToWorkArea(connectedToNotification);
                boolean connectedToWorkshift = connection.getConnectedToWorkshift();
                container.setConnectedToWorkshift(connectedToWorkshift);
            }
        }
    }

    /**
     * Ring counterpart of attachWorkshiftToContainer, matching keyItemId against the ring id.
     */
    public void attachWorkshiftToRing(KeyRing keyRing) {
        if (keyRing != null) {
            String ringId = keyRing.getId();
            KeyItemConnectedToWorkAreaOrWorkshift connection;
            try {
                QueryBuilder queryBuilder = this.connectedItems.queryBuilder();
                connection = (KeyItemConnectedToWorkAreaOrWorkshift) queryBuilder.where().eq("keyItemId", ringId).queryForFirst();
            } catch (SQLException e) {
                FcmTokenHandler.throwRuntimeException(e);
                return;
            }

            if (connection != null) {
                boolean connectedToNotification = connection.getConnectedToWorkArea();
                keyRing.setConnectedToWorkArea(connectedToNotification);
                boolean connectedToWorkshift = connection.getConnectedToWorkshift();
                keyRing.setConnectedToWorkshift(connectedToWorkshift);
            }
        }
    }

    /**
     * ORMLite createOrUpdate inserts the container, or updates the row with the same id if one
     * exists; null is ignored.
     */
    public void saveContainer(KeyContainer keyContainer) {
        if (keyContainer == null) {
            return;
        }
        try {
            this.containers.createOrUpdate(keyContainer);
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
        }
    }

    /**
     * Saves each non-null depot with createOrUpdate. A successful save continues to the next item,
     * while a failure falls through to the break, so depots after the failing one are not saved if
     * the helper returns.
     */
    public void saveDepots(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            KeyDepot depot = (KeyDepot) it.next();
            if (depot == null) {
                continue;
            } else {
                try {
                    this.depots.createOrUpdate(depot);
                    continue;
                } catch (SQLException e) {
                    FcmTokenHandler.throwRuntimeException(e);
                }
                break;
            }
        }
    }

    /**
     * A null list and null entries are skipped. The first failed save returns and leaves the rest
     * unsaved.
     */
    public void saveKeyLocks(List list) {
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                KeyLock lock = (KeyLock) it.next();
                if (lock == null) {
                    continue;
                } else {
                    try {
                        this.keyLocks.createOrUpdate(lock);
                    } catch (SQLException e) {
                        FcmTokenHandler.throwRuntimeException(e);
                        return;
                    }
                }
            }
        }
    }

    public void saveRing(KeyRing keyRing) {
        if (keyRing == null) {
            return;
        }
        try {
            this.rings.createOrUpdate(keyRing);
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
        }
    }

    /**
     * Saves only links whose keyRingId and workOrderId pair is not already stored, so repeated
     * calls with the same links add no duplicate rows. A pair that already exists skips to the
     * next link, while a failed query or save breaks out of the loop.
     */
    public void saveRingWorkOrders(ArrayList links) {
        Iterator it = links.iterator();
        while (it.hasNext()) {
            KeyRingToWorkOrderId link = (KeyRingToWorkOrderId) it.next();
            Dao ringWorkDao = this.ringWorkOrders;
            try {
                QueryBuilder queryBuilder = ringWorkDao.queryBuilder();
                Where where = queryBuilder.where();
                List existing = where.eq("keyRingId", link.getKeyRingId())
                        .and()
                        .eq("workOrderId", link.getWorkOrderId())
                        .query();
                if (!existing.isEmpty()) {
                    continue;
                }

                ringWorkDao.createOrUpdate(link);
                continue;
            } catch (SQLException e) {
                FcmTokenHandler.throwRuntimeException(e);
            }
            break;
        }
    }

    /**
     * A null list is ignored, and each ring goes through saveRing, which skips null rings. If the
     * helper returns after a failure, the loop carries on with the next ring.
     */
    public void saveRings(List rings) {
        if (rings != null) {
            Iterator it = rings.iterator();
            while (it.hasNext()) {
                KeyRing ring = (KeyRing) it.next();
                saveRing(ring);
            }
        }
    }

    /**
     * Creates or updates the key row by id, and null is ignored. Locks are not saved here;
     * saveKeyLocks handles them.
     */
    public void savePhysicalKey(PhysicalKey physicalKey) {
        if (physicalKey == null) {
            return;
        }
        try {
            this.physicalKeys.createOrUpdate(physicalKey);
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
        }
    }
}
