/*
 * Bus event carrying a single scanned flag, set once at construction.
 */
package com.valvazo.android.services.support.event.events;

public class KeyItemScannedEvent {
    public KeyItemScannedEvent(boolean scanned) {
        this.scanned = scanned;
    }

    public final boolean scanned;
}
