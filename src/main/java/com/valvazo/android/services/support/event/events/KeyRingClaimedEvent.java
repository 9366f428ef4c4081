/*
 * Bus event with a key ring id and an owner value; the constructor stores its insuranceCode
 * argument as keyRingOwner.
 */
package com.valvazo.android.services.support.event.events;

public class KeyRingClaimedEvent {
    public KeyRingClaimedEvent(String keyRingId, String insuranceCode) {
        this.keyRingId = keyRingId;
        this.keyRingOwner = insuranceCode;
    }

    public final String keyRingId;
    public final String keyRingOwner;
}
