/*
 * A checked failure of a virtual wedge call. The public final code stays with the exception for
 * callers to branch on.
 */
package com.elrono.aidc;

/**
 * Carries the data collection error code (see DcsProxy.getErrorMessage) beside the message.
 */
public class VirtualWedgeException extends Exception {
    private static final long serialVersionUID = 1L;
    public final int errorCode;

    public VirtualWedgeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
