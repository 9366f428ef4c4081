/*
 * Turns a JSON string into a list of strings and passes it downstream, so the next stage always
 * gets a non-null list.
 */
package com.valvazo.android.data.datasource.scan

import com.google.gson.reflect.TypeToken
import java.io.StringReader
import unnamed.Emitter

/**
 * Emitter stage that parses the JSON list of stored device addresses and forwards it.
 */
class DeviceJsonListParser(
    private val downstream: Emitter,
    private val dependencies: LocalScanDeviceDataSource
): Emitter {

    override suspend fun emit(value: Any?) {
        val jsonString = value as String?
        val token = object : TypeToken<List<String>>() {}.type
        // A null input skips parsing and leads to an empty list below; a JSON null literal also
        // parses to null and ends the same way.
        val deviceList = jsonString?.let {
            dependencies.mutex.fromJson(
                StringReader(it),
                TypeToken.get(token) as TypeToken<List<String>>
            )
        } as List<String>?

        downstream.emit(deviceList ?: listOf<String>())
    }
}
