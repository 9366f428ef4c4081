/*
 * Keeps the scanned device addresses in a Preferences DataStore under one string key, stored as
 * JSON text. addDevice and removeDevice each run one edit transaction on the store. devicesFlow
 * reads the store and passes each snapshot through PreferenceStringMapper and then
 * DeviceJsonListParser before the device list reaches the collector.
 */
package com.valvazo.android.data.datasource.scan;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import unnamed.Emitter;

public final class LocalScanDeviceDataSource {

    public final Preferences.Key<String> devicesKey;
    public final DataStore<Preferences> dataStore;

    public final Flow devicesFlow;
    public final Gson mutex = new Gson();

    public LocalScanDeviceDataSource(DataStore<Preferences> dataStore) {
        this.dataStore = dataStore;
        // All reads and writes go through this one key. Renaming it would leave devices that are
        // already stored out of reach.
        this.devicesKey = PreferencesKeys.stringKey("scan_devices");
        // The flow is created once, but nothing is read from the store until a caller collects it.
        this.devicesFlow = new DevicesFlow(this);
    }

    public final Object addDevice(String address, Continuation $completion) {
        Object result = PreferencesKt.edit(this.dataStore, new LocalScanDeviceDataSource$addDevice$2(this, address, null), $completion);
        // If edit suspends, the COROUTINE_SUSPENDED marker is passed back so the caller's
        // continuation resumes later. Otherwise the edit has already finished and Unit is
        // returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final Object removeDevice(String address, Continuation $completion) {
        Object result = PreferencesKt.edit(this.dataStore, new LocalScanDeviceDataSource$removeDevice$2(this, address, null), $completion);
        // Handles suspension the same way as addDevice.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * The stored device addresses, emitted again on every change of the store: each snapshot goes
     * through PreferenceStringMapper (the JSON text) and DeviceJsonListParser (the list).
     */
    static final class DevicesFlow implements Flow {
        private final LocalScanDeviceDataSource source;

        DevicesFlow(LocalScanDeviceDataSource source) {
            this.source = source;
        }

        @Override
        public Object collect(FlowCollector collector, Continuation continuation) {
            // Wraps the caller's collector as an Emitter so it can act as the last stage in the
            // chain.
            Emitter downstream = collector::emit;
            // The stages are built from the inside out, so the mapper runs first and the parser
            // sits between it and the caller.
            Emitter stages = new PreferenceStringMapper(new DeviceJsonListParser(downstream, source), source);
            FlowCollector snapshots = stages::emit;
            // Each call to collect starts its own collection of the store's data. Two collectors
            // therefore read the store separately, and each gets every snapshot the store emits.
            return source.dataStore.getData().collect(snapshots, continuation);
        }
    }
}
