/*
 * Coroutine body that reads the data source's device flow once and returns the first list it
 * emits. It hands its own continuation along, so the caller that blocks on this body gets that
 * list.
 */
package com.valvazo.android.data.repository.scan;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The coroutine getDevices blocks on: the first device list the data source's flow emits.
 */
final class ScanDeviceRepositoryImpl$getDevicesBlocking$1 implements Function2<CoroutineScope, Continuation<? super Object>, Object> {
    final ScanDeviceRepositoryImpl repository;

    ScanDeviceRepositoryImpl$getDevicesBlocking$1(ScanDeviceRepositoryImpl repository, Continuation<? super Object> completion) {
        this.repository = repository;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Object> continuation) {
        // first suspends until the flow emits once and then stops collecting; if the flow
        // completes without emitting, it throws NoSuchElementException.
        return FlowKt.first((Flow<Object>) repository.dataSource.devicesFlow, continuation);
    }
}
