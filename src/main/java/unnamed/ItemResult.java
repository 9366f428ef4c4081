package unnamed;

/**
 * What an ItemCallback is handed when an item succeeds or fails; implementers carry the item's
 * outcome.
 */
public interface ItemResult {
}
