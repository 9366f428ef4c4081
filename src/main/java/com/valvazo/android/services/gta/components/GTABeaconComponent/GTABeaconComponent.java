/*
 * Drives beacon detection through the library's BeaconManager, monitors one region for each beacon
 * stored in BeaconRepository, and reports results as GTABeaconManager responses. onStart registers
 * two beacon layouts and binds; once the library connects, startMonitoring either clears the store
 * or requests beacons for the active workshift, and that request runs through
 * GetBeaconsRestAction, whose task result calls refreshRegions. Region state callbacks start or
 * stop ranging, and the component's send methods save each reported beacon before broadcasting it.
 * Workshift changes and client location results trigger new beacon requests. The monitoring flag,
 * the two region lists and recentBeacons are shared by these paths, and onStop resets them.
 */
package com.valvazo.android.services.gta.components.GTABeaconComponent;

import org.altbeacon.beacon.logging.LogManager;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.valvazo.android.model.entities.Beacon;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationManager;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.event.EventManager;
import com.valvazo.android.services.support.event.events.ActiveWorkshiftChangedEvent;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.BeaconTransmitter;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.InternalBeaconConsumer;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

import unnamed.AppSettings;
import unnamed.BeaconReportTask;
import unnamed.BeaconRepository;
import unnamed.DispatchRunnable2;
import unnamed.Logger;
import org.parceler.Parcels;
import unnamed.PressTimer;

/**
 * Acts as the library's consumer, monitor notifier and range notifier at once, so all library
 * callbacks land on this object.
 */
public class GTABeaconComponent extends BaseServiceComponent implements EventManager.IActiveWorkshiftChanged, MonitorNotifier, RangeNotifier, InternalBeaconConsumer, ClientLocationManager.IClientLocation {

    /**
     * Subscribed to workshift changes in onStart and unsubscribed in onStop.
     */
    public final EventManager eventManager = new EventManager();

    /**
     * Assigned in onStart; every method that uses it assumes onStart has already run.
     */
    public BeaconManager beaconConsumerManager;

    /**
     * Carries this component's responses back to listening clients and sends its beacon requests.
     */
    public final GTABeaconManager beaconsManager;

    public final ClientLocationManager clientLocationManager;

    /**
     * Holds one region for each stored beacon; refreshRegions rebuilds it, and the library
     * monitors exactly these regions.
     */
    public final ArrayList<Region> monitoredRegions   = new ArrayList<>();

    /**
     * Regions currently being ranged, at most one per identifier set; filled when a region reports
     * inside and emptied by refreshRegions.
     */
    public final ArrayList<Region> rangedRegions      = new ArrayList<>();

    /**
     * Beacons collected for proof of presence; nothing is added unless proofOfPresence is on, and
     * onStop clears it.
     */
    public final ArrayList<Beacon> recentBeacons      = new ArrayList<>();

    /**
     * Sent as-is by BeaconEventsAction and cleared in onStop.
     */
    public final ArrayList beaconEvents               = new ArrayList<>();

    /**
     * Given this component as its listener in onStart and a null listener in onStop.
     */
    public final BeaconEventState beaconEventState    = new BeaconEventState();

    /**
     * Scheduled on the handler in onStart when proofOfPresence is on, and cancelled in onStop.
     */
    public final BeaconReportTask proofOfPresenceTask = new BeaconReportTask(this);

    public final PressTimer distanceLogTask           = new PressTimer(this);

    /**
     * Read from the BeaconsProofOfPresence setting in onStart; a missing setting counts as false.
     */
    public boolean proofOfPresence;

    public boolean logDistance;

    /**
     * Gates refreshRegions; onStart resets it to false and startMonitoring sets it once the
     * library has connected.
     */
    public boolean monitoring;

    /**
     * Created lazily by StartAdvertisingAction and reused for later starts and stops.
     */
    public BeaconTransmitter beaconTransmitter;

