/*
 * Only keeps the owner object it is given; nothing here sends a token.
 */
package unnamed;

/**
 * Holds the screen whose context sends a new push token to the server (TaskRunner kind 2).
 */
public final class PushTokenListener {

    public final Object owner;

    public PushTokenListener(final Object owner) {
        this.owner = owner;
    }
}
