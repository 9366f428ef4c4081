/*
 * Periodically drains the beacon component's recentBeacons buffer. Under a lock on that list, it
 * optionally condenses each beacon's events, stores the result as a report_beacon_events change
 * through ChangesManager, and moves the events into beaconEvents. Condensing groups events by
 * beacon id and keeps in-range and out-of-range events, while runs of distance events collapse
 * into one RSSI average per time window. The sample interval setting is read once, at
 * construction, and fixes both the merge window and the repeat delay.
 */
package unnamed;

import com.valvazo.android.model.entities.Beacon;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.GTABeaconComponent.GTABeaconComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BeaconReportTask implements Runnable  {

    public final GTABeaconComponent component;
    public final ChangesManager changesManager;
    public boolean scheduled;
    public final long groupWindowMillis;
    public final long repeatDelayMillis;

    public BeaconReportTask(GTABeaconComponent component) {
        this.component = component;
        this.scheduled = false;

        var intervalSec = (long) AppSettings.getInstance().getBeaconSampleIntervalSeconds().intValue();

        // With a 5 s sample interval, distance events within 5000 ms of their group's first event
        // merge, and the task repeats after 10000 ms.
        this.groupWindowMillis = intervalSec * 1000;
        this.repeatDelayMillis = intervalSec * 2000;
        this.changesManager = new ChangesManager(component.context);
    }

    @Override
    public final void run() {
        // Other code that synchronizes on recentBeacons cannot add to it while the buffer is read
        // and cleared.
        synchronized (component.recentBeacons) {
            ArrayList<Beacon> processing = component.recentBeacons;
            if (!processing.isEmpty()) {

                if (component.logDistance) {
                    processing = processEvents(processing);
                }

                if (!processing.isEmpty()) {
                    var changeItem = new Dto.ReportBeaconEvents();
                    changeItem.setBeaconEvents(Beacon.toBeaconsEvents(processing));
                    changesManager.storeChangeData(changeItem, "report_beacon_events", false);
                }

                // Without logDistance, processing is recentBeacons itself, so the copy into
                // beaconEvents must come before the clear.
                component.beaconEvents.addAll(processing);
                component.recentBeacons.clear();
            }

            // The task reposts only if scheduled is already true and proofOfPresence is on; the
            // constructor starts scheduled as false.
            if (scheduled && component.proofOfPresence) {
                scheduled = true;
                component.handler.postDelayed(this, repeatDelayMillis);
            }
        }
    }

    public final ArrayList<Beacon> processEvents(ArrayList<Beacon> processing) {
        var result = new ArrayList<Beacon>();
        var beaconEventsMap = new HashMap<String, List< Beacon >>();
        for (var beaconProcessing : processing) {
            // Within each id, events keep their input order, but ids come out in HashMap iteration
            // order.
            List<Beacon> beaconEvents = beaconEventsMap.computeIfAbsent(beaconProcessing.getId(), k -> new ArrayList<>());
            beaconEvents.add(beaconProcessing);
        }
        Iterator<Map.Entry<String, List<Beacon>>> iterator = beaconEventsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            var entries = iterator.next();

            var beaconEvents = entries.getValue();
            final ArrayList<Beacon> beaconEventsSorted = new ArrayList<>();
            final ArrayList<Beacon> tmp = new ArrayList<>();

            // In-range events go straight through, while distance events wait in tmp until the
            // next out-of-range event or the end; events of none of the three kinds are dropped.
            // For D1, IN, D2, OUT the output is IN, merged(D1, D2), OUT.
            for (var beacon : beaconEvents) {
                if (beacon.isInRangeEvent()) {
                    beaconEventsSorted.add(beacon);
                } else if (beacon.isOutOfRangeEvent()) {
                    final var distanceEvents = mergeDistanceEvents(tmp);
                    if (!distanceEvents.isEmpty()) {
                        beaconEventsSorted.addAll(distanceEvents);
                    }
                    tmp.clear();
                    beaconEventsSorted.add(beacon);
                } else if (beacon.isDistanceEvent()) {
                    tmp.add(beacon);
                }
            }

            final var distanceEvents = mergeDistanceEvents(tmp);
            if (!distanceEvents.isEmpty()) {
                beaconEventsSorted.addAll(distanceEvents);
            }

            result.addAll(beaconEventsSorted);
            iterator.remove();
        }

        return result;
    }

    // Groups distance events that fall within the time window and averages the RSSI of each group.
    public final ArrayList<Beacon> mergeDistanceEvents(ArrayList<Beacon> processing) {
        if (processing.isEmpty()) {
            return new ArrayList<>();
        }
        final var result = new ArrayList<Beacon>();
        ArrayList<Beacon> beaconEvents = new ArrayList<>();

        for (var beacon : processing) {
            boolean append = !beaconEvents.isEmpty();
            if (!append) {
                beaconEvents.add(beacon);
            }

            // The gap is measured from the group's first event, which on the first pass is this
            // beacon itself, giving 0. With a 5000 ms window, times 0, 3000 and 6000 make groups
            // [0, 3000] and [6000], and a gap of exactly 5000 stays in the group.
            var intervalMillis = beacon.getModifiedDate().getTime() - beaconEvents.get(0).getModifiedDate().getTime();

            if (intervalMillis > groupWindowMillis) {
                result.add(averageRssi(beaconEvents));
                beaconEvents.clear();
            }

            // A beacon that closed a group starts the next one, so it is added after the clear.
            if (append) {
                beaconEvents.add(beacon);
            }
        }

        result.add(averageRssi(beaconEvents));
        return result;
    }

    public static Beacon averageRssi(ArrayList<Beacon> beacons) {
        // The first beacon is changed in place and returned as the group's representative, and an
        // empty list fails here. RSSI values -60 and -65 sum to -125, and integer division gives
        // -62.
        var beaconResult = beacons.get(0);
        int rssiSum = 0;

        for (Beacon beacon : beacons) {
            rssiSum += beacon.getRssi();
        }

        rssiSum /= beacons.size();
        beaconResult.setRssi(rssiSum);
        return beaconResult;
    }
}
