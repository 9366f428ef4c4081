/*
 * Checked exception holding the rejected key ring id and the reason. Its message reads, for
 * example, "KEY_NOT_FOUND: R7".
 */
package com.valvazo.android.helpers.exceptions;

/**
 * A scanned key ring id could not be used; the type tells why.
 */
public class KeyRingScanningException extends Exception {
    public enum Type { KEY_NOT_FOUND }

    public final String keyRingId;
    public final Type type;

    public KeyRingScanningException(String keyRingId, Type type) {
        super(type + ": " + keyRingId);
        this.keyRingId = keyRingId;
        this.type = type;
    }
}
