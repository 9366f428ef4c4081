package unnamed;

/** Marker for listener interfaces that are registered with a source. */
public interface ListenerBase {
}
