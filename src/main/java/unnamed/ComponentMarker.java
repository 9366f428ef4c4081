package unnamed;

/**
 * Marker interface for component types; it has no members.
 */
public interface ComponentMarker {
}
