package unnamed;

/**
 * The screen an execution time picker reports its chosen period to.
 */
public interface SearchVisibilityListener {
}
