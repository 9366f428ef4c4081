/*
 * Exposes one shared RxBus so posters and observers meet on the same subject.
 */
package com.valvazo.android.services.support.event.eventbus;

public abstract class RxBusProvider {
    public static final RxBus bus = new RxBus();
}
