package unnamed;

/**
 * Marker interface extending ComponentMarker, with no members of its own.
 */
public interface ScopedLifecycle extends ComponentMarker {}