    /**
     * Last instance id given to StartAdvertisingAction; reported with the advertising flag.
     */
    public String instanceId = null;

    public boolean advertising;

    public GTABeaconComponent(Context context, Handler handler) {

        super(context, handler, "GTABeaconComponent");

        this.beaconsManager = new GTABeaconManager(this.context);
        this.clientLocationManager = new ClientLocationManager(this.context);
    }

    /**
     * Reports the current advertising flag and instance id under ADVERTISING_STATE; both
     * advertising actions call it after changing the state.
     */
    public final void sendAdvertisingState() {

        Bundle bundle = new Bundle();
        bundle.putBoolean(GTABeaconManager.Extra.ADVERTISING, this.advertising);
        bundle.putString(GTABeaconManager.Extra.INSTANCE_ID, this.instanceId);

        this.beaconsManager.sendResponse(bundle, GTABeaconManager.Response.ADVERTISING_STATE);
    }

    /**
     * Sends only beacons whose distance column is set, so beacons stored without a distance are
     * left out of this list.
     */
    public final void sendDiscoveredBeacons() {

        BeaconRepository.init();

        List<Beacon> discoverdBeacons;

        try {

            QueryBuilder builder = BeaconRepository.dao.queryBuilder();
            builder.where().isNotNull("distance");
            discoverdBeacons = builder.query();

        } catch (SQLException | java.sql.SQLException e) {

            // On a query failure the error is logged and a null list is wrapped and sent, so a
            // response still goes out.
            Logger.logException("ej", e);
            discoverdBeacons = null;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable(GTABeaconManager.Extra.BEACONS, Parcels.wrap(discoverdBeacons));

        this.beaconsManager.sendResponse(bundle, GTABeaconManager.Response.DISCOVERD_BEACONS_STATES);
    }

    /**
     * Starts or stops ranging for a region from its monitored state: 1 adds the region and starts
     * ranging, 0 stops it, and any other value does nothing.
     */
    public final void updateRegionMonitoring(int action, Region region) {

        if (action == 1) {

            boolean update = true;
            for (Region ranged : this.rangedRegions) {
                // Regions are compared by identifiers, so a second inside report for a region
                // already being ranged adds nothing and does not restart ranging.
                if (ranged.hasSameIdentifiers(region)) {
                    update = false;
                    break;
                }
            }
            if (update) {

                this.rangedRegions.add(region);

                try {

                    // The range notifier is added again here because refreshRegions removes all
                    // range notifiers before re-monitoring.
                    this.beaconConsumerManager.addRangeNotifier(this);
                    this.beaconConsumerManager.startRangingBeaconsInRegion(region);

                } catch (RemoteException e) {
                }
            }

        } else if (action == 0) {

            // Ranging is stopped only when a region with the same identifiers is in the list; an
            // outside report for a region never ranged is ignored.
            boolean remove = false;
            for (Region ranged : this.rangedRegions) {
                if (ranged.hasSameIdentifiers(region)) {
                    remove = true;
                    break;
                }
            }

            if (remove) {

                this.rangedRegions.remove(region);

                try {

                    this.beaconConsumerManager.stopRangingBeaconsInRegion(region);

                } catch (RemoteException e) {
                }
            }
        }
    }

    /**
     * Saves the beacon, pushes the updated discovered list, then sends the beacon under
     * BEACON_DISTANCE; saving first lets the list query include this beacon's new distance.
     */
    public final void sendBeaconDistance(Beacon beacon) {

        BeaconRepository.init();

        ArrayList<Beacon> beacons = new ArrayList<>();
        beacons.add(beacon);
        BeaconRepository.save(beacons);

        this.sendDiscoveredBeacons();

        Bundle bundle = new Bundle();
        bundle.putParcelable(GTABeaconManager.Extra.BEACON, Parcels.wrap(beacon));

        this.beaconsManager.sendResponse(bundle, GTABeaconManager.Response.BEACON_DISTANCE);

        // Distance updates are kept for proof of presence only when distance logging is also on,
        // unlike range changes, which need proofOfPresence alone.
        if (this.proofOfPresence && this.logDistance) {
            this.recentBeacons.add(beacon);
        }
    }

    /**
     * Same save, list and send steps as sendBeaconDistance, but under BEACON_IN_RANGE, and the
     * beacon is kept whenever proofOfPresence is on.
     */
    public final void sendBeaconInRange(Beacon beacon) {

        BeaconRepository.init();

        ArrayList<Beacon> beacons = new ArrayList<>();
        beacons.add(beacon);
        BeaconRepository.save(beacons);

        this.sendDiscoveredBeacons();

        Bundle bundle = new Bundle();
        bundle.putParcelable(GTABeaconManager.Extra.BEACON, Parcels.wrap(beacon));

        this.beaconsManager.sendResponse(bundle, GTABeaconManager.Response.BEACON_IN_RANGE);

        if (this.proofOfPresence) {
            this.recentBeacons.add(beacon);
        }
    }

    /**
     * Same steps as sendBeaconInRange, sent under BEACON_OUT_OF_RANGE.
     */
    public final void sendBeaconOutOfRange(Beacon beacon) {

        BeaconRepository.init();

        ArrayList<Beacon> beacons = new ArrayList<>();
        beacons.add(beacon);
        BeaconRepository.save(beacons);

        this.sendDiscoveredBeacons();

        Bundle bundle = new Bundle();
        bundle.putParcelable(GTABeaconManager.Extra.BEACON, Parcels.wrap(beacon));

        this.beaconsManager.sendResponse(bundle, GTABeaconManager.Response.BEACON_OUT_OF_RANGE);

        if (this.proofOfPresence) {
            this.recentBeacons.add(beacon);
        }
    }

    /**
     * Runs once the library service connects; it loads regions either by clearing the store or by
     * asking for the workshift's beacons.
     */
    public final void startMonitoring() {

        // Set first, because refreshRegions below returns at once while this flag is false.
        this.monitoring = true;

        this.beaconConsumerManager.addMonitorNotifier(this);

        this.beaconConsumerManager.addRangeNotifier(this);

        String activeWorkshiftId = AppSettings.getInstance().getActiveWorkshiftId();

        // With no active workshift the store is emptied, so refreshRegions stops every monitored
        // region, starts none and sends an empty BEACON_STATE.
        if (activeWorkshiftId == null) {

            BeaconRepository.init();
            BeaconRepository.clearAll();

            this.refreshRegions();

            return;
        }

        // The reply arrives through GetBeaconsRestAction, whose task result refreshes the regions.
        this.beaconsManager.requestBeacons(activeWorkshiftId, null, null);
    }

    /**
     * Reads the workshift id from AppSettings rather than from the event, then takes the same two
     * paths as startMonitoring.
     */
    @Override
    public final void onActiveWorkshiftChanged(ActiveWorkshiftChangedEvent event) {

        String eventActiveWorkshiftId = AppSettings.getInstance().getActiveWorkshiftId();

        if (eventActiveWorkshiftId == null) {

            BeaconRepository.init();
            BeaconRepository.clearAll();

            this.refreshRegions();

            return;
        }

        this.beaconsManager.requestBeacons(eventActiveWorkshiftId, null, null);
    }

    /**
     * Each action is keyed by a GTABeaconManager.Request string and runs on this component's
     * handler.
     */
    @Override
    public final void registerActions() {

        this.addAction(new BeaconStateAction(this));
        this.addAction(new DiscoveredBeaconsAction(this));
        this.addAction(new BeaconEventsAction(this));
        this.addAction(new GetBeaconsRestAction(this));
        this.addAction(new AdvertisingStateAction(this));
        this.addAction(new StartAdvertisingAction(this));
        this.addAction(new StopAdvertisingAction(this));
    }

    /**
     * The order matters: settings and parsers must be set before bindInternal, because the connect
     * callback starts monitoring with them.
     */
    @Override
    public final void onStart() {

        super.onStart();

        Boolean proofOfPresence = AppSettings.getInstance().getBoolean("BeaconsProofOfPresence");

        this.proofOfPresence = proofOfPresence == null ? false : proofOfPresence;

        Boolean logDistance = AppSettings.getInstance().getBoolean("BeaconLogDistance");

        this.logDistance = logDistance == null ? false : logDistance;

        // Reset so refreshRegions does nothing until the library connects again.
        this.monitoring = false;

        this.beaconConsumerManager = BeaconManager.getInstanceForApplication(this.context);

        // Two layouts are added; StartAdvertisingAction transmits with the same layout as the
        // first.
        ArrayList<BeaconParser> beaconParsers = new ArrayList<>();

        BeaconParser eddystoneParser = new BeaconParser();
        eddystoneParser.setBeaconLayout("s:0-1=feaa,m:2-2=00,p:3-3:-41,i:4-13,i:14-19");
        beaconParsers.add(eddystoneParser);

        BeaconParser iBeaconParser = new BeaconParser();
        iBeaconParser.setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");
        beaconParsers.add(iBeaconParser);

        this.beaconConsumerManager.getBeaconParsers().addAll(beaconParsers);

        // bind this component as a consumer of the beacon manager; once bound, onBeaconServiceConnect
        // starts monitoring.
        this.beaconConsumerManager.bindInternal(this);

        // The report task is scheduled only when proofOfPresence is on; it is checked here and
        // again on the task's own component before posting.
        if (this.proofOfPresence) {

            BeaconReportTask task = this.proofOfPresenceTask;
            GTABeaconComponent component = task.component;

            if (component.proofOfPresence) {

                task.scheduled = true;
                component.handler.postDelayed(task, task.repeatDelayMillis);
            }
        }

        this.eventManager.subscribeActiveWorkshiftChanged(this);

        this.beaconEventState.setListener(this);

        this.clientLocationManager.setListener(this);
    }

    /**
     * Tears down in reverse: clear the store and regions, unbind, drop notifiers, cancel the
     * report task and release listeners.
     */
    @Override
    public final void onStop() {

        super.onStop();

        BeaconRepository.init();
        BeaconRepository.clearAll();

        // Runs before unbinding, so the stored regions are stopped and an empty BEACON_STATE goes
        // out while the manager is still in use; monitoring is still true here.
        this.refreshRegions();

        // unbind this component from the beacon manager
        this.beaconConsumerManager.unbindInternal(this);

        this.beaconConsumerManager.removeAllRangeNotifiers();

        this.beaconConsumerManager.removeAllMonitorNotifiers();

        // Clearing the scheduled flag and removing the pending callback together stop the report
        // task from running again.
        BeaconReportTask task = this.proofOfPresenceTask;
        BaseServiceComponent component = task.component;
        task.scheduled = false;
        component.handler.removeCallbacks(task);

        this.eventManager.unsubscribeActiveWorkshiftChanged();

        this.beaconEventState.setListener(null);
        this.beaconEvents.clear();

        this.recentBeacons.clear();

        this.clientLocationManager.clearListener();
    }

    /**
     * A client location id takes precedence; the workshift id is used only when no location id is
     * given, and with neither no request is sent.
     */
    @Override
    public final void onClientLocationResult(String activeWorkshiftId, String clientLocationId, boolean workshiftSuccess) {

        if (clientLocationId != null) {

            this.beaconsManager.requestBeacons(null, null, clientLocationId);

            return;
        }

        if (activeWorkshiftId != null) {

            this.beaconsManager.requestBeacons(activeWorkshiftId, null, null);
        }
    }

    /** The region state from the beacon manager: 1 inside, 0 outside. */
    @Override
    public final void didDetermineStateForRegion(int state, Region region) {
        updateRegionMonitoring(state, region);
    }

    @Override
    public final void didEnterRegion(Region region) {
    }

    @Override
    public final void didExitRegion(Region region) {
    }

    /** Ranged beacons are handled on the component's own thread. */
    @Override
    public final void didRangeBeaconsInRegion(Collection<org.altbeacon.beacon.Beacon> beacons, Region region) {
        this.handler.post(new DispatchRunnable2(20, this, beacons));
    }

    @Override
    public final void onBeaconServiceConnect() {
        this.startMonitoring();
    }

    /**
     * These three overrides let the library bind its service through this component's context.
     */
    @Override
    public final Context getApplicationContext() {
        return this.context.getApplicationContext();
    }

    @Override
    public final void unbindService(ServiceConnection connection) {
        this.context.unbindService(connection);
    }

    @Override
    public final boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        return this.context.bindService(intent, connection, flags);
    }

