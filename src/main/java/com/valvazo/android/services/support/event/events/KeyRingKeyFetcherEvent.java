/*
 * Immutable event holding four values that the constructor sets once. isFetching is a boxed
 * Boolean, so a receiver must allow for null before unboxing it.
 */
package com.valvazo.android.services.support.event.events;

/**
 * A colleague started or stopped fetching a key ring.
 */
public class KeyRingKeyFetcherEvent {
    public KeyRingKeyFetcherEvent(String keyRingId, String fetcherName, String keyRingName, Boolean isFetching) {
        this.keyRingId = keyRingId;
        this.fetcherName = fetcherName;
        this.keyRingName = keyRingName;
        this.isFetching = isFetching;
    }

    public final String keyRingId;
    public final String fetcherName;
    public final String keyRingName;
    public final Boolean isFetching;
}
