package unnamed;

/**
 * The host a compact list row reports its clicks to (the delegation widget).
 */
public interface CompactListListener {
}
