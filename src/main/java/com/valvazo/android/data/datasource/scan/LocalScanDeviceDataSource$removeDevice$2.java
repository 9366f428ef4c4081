/*
 * Removes one address from the stored list of device addresses and writes the list back under
 * devicesKey. It reads the list through the add edit's readDevices, so a missing key yields an
 * empty list rather than an error.
 */
package com.valvazo.android.data.datasource.scan;

import androidx.datastore.preferences.core.MutablePreferences;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The edit removeDevice runs on the stored preferences: the address leaves the JSON list of device
 * addresses.
 */
final class LocalScanDeviceDataSource$removeDevice$2 implements Function2<MutablePreferences, Continuation<? super Unit>, Object> {
    final LocalScanDeviceDataSource dataSource;
    final String address;

    LocalScanDeviceDataSource$removeDevice$2(LocalScanDeviceDataSource dataSource, String address, Continuation<? super Unit> completion) {
        this.dataSource = dataSource;
        this.address = address;
    }

    @Override
    public Object invoke(MutablePreferences preferences, Continuation<? super Unit> continuation) {
        List<String> devices = LocalScanDeviceDataSource$addDevice$2.readDevices(dataSource, preferences);
        // remove(Object) drops only the first match and does nothing when the address is absent;
        // the list is written back either way.
        devices.remove(address);
        preferences.set(dataSource.devicesKey, dataSource.mutex.toJson(devices));
        return Unit.INSTANCE;
    }
}
