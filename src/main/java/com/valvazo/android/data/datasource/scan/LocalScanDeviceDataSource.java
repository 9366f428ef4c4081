package com.valvazo.android.data.datasource.scan;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import unnamed.KeyRingLocationsState;
import unnamed.VariableHolder;

/**
 * Stores scanned device addresses under one string preference key, with a flow derived from the
 * store's data.
 */
public final class LocalScanDeviceDataSource {

    public final Preferences.Key<String> devicesKey;
    public final DataStore<Preferences> dataStore;

    public final VariableHolder devicesFlow;
    public final Gson mutex = new Gson();

    public LocalScanDeviceDataSource(DataStore<Preferences> dataStore) {
        this.dataStore = dataStore;
        this.devicesKey = PreferencesKeys.stringKey("scan_devices");
        // The flow is built from the same dataStore data it edits, so addDevice and removeDevice
        // changes reach subscribers through the store.
        this.devicesFlow = new VariableHolder(0, new KeyRingLocationsState(29, this.dataStore.getData(), this, false), this);
    }

    /**
     * Suspending call: returns COROUTINE_SUSPENDED while the edit is pending, otherwise Unit once
     * the edit has completed.
     */
    public final Object addDevice(String address, Continuation $completion) {
        Object result = PreferencesKt.edit(this.dataStore, new LocalScanDeviceDataSource$addDevice$2(this, address, null), $completion);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final Object removeDevice(String address, Continuation $completion) {
        Object result = PreferencesKt.edit(this.dataStore, new LocalScanDeviceDataSource$removeDevice$2(this, address, null), $completion);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
