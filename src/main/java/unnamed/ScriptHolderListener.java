package unnamed;

/**
 * Host of ScriptHolder rows (the script control screen); the rows edit their step in place.
 */
public interface ScriptHolderListener {
}
