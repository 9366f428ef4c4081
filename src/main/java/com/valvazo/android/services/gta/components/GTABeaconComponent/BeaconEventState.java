/*
 * Collects beacon sightings into pending and turns them into events in processState, which also
 * ages beacons out. Both methods lock the same object, so a sighting that arrives during
 * processing waits until the batch is done. Events go only to the GTABeaconComponent set as
 * listener. Without one, the maps are still updated but nothing is sent.
 */
package com.valvazo.android.services.gta.components.GTABeaconComponent;

import com.valvazo.android.model.entities.Beacon;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.AppSettings;

/**
 * Turns the beacons seen in each scan into range events for the beacon component: the first
 * sighting of a beacon is an in-range event, later sightings are distance events, and a beacon not
 * seen for two sample intervals goes out of range.
 */
public class BeaconEventState {

    /** Beacons seen since the last processState, in arrival order. */
    public final ArrayList<Beacon> pending = new ArrayList<>();

    /** Beacons in range by id, with the time each was last seen. */
    public final HashMap<String, Beacon> inRange = new HashMap<>();
    /**
     * Keyed by beacon id like inRange, and processState removes an id from both maps together.
     */
    public final HashMap<String, Long> lastSeen = new HashMap<>();

    public GTABeaconComponent listener;

    public final void setListener(GTABeaconComponent listener) {
        this.listener = listener;
    }

    public final synchronized void addBeaconEvent(Beacon beacon) {
        pending.add(beacon);
    }

    public final synchronized void processState() {
        // One timestamp serves the whole pass, so every beacon in this batch gets the same
        // lastSeen and none of them can expire in this call.
        long now = System.currentTimeMillis();

        for (Beacon beacon : pending) {
            // Checked before the put below, since after it every id would look known.
            boolean known = inRange.containsKey(beacon.getId());
            inRange.put(beacon.getId(), beacon);
            lastSeen.put(beacon.getId(), now);
            if (listener == null) {
                continue;
            }
            if (known) {
                beacon.setDistanceEvent();
                listener.sendBeaconDistance(beacon);
            } else {
                beacon.setInRangeEvent();
                listener.sendBeaconInRange(beacon);
            }
        }
        // Cleared after the loop. Adds from other threads block on the lock meanwhile, so none are
        // lost between iterating and clearing.
        pending.clear();

        Integer seconds = AppSettings.getInstance().getBeaconSampleIntervalSeconds();
        // The window is two sample intervals in milliseconds. A 5-second interval gives 10000 ms,
        // so a beacon last seen 10.5 s ago is dropped. With no interval set the window is 0, and
        // any beacon not seen in this very pass is dropped.
        long window = 2000L * (seconds == null ? 0 : seconds);
        Iterator<Map.Entry<String, Long>> iterator = lastSeen.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Long> entry = iterator.next();
            if (now - entry.getValue() <= window) {
                continue;
            }
            // Removing through the iterator allows deleting while walking lastSeen without a
            // ConcurrentModificationException.
            iterator.remove();
            Beacon beacon = inRange.remove(entry.getKey());
            if (beacon != null && listener != null) {
                beacon.setOutOfRangeEvent();
                // The beacon sent is the last object stored for that id, stamped with the current
                // time.
                beacon.setModifiedDate(new Date());
                listener.sendBeaconOutOfRange(beacon);
            }
        }
    }
}
