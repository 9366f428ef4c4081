/*
 * Both fields are final and set only in the constructor; the payload is untyped, so readers cast
 * it.
 */
package unnamed;

/**
 * One payload of a server notification together with the id of the notification's root object
 * (the rootId of the container it came in).
 */
public final class RootedEvent {
    public final String id;
    public final Object payload;

    public RootedEvent(String id, Object payload) {
        this.id = id;
        this.payload = payload;
    }
}
