/*
 * Three public, untyped, mutable fields that other code fills and reads; the class has no
 * behaviour of its own.
 */
package unnamed;

/**
 * What a cancellation acts on: its own cancel action, or else the signal to cancel followed by
 * the action to run after it.
 */
public final class CancellationTarget {
    public Object cancelAction;
    public Object channel;
    public Object afterCancel;
}
