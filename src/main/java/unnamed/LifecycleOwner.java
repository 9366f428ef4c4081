package unnamed;

/**
 * Gives access to a lifecycle.
 */
public interface LifecycleOwner {
    /**
     * Returns the lifecycle that this owner exposes.
     */
    androidx.lifecycle.Lifecycle getLifecycle();
}
