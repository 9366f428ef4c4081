/*
 * Exposes the local scan-device store synchronously: each method blocks its calling thread with
 * runBlocking until the data source's add, read or remove finishes.
 */
package com.valvazo.android.data.repository.scan

import com.valvazo.android.data.datasource.scan.LocalScanDeviceDataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class ScanDeviceRepositoryImpl(
    private val dataSource: LocalScanDeviceDataSource
) {
    fun addBluetoothDeviceBlocking(macAddress: String) {
        runBlocking {
            dataSource.addDevice(macAddress)
        }
    }

    fun getDevicesBlocking(): List<String> {
        return runBlocking {
            // Returns only the flow's first emission, a snapshot rather than later updates.
            dataSource.getDevicesFlow().first()
        }
    }

    fun removeBluetoothDeviceBlocking(macAddress: String) {
        runBlocking {
            dataSource.removeDevice(macAddress)
        }
    }
}
