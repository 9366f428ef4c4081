/*
 * Reads the device-list string stored under the data source's key from a Preferences snapshot and
 * forwards it, or forwards an empty string when the key has no value.
 */
package com.valvazo.android.data.datasource.scan

import androidx.datastore.preferences.core.Preferences
import unnamed.Emitter

class PreferenceStringMapper(
    private val downstream: Emitter,
    private val dependencies: LocalScanDeviceDataSource
): Emitter {

    override suspend fun emit(value: Any?) {
        val prefs = value as Preferences
        downstream.emit(
            prefs[dependencies.devicesKey] ?: ""
        )
    }
}
