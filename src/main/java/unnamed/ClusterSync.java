package unnamed;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This class is used to synchronize the rendering of items in a cluster on the map.
 */

public final class ClusterSync {
    public final LocationMarkerRenderer renderer;
    public final TaskEntry cluster;
    /**
     * Collects one holder per marker shown in this pass, whether the marker is new or cached.
     */
    public final Set output;
    public final LatLng position;

    public ClusterSync(LocationMarkerRenderer renderer, TaskEntry cluster, Set output,
                       LatLng position) {
        this.renderer = renderer;
        this.cluster = cluster;
        this.output = output;
        this.position = position;
    }

    /*
    Rendering a cluster on the map breaks down into the following:
        1. Checking to see if we have a marker that has been cached already for the item
            a. if yes, we grab it
            b. if not, we create one and add it to the cache
        2. A newly created marker is queued for animation when a start position is given
        3. The marker is added to the set of output map items
    */
    public final void sync(final TaskQueueHandler tq) {
        // The animator tasks go to the handler's queue, which is guarded by its lock.
        final LocationMarkerRenderer r = tq.owner;
        final LinkedList<AnimatorTask> animatorTasks = tq.animationTasks;
        ReentrantLock lock = tq.lock;
        final ClusterCollections clusterManager = renderer.markerCollections;
        final TaskIndex markerCache = renderer.itemMarkers;
        final HashMap<TaskEntry, Marker> clusterCache = renderer.markerByCluster;
        // The comparison is strictly greater: with minClusterSize 5, six items form a cluster and
        // five are drawn one by one.
        if (cluster.getSize() > renderer.minClusterSize) {

            //Render as a cluster if not yet rendered.
            Marker clusterMarker = clusterCache.get(cluster);
            final MapItemHolder newMarker;

            //If there isn't a cluster marker initialized as the key in the HashMap, we generate it here
            if (clusterMarker == null) {
                //We create the cluster marker
                MarkerOptions markerOptions = new MarkerOptions();
                // When a start position is given, a new cluster marker starts there and is
                // animated to the cluster position.
                markerOptions.y(position == null ? cluster.getPosition() : position);
                renderer.styleCluster(cluster, markerOptions);

                //Next, we add the marker to the collection of cluster markers
                MarkerCollection collection = (MarkerCollection) clusterManager.clusterMarkers;
                MarkerRegistry registry = collection.manager;
                // The marker is registered in both its collection and collectionsByMarker, so the
                // marker-to-collection lookup finds it.
                clusterMarker = ((KeyRingLocationsState) registry.map).addMarker(markerOptions);
                collection.markers.add(clusterMarker);
                ((HashMap) registry.collectionsByMarker).put(clusterMarker, collection);

                //Remember which cluster this marker stands for
                renderer.clusterByMarker.put(clusterMarker, cluster);

                //Cache the marker for this cluster
                clusterCache.put(cluster, clusterMarker);

                //Finally, we wrap the marker and queue its animation when a start position is given
                newMarker = new MapItemHolder(clusterMarker);

                if (position != null) {
                    final LatLng markerPos = cluster.getPosition();
                    // The lock is held only while adding, because the queue is shared with the
                    // handler.
                    lock.lock();

                    animatorTasks.add(new AnimatorTask(
                            r,
                            newMarker,
                            position,
                            markerPos
                    ));
                    lock.unlock();
                }

                //one more case that is handled in this if statement is for if we already have a cluster marker cached
            } else {
                // A cached cluster marker is reused as is; styleCluster is not run for it again.
                newMarker = new MapItemHolder(clusterMarker);
            }

            output.add(newMarker);
        } else {
            //Render individual markers.
            for (MapMarkerInfo p : (Collection<MapMarkerInfo>) cluster.getItems()) {
                final MapItemHolder marker;
                // The cache is keyed by item. Both directions are filled for new markers so a
                // marker can be mapped back to its item.
                Object m = markerCache.markerByItem.get(p);
                Marker mm = (Marker) m;

                if (mm == null) {
                    MarkerOptions markerOptions = new MarkerOptions();

                    // With a start position, the item marker begins there and the animator moves
                    // it to the item's own position.
                    if (position != null) {
                        markerOptions.c = position;
                    } else {
                        markerOptions.y(p.getPosition());
                    }

                    // With both title and snippet, they fill e and n. With only one, that one goes
                    // into e. styleMarker may still overwrite both.
                    if (p.getTitle() != null && p.getSnippet() != null) {
                        markerOptions.e = p.getTitle();
                        markerOptions.n = p.getSnippet();
                    } else if (p.getSnippet() != null) {
                        markerOptions.e = p.getSnippet();
                    } else if (p.getTitle() != null) {
                        markerOptions.e = p.getTitle();
                    }

                    renderer.styleMarker(p, markerOptions);
                    MarkerCollection collection = (MarkerCollection) clusterManager.itemMarkers;
                    MarkerRegistry registry = collection.manager;
                    mm = ((KeyRingLocationsState) registry.map).addMarker(markerOptions);
                    collection.markers.add(mm);
                    ((HashMap) registry.collectionsByMarker).put(mm, collection);


                    marker = new MapItemHolder(mm);

                    markerCache.markerByItem.put(p, mm);
                    markerCache.itemByMarker.put(mm, p);

                    if (position != null) {
                        final LatLng markerPos = p.getPosition();
                        lock.lock();
                        animatorTasks.add(new AnimatorTask(
                                r,
                                marker,
                                position,
                                markerPos
                        ));
                        lock.unlock();
                    }
                } else {
                    marker = new MapItemHolder(mm);
                }

                renderer.bindMarker(p, mm);
                output.add(marker);
            }
        }
    }
}
