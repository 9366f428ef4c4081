/*
 * Coroutine body that passes one address to the data source's suspending removeDevice. It hands
 * its own continuation along, so the remove's outcome becomes this body's result.
 */
package com.valvazo.android.data.repository.scan;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine removeBluetoothDevice blocks on: it removes the address in the data source.
 */
final class ScanDeviceRepositoryImpl$removeBluetoothDeviceBlocking$1 implements Function2<CoroutineScope, Continuation<? super Object>, Object> {
    final ScanDeviceRepositoryImpl repository;
    final String address;

    ScanDeviceRepositoryImpl$removeBluetoothDeviceBlocking$1(ScanDeviceRepositoryImpl repository, String address, Continuation<? super Object> completion) {
        this.repository = repository;
        this.address = address;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Object> continuation) {
        // Nothing else runs after the remove, so whatever removeDevice returns is handed straight
        // back to the blocking caller.
        return repository.dataSource.removeDevice(address, continuation);
    }
}
