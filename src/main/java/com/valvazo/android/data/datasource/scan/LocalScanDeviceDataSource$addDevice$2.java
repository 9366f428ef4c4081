/*
 * Reads the stored list of device addresses from the preferences, adds one address if it is not
 * there yet and writes the whole list back through mutex's toJson under devicesKey. The static
 * readDevices is shared with the remove edit, so both edits read the list the same way and always
 * work on a fresh mutable copy.
 */
package com.valvazo.android.data.datasource.scan;

import androidx.datastore.preferences.core.MutablePreferences;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The edit addDevice runs on the stored preferences: the address joins the JSON list of device
 * addresses unless it is there already.
 */
final class LocalScanDeviceDataSource$addDevice$2 implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    final LocalScanDeviceDataSource dataSource;
    final String address;

    LocalScanDeviceDataSource$addDevice$2(LocalScanDeviceDataSource dataSource, String address, Continuation<? super Unit> completion) {
        this.dataSource = dataSource;
        this.address = address;
    }

    @Override
    public Object invoke(MutablePreferences preferences, Continuation<? super Unit> continuation) {
        List<String> devices = readDevices(dataSource, preferences);
        // The contains check keeps the list free of duplicates: adding "b" to ["a","b"] leaves it
        // as it was, though the list is still written back below.
        if (!devices.contains(address)) {
            devices.add(address);
        }
        preferences.set(dataSource.devicesKey, dataSource.mutex.toJson(devices));
        return Unit.INSTANCE;
    }

    static List<String> readDevices(LocalScanDeviceDataSource dataSource, MutablePreferences preferences) {
        String json = preferences.get(dataSource.devicesKey);
        List<String> devices = json == null ? null
                : dataSource.mutex.fromJson(json, new TypeToken<List<String>>() {}.getType());
        // A new ArrayList is returned in every case, so a missing key or a parse that yields null
        // gives an empty list the caller can add to, and the parsed list itself is never changed.
        return devices == null ? new ArrayList<>() : new ArrayList<>(devices);
    }
}