    /**
     * Rebuilds monitoring from the beacon store: it stops the old regions, builds one region for
     * each stored beacon, monitors them and then sends the full stored list as BEACON_STATE.
     */
    public final void refreshRegions() {

        // Nothing happens before the library has connected, because startMonitoring sets this
        // flag.
        if (!this.monitoring) {
            return;
        }

        try {

            if (!this.monitoredRegions.isEmpty()) {
                for (Region region : this.monitoredRegions) {
                    this.beaconConsumerManager.stopMonitoringBeaconsInRegion(region);
                }
            }

            // Errors while stopping are swallowed so that the rebuild goes on regardless.
            this.beaconConsumerManager.removeAllRangeNotifiers();

        } catch (Exception e) {
        }

        BeaconRepository.init();

        List<Beacon> beacons;

        try {

            beacons = BeaconRepository.dao.queryForAll();

        } catch (SQLException | java.sql.SQLException e) {

            Logger.logException("ej", e);
            // A failed read counts as an empty store, so all regions are dropped.
            beacons = new ArrayList<>(0);
        }

        // Both lists are cleared, so ranging restarts only when a fresh inside report arrives.
        this.monitoredRegions.clear();
        this.rangedRegions.clear();

        if (!beacons.isEmpty()) {

            for (Beacon beacon : beacons) {

                try {

                    Identifier id1 = Identifier.parse(beacon.getId1());
                    Identifier id2 = Identifier.parse(beacon.getId2());
                    // A third identifier is used only for iBeacon-type records; a beacon that is
                    // not of that type gets a region on id1 and id2 with a null third id.
                    Identifier id3 = beacon.isiBeaconType() ? Identifier.parse(beacon.getId3()) : null;

                    // The beacon's stored id is used as the region's unique id.
                    this.monitoredRegions.add(new Region(beacon.get_id(), id1, id2, id3));

                } catch (IllegalArgumentException e) {

                    Logger.logMessage("GTABeaconComponent", "GTABeaconComponent:updateRegions() unable to parse beacon.\n\n" + GsonHelper.toJson(beacon));

                    // One beacon that fails to parse ends the whole refresh: the lists stay empty,
                    // nothing is monitored and no BEACON_STATE is sent.
                    return;
                }
            }
        }

        try {

            if (!this.monitoredRegions.isEmpty()) {
                for (Region region : this.monitoredRegions) {
                    this.beaconConsumerManager.startMonitoringBeaconsInRegion(region);
                }
            }

        } catch (RemoteException e) {
        }

        BeaconRepository.init();

        List<Beacon> allBeacons;

        try {

            // The store is read again so that the response holds every stored beacon, including
            // those without a distance.
            allBeacons = BeaconRepository.dao.queryForAll();

        } catch (SQLException | java.sql.SQLException e) {

            Logger.logException("ej", e);
            allBeacons = new ArrayList<>(0);
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable(GTABeaconManager.Extra.BEACONS, Parcels.wrap(allBeacons));

        this.beaconsManager.sendResponse(bundle, GTABeaconManager.Response.BEACON_STATE);
    }
}
