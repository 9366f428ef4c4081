/*
 * Offers add, remove and list operations on stored scan devices as plain blocking calls. Each
 * wraps a coroutine block over the local data source in runBlocking, so the calling thread waits
 * until that block finishes. Calling these on the main thread holds it for the full duration.
 */
package com.valvazo.android.data.repository.scan;

import com.valvazo.android.data.datasource.scan.LocalScanDeviceDataSource;

import java.util.List;

import unnamed.BlockingCoroutines;

public final class ScanDeviceRepositoryImpl{
    public final LocalScanDeviceDataSource dataSource;

    public ScanDeviceRepositoryImpl(LocalScanDeviceDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public final void addBluetoothDevice(String address) {
        // A null address throws NullPointerException before any coroutine is created.
        address.getClass();
        ScanDeviceRepositoryImpl$addBluetoothDeviceBlocking$1 block = new ScanDeviceRepositoryImpl$addBluetoothDeviceBlocking$1(this,
                address, null);
        BlockingCoroutines.runBlocking(block);
    }

    public final void removeBluetoothDevice(String address) {
        address.getClass();
        ScanDeviceRepositoryImpl$removeBluetoothDeviceBlocking$1 block = new ScanDeviceRepositoryImpl$removeBluetoothDeviceBlocking$1(this,
                address, null);
        BlockingCoroutines.runBlocking(block);
    }

    public final List getDevices() {
        ScanDeviceRepositoryImpl$getDevicesBlocking$1 block = new ScanDeviceRepositoryImpl$getDevicesBlocking$1(this,
                null);
        // The value from runBlocking is cast to List without checking its element type.
        return (List) BlockingCoroutines.runBlocking(block);
    }
}
