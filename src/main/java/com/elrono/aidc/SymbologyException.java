/*
 * An unchecked failure of a symbology setting. The public final code lets callers tell errors
 * apart without reading the message text.
 */
package com.elrono.aidc;

/**
 * Unchecked: the settings accessors throw it without declaring it. Carries the data collection
 * error code beside the message.
 */
public class SymbologyException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    public final int errorCode;

    public SymbologyException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
