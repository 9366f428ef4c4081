package unnamed;

/** A listener held weakly by its owner, which drops it once it is collected. */
public interface ManagedListener {
}
