package com.valvazo.android.services.gta;

import unnamed.ValueSupplier;

/**
 * get always throws after building a service.
 */
public final class GTAService_Factory implements ValueSupplier {
    @Override
    public final Object get() {
        new GTAService();
        throw null;
    }
}
