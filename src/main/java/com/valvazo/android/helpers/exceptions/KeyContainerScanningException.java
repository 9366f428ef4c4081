/*
 * Checked exception carrying the rejected container id and the reason. Its message is built as the
 * type, then the id, such as "CONTAINER_NOT_FOUND: K12".
 */
package com.valvazo.android.helpers.exceptions;

/**
 * A scanned key container id could not be used; the type tells why.
 */
public class KeyContainerScanningException extends Exception {
    public enum Type { CONTAINER_NOT_FOUND }

    public final String keyContainerId;
    public final Type type;

    public KeyContainerScanningException(String keyContainerId, Type type) {
        super(type + ": " + keyContainerId);
        this.keyContainerId = keyContainerId;
        this.type = type;
    }
}
