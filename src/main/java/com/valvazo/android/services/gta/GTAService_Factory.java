package com.valvazo.android.services.gta;

import dagger.internal.Factory;

/**
 * Dagger's factory for the service: each get builds a new GTAService.
 */
public final class GTAService_Factory implements Factory<GTAService> {
    @Override
    public final GTAService get() {
        return new GTAService();
    }
}
